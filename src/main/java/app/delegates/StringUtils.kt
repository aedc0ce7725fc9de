package app.delegates

/** String helpers under the name these callers import. */
object StringUtils {

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlankOrEmpty(text: CharSequence?): Boolean = text.isNullOrBlank()
}
