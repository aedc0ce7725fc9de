package app.dialog3

import android.widget.TextView
import app.ui.theme.ViewColorizer
import com.google.android.material.button.MaterialButton

/**
 * Colours a dialog's parts from the current colour scheme: the title in the text colour, the body
 * in the secondary text colour, the first button filled and the other buttons outlined.
 */
class DialogTextStyler(private val colorizer: ViewColorizer) {

    fun applyTitleStyle(title: TextView) {
        colorizer.applyTextViewColors(title)
    }

    fun applyBodyStyle(body: TextView) {
        colorizer.applyTextSecondaryColors(body)
    }

    fun applyButtonOneStyle(button: MaterialButton) {
        colorizer.applyButtonColors(button)
    }

    fun applySecondaryButtonStyle(button: MaterialButton) {
        colorizer.applyOutlineButtonColors(button)
    }
}
