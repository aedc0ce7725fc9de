package serialization

/**
 * Reads an enum constant from a configuration string: the constant whose name matches ignoring
 * case, or [default] for a null, blank or unknown value.
 */
class EnumDeserializer<T : Enum<T>>(
    private val entries: List<T>,
    private val default: T?
) {
    fun parse(value: String?): T? {
        if (value.isNullOrBlank()) return default
        val name = value.trim()
        return entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: default
    }
}
