package app.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

/**
 * Draws another drawable at a size of its own: width and height replace the wrapped drawable's
 * intrinsic size and set the bounds, so the icon keeps that size where it is placed inline (the
 * stamp icon in the stamp-card dialog's text). Both start at the wrapped drawable's intrinsic size.
 */
class SizedDrawable(drawable: Drawable) : DrawableWrapper(drawable) {
    var width: Int = drawable.intrinsicWidth
        set(value) {
            field = value
            setBounds(0, 0, value, height)
        }

    var height: Int = drawable.intrinsicHeight
        set(value) {
            field = value
            setBounds(0, 0, width, value)
        }

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height
}
