package com.elnono.base.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * The button every screen of the base module uses. It is a MaterialButton whose colours, corner
 * radius and caps are set by ViewColorizer (applyPepperButtonColors, applyTextButtonColors, ...);
 * code builds it with `PepperButton(context, null)`.
 */
open class PepperButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr)
