package app.award.view

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * Lets the text shrink from [maxSp] down to [minSp], in steps of [stepSp] (all in sp), so it fits
 * the view's bounds; the award cards' titles and subtitles use it for long texts.
 */
fun TextView.setAutoSizeUniform(minSp: Int, maxSp: Int, stepSp: Int) {
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minSp, maxSp, stepSp, TypedValue.COMPLEX_UNIT_SP)
}
