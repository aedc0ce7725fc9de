package lists

/** Defaults for lists that may be missing. */
object ListDefaults {

    /** The list itself, or an empty list for a missing (null) one, so requests always carry a list. */
    @JvmStatic
    fun <T> normalize(list: List<T>?): List<T> = list ?: emptyList()
}
