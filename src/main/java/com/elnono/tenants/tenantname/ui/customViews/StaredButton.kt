package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * The favourite (star) toggle of the location details screen. It is a checkable outlined button:
 * the screen colours it through colour state lists keyed on the checked state and gives it the text
 * for each state; setStar flips the checked state and the text together.
 */
class StaredButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {
    /** Shown while the location is a favourite. */
    var checkedText: CharSequence? = null

    /** Shown while it is not. */
    var uncheckedText: CharSequence? = null

    init {
        isCheckable = true
    }

    fun setStar(starred: Boolean) {
        isChecked = starred
        text = if (starred) checkedText else uncheckedText
    }
}
