/*
 * Replaces placeholder keywords in a URL with values from a given map or, failing that, from the
 * stored user. The pattern is built once from every GridBuffer keyword. Each match is traced back
 * to its entry and swapped for its value, and anything unresolved becomes an empty string.
 */
package app.checkin

import android.util.Pair
import app.storage.StorageHelper
import java.util.regex.Matcher
import java.util.regex.Pattern

class UrlPlaceholderResolver(private val storageHelper: StorageHelper) {

    companion object {
        // Matches any of the known placeholder keywords
        private val PLACEHOLDER_PATTERN: String by lazy {
            // Pattern.quote makes each keyword match literally, so regex characters inside a
            // keyword are not treated as syntax.
            GridBuffer.entries.joinToString("|") { Pattern.quote(it.keyword) }
        }

        /**
         * associate builds an insertion-ordered map, and when a key repeats the later pair's value
         * wins.
         */
        fun <K, V> toLinkedHashMap(vararg pairs: Pair<K, V>): Map<K, V> =
            pairs.asList().associate { it.first to it.second }
    }

    fun <K, V> prepareMap(vararg pairs: Pair<K, V>): Map<K, V> = toLinkedHashMap(*pairs)

    fun resolvePlaceholders(url: String, linkMap: Map<GridBuffer, String>?): String {
        val sb = StringBuffer()
        // Only the pattern's source string is cached; it is compiled again on each call.
        val matcher = Pattern.compile(UrlPlaceholderResolver.Companion.PLACEHOLDER_PATTERN).matcher(url)
        var found = false
        while (matcher.find()) {
            found = true
            val foundKeyword = matcher.group()

            val keyword =
                GridBuffer.entries.firstOrNull { j -> j.keyword == foundKeyword }

            val replacement = keyword?.let {
                    // A key present in linkMap wins even with a null value, which becomes an empty
                    // string, and no user lookup is made.
                    if (linkMap != null && linkMap.containsKey(it)) {
                        linkMap[it] ?: ""
                    } else {
                        // The user is read once for each match that falls back here, and a missing
                        // user gives empty strings.
                        val user = storageHelper.getUser()

                        when (it) {
                            GridBuffer.USER_ID -> user?.id ?: ""
                            GridBuffer.FIRST_NAME -> user?.firstName ?: ""
                            GridBuffer.LAST_NAME -> user?.lastName ?: ""
                            GridBuffer.FULL_NAME -> user?.fullName ?: ""
                            GridBuffer.MOBILE_NUMBER -> user?.mobileNumber ?: ""
                            GridBuffer.LOGIN_IDENTIFIER -> user?.loginIdentifier ?: ""
                            else -> ""
                        }
                    }
                } ?: ""

            // quoteReplacement keeps $ and \ in values literal instead of treating them as group
            // references.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement))
        }

        // With no match the URL is returned as given.
        if (!found) return url

        // appendTail adds any text after the last match, which appendReplacement alone leaves out.
        matcher.appendTail(sb)
        return sb.toString()
    }
}
