package app.drawable

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A [URLSpan] with underline text painted removed
 */
open class NoUnderlineUrlSpan(url: String) : URLSpan(url) {
    final override fun updateDrawState(ds: TextPaint) {
        // super turns underlining on, so it has to be cleared afterwards.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
