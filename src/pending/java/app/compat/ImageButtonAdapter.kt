/*
 * Treats an ImageButton like an image view but reports it as a button action type.
 */
package app.compat

import android.view.View
import android.widget.ImageButton
import app.wireframe.ActionType

internal open class ImageButtonAdapter : ImageViewAdapter() {
    override val viewClass: Class<*> = ImageButton::class.java

    final override fun getViewType(view: View) = ActionType.BUTTON
}
