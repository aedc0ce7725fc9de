/*
 * Adapts an ImageView as a DrawableTarget, reading and writing the drawable straight through the
 * view's own getter and setter.
 */
package app.image.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

data class ImageViewTarget (

    override val view: ImageView,

) : DrawableTarget() {

    override fun getDrawable() : Drawable? =

        view.getDrawable()

    override fun setDrawable(drawable: Drawable?) : Unit =

        view.setImageDrawable(drawable)
}
