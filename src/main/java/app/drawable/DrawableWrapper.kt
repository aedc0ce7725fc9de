/*
 * Stands in for another Drawable wherever a Drawable is expected, while the wrapped one does the
 * real work. Nearly every override forwards straight to delegate and returns its answer, including
 * bounds, state, alpha, tint, theme and scheduling. The wrapper's own state is the two intrinsic
 * size fields, which the intrinsic size getters check before falling back to delegate.
 * Invalidation also goes to delegate, so redraw requests reach whatever callback the delegate
 * holds.
 */
package app.drawable

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser

/**
 * Drawable that forwards everything to [delegate]; the intrinsic size can be overridden,
 * -1 keeps the delegate's size.
 */
class DrawableWrapper(val delegate: Drawable) : Drawable() {

    /**
     * Width reported by getIntrinsicWidth. For example, setting 48 makes the wrapper report 48
     * whatever the delegate's own width is, while drawing still follows the bounds passed to
     * setBounds.
     */
    @JvmField
    var intrinsicWidth = -1

    /**
     * Height counterpart of intrinsicWidth; -1 keeps the delegate's height.
     */
    @JvmField
    var intrinsicHeight = -1

    override fun inflate(r: Resources, parser: XmlPullParser, attrs: AttributeSet) {
        delegate.inflate(r, parser, attrs)
    }

    /**
     * Forwarded without calling super, so the bounds land on delegate, which is what draw paints
     * into.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        delegate.setBounds(left, top, right, bottom)
    }

    /**
     * The invalidateSelf that follows is overridden to forward to delegate, so the repaint is
     * requested through the delegate's callback.
     */
    override fun setColorFilter(cf: ColorFilter?) {
        delegate.colorFilter = cf
        invalidateSelf()
    }

    override fun inflate(r: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?) {
        delegate.inflate(r, parser, attrs, theme)
    }

    override fun setBounds(bounds: Rect) {
        // The delegate stores these bounds and is what draw uses.
        delegate.bounds = bounds
    }

    override fun setColorFilter(color: Int, mode: PorterDuff.Mode) {
        delegate.setColorFilter(color, mode)
    }

    override fun applyTheme(t: Resources.Theme) {
        delegate.applyTheme(t)
    }

    override fun canApplyTheme(): Boolean {
        return delegate.canApplyTheme()
    }

    override fun clearColorFilter() {
        delegate.clearColorFilter()
    }

    override fun draw(canvas: Canvas) {
        delegate.draw(canvas)
    }

    /**
     * Equality and hashCode both come from delegate, which keeps the two consistent with each
     * other.
     */
    override fun equals(obj: Any?): Boolean {
        return delegate == obj
    }

    override fun getAlpha(): Int {
        return delegate.alpha
    }

    override fun getCallback(): Callback? {
        return delegate.callback
    }

    override fun getChangingConfigurations(): Int {
        return delegate.changingConfigurations
    }

    override fun getColorFilter(): ColorFilter? {
        return delegate.colorFilter
    }

    override fun getConstantState(): ConstantState? {
        return delegate.constantState
    }

    override fun getCurrent(): Drawable {
        return delegate.current
    }

    override fun getDirtyBounds(): Rect {
        return delegate.dirtyBounds
    }

    override fun getHotspotBounds(outRect: Rect) {
        delegate.getHotspotBounds(outRect)
    }

    override fun getIntrinsicHeight(): Int {
        // Only -1 falls back, so 0 is a valid override. For example, with a delegate height of 24,
        // intrinsicHeight -1 gives 24 and intrinsicHeight 32 gives 32.
        return if (intrinsicHeight != -1) intrinsicHeight else delegate.intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        return if (intrinsicWidth != -1) intrinsicWidth else delegate.intrinsicWidth
    }

    override fun getLayoutDirection(): Int {
        return delegate.layoutDirection
    }

    override fun getMinimumHeight(): Int {
        return delegate.minimumHeight
    }

    override fun getMinimumWidth(): Int {
        return delegate.minimumWidth
    }

    override fun getOpacity(): Int {
        return delegate.opacity
    }

    override fun getOutline(outline: Outline) {
        delegate.getOutline(outline)
    }

    override fun getPadding(padding: Rect): Boolean {
        return delegate.getPadding(padding)
    }

    override fun getState(): IntArray {
        return delegate.state
    }

    override fun getTransparentRegion(): Region? {
        return delegate.transparentRegion
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun invalidateSelf() {
        // Forwarded instead of invalidating the wrapper, so setAlpha and setColorFilter end up
        // asking delegate's callback to redraw.
        delegate.invalidateSelf()
    }

    override fun isAutoMirrored(): Boolean {
        return delegate.isAutoMirrored
    }

    override fun isFilterBitmap(): Boolean {
        return delegate.isFilterBitmap
    }

    override fun isStateful(): Boolean {
        return delegate.isStateful
    }

    override fun jumpToCurrentState() {
        delegate.jumpToCurrentState()
    }

    override fun mutate(): Drawable {
        return delegate.mutate()
    }

    override fun onLayoutDirectionChanged(layoutDirection: Int): Boolean {
        return delegate.onLayoutDirectionChanged(layoutDirection)
    }

    override fun scheduleSelf(what: Runnable, `when`: Long) {
        delegate.scheduleSelf(what, `when`)
    }

    override fun setAlpha(alpha: Int) {
        // The alpha is kept only on delegate, and getAlpha reads it back from there.
        delegate.alpha = alpha
        invalidateSelf()
    }

    override fun setAutoMirrored(mirrored: Boolean) {
        delegate.isAutoMirrored = mirrored
    }

    override fun setChangingConfigurations(configs: Int) {
        delegate.changingConfigurations = configs
    }

    override fun setDither(dither: Boolean) {
        delegate.setDither(dither)
    }

    override fun setFilterBitmap(filter: Boolean) {
        delegate.isFilterBitmap = filter
    }

    override fun setHotspot(x: Float, y: Float) {
        delegate.setHotspot(x, y)
    }

    override fun setHotspotBounds(left: Int, top: Int, right: Int, bottom: Int) {
        delegate.setHotspotBounds(left, top, right, bottom)
    }

    override fun setState(stateSet: IntArray): Boolean {
        // The result is the delegate's, so true means the delegate's appearance changed for the
        // new state set.
        return delegate.setState(stateSet)
    }

    override fun setTint(tintColor: Int) {
        delegate.setTint(tintColor)
    }

    override fun setTintList(tint: ColorStateList?) {
        delegate.setTintList(tint)
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        delegate.setTintMode(tintMode)
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // Returns whether delegate's visibility changed, as reported by delegate.
        return delegate.setVisible(visible, restart)
    }

    override fun toString(): String {
        return delegate.toString()
    }

    override fun unscheduleSelf(what: Runnable) {
        delegate.unscheduleSelf(what)
    }
}
