/*
 * A card view that looks up its text and image children once inflation finishes; until
 * onFinishInflate runs, both stay null and the setImage calls do nothing.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.card.MaterialCardView
import com.elnono.tenants.tenantname.R

class ItemView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {
    var textView: TextView? = null
    private var imageView: ImageView? = null

    fun setImage(imageRes: Int) {
        // Resource id 0 is ignored, leaving the current image in place.
        if (imageRes != 0) {
            imageView?.setImageResource(imageRes)
        }
    }

    fun setImage(image: Drawable?) {
        imageView?.setImageDrawable(image)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        textView = findViewById<TextView>(R.id.textView)
        imageView = findViewById<ImageView>(R.id.imageView)
    }

}
