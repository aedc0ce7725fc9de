package app.text

/** String helpers under the name these callers import. */
object StringUtils2 {

    /** The decimal number in the text, or null when it isn't one ("12" gives 12, "x" null). */
    @JvmStatic
    fun toLongOrNull(text: String?): Long? = text?.trim()?.toLongOrNull()
}
