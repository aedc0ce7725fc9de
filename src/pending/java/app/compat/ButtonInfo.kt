package app.compat

import android.view.View
import android.widget.Button

open class ButtonInfo : TextViewHandler() {
    override fun getViewClass(): Class<*>? = Button::class.java

    /**
     * Final, so every subclass reports BUTTON.
     */
    override final fun getRole(view: View): AccessibilityModel.ViewRole {
        return AccessibilityModel.ViewRole.BUTTON
    }
}
