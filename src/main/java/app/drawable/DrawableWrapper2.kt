/*
 * Wraps another Drawable so that it is drawn shifted by a settable offset, while nearly every
 * other Drawable call is forwarded straight to the delegate. Bounds, alpha, color filter, tint,
 * drawable state and callback live only in the delegate; the wrapper itself keeps just offsetX and
 * offsetY. draw() is the only place the offsets are applied, so sizes, padding, outline, hotspot
 * and dirty bounds all report the delegate's unshifted values.
 */
package app.drawable

import android.annotation.SuppressLint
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

class DrawableWrapper2(val delegate: Drawable) : Drawable() {
    /**
     * Horizontal shift in pixels applied to the canvas before the delegate draws; it is read only
     * in draw(), and assigning it does not request a redraw, so invalidateSelf() must be called
     * for a change to show.
     */
    var offsetX = 0f
    /**
     * Vertical shift with the same rules as offsetX; for example offsetX = 10f and offsetY = -4f
     * draw the delegate 10 px right of and 4 px above its bounds, while the bounds themselves stay
     * as set.
     */
    var offsetY = 0f

    override fun inflate(resources: Resources, parser: XmlPullParser, attrs: AttributeSet) {
        delegate.inflate(resources, parser, attrs)
    }

    /**
     * Bounds go only to the delegate, which is the drawable that uses them when drawing.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        delegate.setBounds(left, top, right, bottom)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // The filter is stored on the delegate, then invalidateSelf(), which is forwarded to the
        // delegate, asks for a redraw; the two-argument overload below does not invalidate here.
        delegate.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun inflate(resources: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?) {
        delegate.inflate(resources, parser, attrs, theme)
    }
    override fun setBounds(bounds: Rect) {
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
        // save() and restore() bracket the translate so the shift applies only to the delegate's
        // drawing and does not carry over to whatever the canvas draws next.
        canvas.save()
        canvas.translate(offsetX, offsetY)
        delegate.draw(canvas)
        canvas.restore()
    }

    override fun equals(other: Any?): Boolean {
        return delegate == other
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

    @Suppress("DEPRECATION")
    override fun getConstantState(): ConstantState? {
        return delegate.constantState
    }

    override fun getCurrent(): Drawable {
        return delegate.current
    }

    /**
     * Reported without offsetX or offsetY applied, since the delegate knows nothing of the shift.
     */
    override fun getDirtyBounds(): Rect {
        return delegate.dirtyBounds
    }

    override fun getHotspotBounds(outRect: Rect) {
        delegate.getHotspotBounds(outRect)
    }

    override fun getIntrinsicHeight(): Int {
        return delegate.intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        return delegate.intrinsicWidth
    }

    @SuppressLint("NewApi")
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

    @Suppress("DEPRECATION")
    override fun getTransparentRegion(): Region? {
        return delegate.transparentRegion
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    /**
     * Invalidation goes through the delegate, so the redraw request reaches whatever callback the
     * delegate has, which is also what getCallback() reports.
     */
    override fun invalidateSelf() {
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
        return delegate.jumpToCurrentState()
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
        // Alpha is kept on the delegate, and the redraw request follows the change so the new
        // value is used on the next draw.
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

    @SuppressLint("NewApi")
    override fun setHotspot(x: Float, y: Float) {
        delegate.setHotspot(x, y)
    }

    @SuppressLint("NewApi")
    override fun setHotspotBounds(left: Int, top: Int, right: Int, bottom: Int) {
        delegate.setHotspotBounds(left, top, right, bottom)
    }

    override fun setState(stateSet: IntArray): Boolean {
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
        return delegate.setVisible(visible, restart)
    }

    override fun toString(): String {
        return delegate.toString()
    }

    override fun unscheduleSelf(what: Runnable) {
        delegate.unscheduleSelf(what)
    }
}
