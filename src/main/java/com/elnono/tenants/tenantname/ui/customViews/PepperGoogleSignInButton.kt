package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.elnono.tenants.tenantname.R
import com.google.android.material.card.MaterialCardView

/**
 * The "sign in with Google" card of the onboarding screen: the Google mark in a card that the
 * screen colours like its other cards. The screen shows it only when the tenant enables Google
 * sign-in and sets its click listener.
 */
class PepperGoogleSignInButton(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {
    init {
        isClickable = true
        isFocusable = true
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER
        row.setPadding(padding, padding, padding, padding)
        val icon = ImageView(context)
        icon.setImageResource(R.drawable.google4)
        row.addView(icon)
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
