package app.location.details

import app.ui.theme.ViewColorizer
import com.elnono.base.ui.custom_views.PepperButton

/**
 * The venue's call-to-action buttons as LocationBinder builds them: a button placed first
 * (placement 0) gets the filled button colours, one placed second (placement 1) the outlined
 * ones. LocationBinder then adds the button to buttonsContainer itself.
 */
class LocationButtonBar(private val colorizer: ViewColorizer) {

    fun addPrimary(button: PepperButton) {
        colorizer.applyButtonColors(button)
    }

    fun addSecondary(button: PepperButton) {
        colorizer.applyOutlineButtonColors(button)
    }
}
