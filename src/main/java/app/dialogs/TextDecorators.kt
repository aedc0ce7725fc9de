package app.dialogs

import app.ui.theme.ViewColorizer
import com.elnono.base.ui.custom_views.PepperTextView

/** Colours this text with [decorator]'s text colours (the product sheet's price). */
fun PepperTextView.setDecorator(decorator: ViewColorizer) = decorator.applyTextViewColors(this)
