package app.checkin

import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.core.text.util.LinkifyCompat
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.drawable.NoUnderlineUrlSpan
import okhttp3.OkHttpClient as HttpCall
import io.noties.markwon.Markwon
import java.util.ArrayDeque
import java.util.Collections

class TextLinkifier(
    configDataManager: ConfigDataManager,
    val resourceManager: ResourceManager,
    val markwon: Markwon,
) {
    var renderer: HttpCall? = null
    // The app's client, which the injector sets in renderer before the first asset request.
    val assetUrlLazy = lazy { renderer!! }
    val assetBaseUrl =
        configDataManager.urlBelowBackend(R.string.tenant_assets_url) + "tenants/" + configDataManager.tenantId() + "/app_assets/"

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
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Linkify.addLinks(
                textSpanned,
                Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS,
                UrlSpanFactory()
            )

            // Web, email and phone links through Linkify (by hand before P, as LinkifyCompat does).
            else -> LinkifyCompat.addLinks(
                textSpanned,
                Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
            )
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
