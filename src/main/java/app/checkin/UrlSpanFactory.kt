package app.checkin

import android.text.style.URLSpan
import app.drawable.NoUnderlineUrlSpan
import java.util.function.Function

/**
 * Makes the spans of the links Linkify finds (TextLinkifier, Android 10 and later): the same
 * un-underlined span as the markdown links, so both kinds of link look alike.
 */
class UrlSpanFactory : Function<String, URLSpan> {
    override fun apply(url: String): URLSpan = NoUnderlineUrlSpan(url)
}
