/*
 * A Material card that, when enabled, sizes one side from the other: onMeasure sets the
 * non-dominant side to the dominant side's spec size times the ratio. init reads the ratio, the
 * flag and the dominant side from XML, and the property setters request a new layout so the next
 * measure pass uses the new values.
 */
package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import app.injection.Styleables

open class AspectRatioCardView(
        context: Context,
        attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

    private var ratio = 1f

    private var ratioEnabled = false

    // 0: the width is dominant and the height follows it, 1: the height is dominant
    private var measurement = 0

    /**
     * The setter gets a separate JVM name because setAspectRatio below already has that signature.
     */
    @set:JvmName("assignAspectRatio")
    var aspectRatio: Float
        get() = ratio
        set(value) {
            ratio = value
            // When the ratio is disabled, onMeasure ignores it, so no relayout is needed.
            if (ratioEnabled) {
                this.requestLayout()
            }
        }

    @set:JvmName("assignAspectRatioEnabled")
    var aspectRatioEnabled: Boolean
        get() = ratioEnabled
        set(enabled) {
            ratioEnabled = enabled
            this.requestLayout()
        }

    var dominantMeasurement: Int
        get() = measurement
        set(value) {
            // Only 0 and 1 are accepted here; init reads the attribute without this check, so any
            // other XML value only fails in onMeasure's else branch.
            if (value != 1 && value != 0) {
                throw IllegalArgumentException("Invalid measurement type.")
            }

            measurement = value

            this.requestLayout()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, Styleables.AspectRatioCardView)
        ratio = a.getFloat(0, 1f)
        ratioEnabled = a.getBoolean(1, false)
        measurement = a.getInt(2, 0)
        a.recycle()
    }

    /**
     * Final, so subclasses of this open class cannot change how it measures.
     */
    final override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int
    ) {
        if (aspectRatioEnabled) {
            val given = MeasureSpec.getSize(widthMeasureSpec)
            val givenHeight = MeasureSpec.getSize(heightMeasureSpec)

            val widthMeasuredSpec = widthMeasureSpec
            val heightMeasuredSpec = heightMeasureSpec

            when (dominantMeasurement) {
                0 -> {
                    // Width-dominant: a 400px width spec and a ratio of 0.5 give an EXACTLY 200px
                    // height, and the width spec is passed on unchanged.
                    val height = (given * aspectRatio).toInt()
                    super.onMeasure(widthMeasuredSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
                }
                1 -> {
                    // Height-dominant: a 300px height spec and a ratio of 1.5 give an EXACTLY
                    // 450px width.
                    val width = (givenHeight * aspectRatio).toInt()
                    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasuredSpec)
                }
                else -> {
                    throw IllegalStateException("Unknown measurement with ID $dominantMeasurement")
                }
            }

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    // Callers written against the Java-style setters (the award cards, the menu category images).
    fun setAspectRatio(value: Float) {
        aspectRatio = value
    }

    fun setAspectRatioEnabled(enabled: Boolean) {
        aspectRatioEnabled = enabled
    }
}
