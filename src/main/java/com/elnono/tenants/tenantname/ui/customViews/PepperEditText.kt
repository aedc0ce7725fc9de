/*
 * An edit text that sets its initial text and hint from custom attributes when it is created. Each
 * attribute is used as a resource id if it is one and as literal text otherwise. Nothing is read
 * when attrs is null.
 */
package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import app.injection.Styleables

/**
 * EditText that applies its text and hint from custom attributes.
 * A hint given at attribute index 1 replaces one given at index 2.
 */
class PepperEditText(
        context: Context,
        attrs: AttributeSet?
) : TextInputEditText(context, attrs) {
    private var initialized = false

    init {
        if (!initialized) {
            initialized = true

            if (attrs != null) {
                val attr = context.obtainStyledAttributes(attrs, Styleables.PepperEditText, 0, 0)

                attr?.let {
                    // setText(Int) loads the string resource; -1 means there is none, and then any
                    // literal text is tried.
                    val value = attr.getResourceId(0, -1)
                    if (value != -1) {
                        setText(value)
                    } else if (attr.hasValue(0)) {
                        setText(attr.getText(0))
                    }

                    val hint = attr.getResourceId(2, -1)
                    if (hint != -1) {
                        setHint(hint)
                    } else if (attr.hasValue(2)) {
                        setHint(attr.getText(2))
                    }

                    // This is applied after the index-2 hint, which is why it wins when both are
                    // set.
                    val placeholder = attr.getResourceId(1, -1)
                    if (placeholder != -1) {
                        setHint(placeholder)
                    } else if (attr.hasValue(1)) {
                        setHint(attr.getText(1))
                    }
                    attr.recycle()
                }
            }
        }
    }
}
