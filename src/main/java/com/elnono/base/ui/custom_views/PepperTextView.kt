package com.elnono.base.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

/**
 * The text view every screen of the base module uses. It is a plain MaterialTextView: colours and
 * fonts are applied from outside (ViewColorizer, CustomFontTextView), so layouts and code can
 * create it like any TextView, with or without attributes.
 */
open class PepperTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : MaterialTextView(context, attrs, defStyleAttr)
