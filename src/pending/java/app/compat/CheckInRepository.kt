package app.compat

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import app.reflection.BitmapDescriptors
import app.util3.AppUtils

open class CheckInRepository : ButtonInfo() {
    override fun getViewClass(): Class<*>? = CompoundButton::class.java

    /**
     * If the getter returns null, the private mButtonDrawable field is read instead. A button with
     * no drawable adds nothing.
     */
    override fun collectItems(view: View, list: ArrayList<Any>) {
        super.collectItems(view, list)
        if (view !is CompoundButton) return
        val drawable = view.buttonDrawable 
            ?: BitmapDescriptors.readPrivateField("mButtonDrawable", view) as Drawable?
        AppUtils.addIfNotNull(list, if (drawable != null) {
            DrawableIconConverter.convertToIcon(drawable, null)
        } else null)
    }
}
