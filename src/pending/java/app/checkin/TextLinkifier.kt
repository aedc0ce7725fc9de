package app.checkin

import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.URLSpan
import android.text.util.Linkify
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.drawable.NoUnderlineUrlSpan
import app.lambdas.HttpStatusClass5xx
import app.network.HttpCall
import io.noties.markwon.Markwon
import java.util.ArrayDeque
import java.util.Collections

class TextLinkifier(
    configDataManager: ConfigDataManager,
    val resourceManager: ResourceManager,
    val markwon: Markwon,
) {
    var renderer: HttpCall? = null
    val assetUrlLazy = lazy(HttpStatusClass5xx(19, this))
    val assetBaseUrl =
        "https://media.tenant-assets.example/tenants/" + configDataManager.tenantId() + "/app_assets/"

    /**
     * Renders markdown to spans, then adds detected links while keeping the markdown links.
     */
    fun linkify(text: String): SpannableString {
        // Markwon renders the markdown and falls back to the plain text when rendering produced
        // nothing
        val markdown = markwon.toMarkdown(text)

        val textSpanned = SpannableString(markdown)
        // Keep the markdown links aside so Linkify does not drop them
        val originalSpans = mutableListOf<Triple<Int, Int, NoUnderlineUrlSpan>>()
        textSpanned.getSpans(0, textSpanned.length, URLSpan::class.java)
            .forEach { span ->
                val start = textSpanned.getSpanStart(span)
                val end = textSpanned.getSpanEnd(span)
                textSpanned.removeSpan(span)
                originalSpans.add(
                    Triple(
                        start,
                        end,
                        NoUnderlineUrlSpan(span.url)
                    )
                )
            }
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> E1.c_2.v(textSpanned, UrlSpanFactory())

            // Web, email and phone links through the platform Linkify.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Linkify.addLinks(
                textSpanned,
                Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
            )

            else -> {
                // Removed from the last to the first before links are rebuilt by hand.
                val spans = textSpanned.getSpans(0, textSpanned.length, URLSpan::class.java)
                for (i in spans.indices.reversed()) {
                    textSpanned.removeSpan(spans[i])
                }
                Linkify.addLinks(textSpanned, Linkify.PHONE_NUMBERS)
                val links = ArrayList<B1.a_2>()
                B1.b_2.a(
                    links,
                    textSpanned,
                    C1.c_2.a,
                    arrayOf("http://", "https://", "rtsp://"),
                    Linkify.sUrlMatchFilter
                )
                B1.b_2.a(links, textSpanned, C1.c_2.b, arrayOf("mailto:"), null)
                // Phone spans already attached are listed with their span, so the overlap pass can
                // remove them too.
                for (span in textSpanned.getSpans(0, textSpanned.length, URLSpan::class.java)) {
                    val link = B1.a_2()
                    link.a = span
                    link.c = textSpanned.getSpanStart(span)
                    link.d = textSpanned.getSpanEnd(span)
                    links.add(link)
                }
                Collections.sort(links, B1.b_2.a)
                // Drop overlapping links, keeping the longer one
                var index = 0
                var size = links.size
                while (index < size - 1) {
                    val current = links[index]
                    val nextIndex = index + 1
                    val next = links[nextIndex]
                    // On overlap, a link ending inside the current one is dropped. Otherwise the
                    // shorter goes and equal lengths keep both. With 0..10 and 5..12, 5..12 is
                    // dropped; with 0..5 and 3..12, 0..5 is dropped.
                    if (current.c <= next.c && current.d > next.c) {
                        val removeIndex = if (next.d > current.d) {
                            val currentLength = current.d - current.c
                            val nextLength = next.d - next.c
                            if (currentLength > nextLength) {
                                nextIndex
                            } else if (currentLength < nextLength) {
                                index
                            } else {
                                -1
                            }
                        } else {
                            nextIndex
                        }
                        if (removeIndex != -1) {
                            links[removeIndex].a?.let { textSpanned.removeSpan(it) }
                            links.removeAt(removeIndex)
                            // Index stays put so the new neighbour is checked against the same
                            // entry.
                            size--
                            continue
                        }
                    }
                    index = nextIndex
                }
                if (links.size != 0) {
                    for (link in links) {
                        // Only newly matched links lack a span. Phone spans are already set.
                        if (link.a == null) {
                            textSpanned.setSpan(
                                URLSpan(link.b),
                                link.c,
                                link.d,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
        }
        // Added last, so markdown links sit on top of any detected link over the same text.
        originalSpans.forEach { (start, end, span) ->
            textSpanned.setSpan(
                span,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return textSpanned
    }
}
