/*
 * A Material switch that applies the default font and sets its text from the custom attribute at
 * index 0, preferring a string resource over a literal value.
 */
package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.util.AttributeSet
import account.support.FontLoader
import app.injection.Styleables
import com.google.android.material.switchmaterial.SwitchMaterial

class DefaultSwitch(
        context: Context,
        attributeSet: AttributeSet?) : SwitchMaterial(context, attributeSet) {

    private var initialized = false

    init {
        if (!initialized) {
            initialized = true
            typeface = FontLoader.loadDefaultFont(context)
            // Without XML attributes, no text is set.
            if (attributeSet != null) {
                val attr = context.obtainStyledAttributes(attributeSet, Styleables.DefaultSwitch)
                attr?.let {
                    // A value of -1 means the attribute is absent or is not a resource reference;
                    // in that case any literal text is used.
                    val text = attr.getResourceId(0, -1)
                    if (text != -1) {
                        setText(text)
                    } else if (attr.hasValue(0)) {
                        setText(attr.getText(0))
                    }
                    it.recycle()
                }
            }
        }
    }
}
