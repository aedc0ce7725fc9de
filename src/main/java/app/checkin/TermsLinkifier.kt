/*
 * Sets a TextView's text from a string resource. It replaces each URL span whose URL contains
 * "terms" or "privacy" with a LegalLinkSpan of kind 0 or 1, which holds this object and the URL.
 * Other spans stay as they are. The view is made clickable and given LinkMovementMethod so that
 * spans react to taps.
 */
package app.checkin

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import app.analytics.ResourceManager
import navigation.AppNavigator

class TermsLinkifier(
    val navigationCallback: AppNavigator,
    val resourceManager: ResourceManager,
) {
    fun applyLinks(termsTextView: TextView) {
        termsTextView.isClickable = true
        termsTextView.movementMethod = LinkMovementMethod.getInstance()
        var location = this.resourceManager.getText(2131952446)
        // Only styled text (SpannedString) is rewritten; a plain string resource is shown
        // unchanged.
        if (location is SpannedString) {
            // A SpannedString cannot be changed, so the spans are swapped in a mutable copy.
            val text = SpannableStringBuilder(location as CharSequence)
            val uRLSpans = text.getSpans(0, text.length, URLSpan::class.java)
            if (uRLSpans.isNotEmpty()) {
                val spans = uRLSpans

                for (span in spans) {
                    // Start, end and flags are read before removal, because a removed span no
                    // longer reports its position.
                    val start0 = text.getSpanStart(span)
                    val end0 = text.getSpanEnd(span)
                    val flags0 = text.getSpanFlags(span)

                    val link = span.url
                    // "terms" is checked first, so a URL that contains both words gets kind 0.
                    if (link.contains("terms")) {
                        text.removeSpan(span)
                        text.setSpan(LegalLinkSpan(this, link, 0), start0, end0, flags0)
                    } else if (span.url.contains("privacy")) {
                        text.removeSpan(span)
                        text.setSpan(LegalLinkSpan(this, span.url, 1), start0, end0, flags0)
                    }
                }
            }

            location = text as CharSequence
        }

        termsTextView.text = location
    }
}
