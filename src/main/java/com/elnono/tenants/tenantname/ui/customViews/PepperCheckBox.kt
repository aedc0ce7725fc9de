/*
 * A Material checkbox that sets its text from the custom attribute at index 0, resolving a string
 * resource through context.getString and otherwise using the literal value.
 */
package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.checkbox.MaterialCheckBox
import app.injection.Styleables

class PepperCheckBox(context: Context, attributeSet: AttributeSet) : MaterialCheckBox(context, attributeSet) {
    private var initialized = false

    init {
        if (!initialized) {
            initialized = true
            // attributeSet has a non-null type, so this checkbox needs XML attributes to be
            // created.
            val attr = context.obtainStyledAttributes(attributeSet, Styleables.PepperCheckBox)
                attr?.let {
                    val text = attr.getResourceId(0, -1)
                    if (text != -1) {
                        setText(context.getString(text))
                    } else if (attr.hasValue(0)) {
                        setText(attr.getText(0))
                    }
                    attr.recycle()
                }
        }
    }
}
