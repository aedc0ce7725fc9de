package push

/**
 * Kind of a push message, from the `type` field of its payload. CREDIT tells the user that loyalty
 * credit was added, so the home screen switches to the awards after showing it.
 */
enum class NotificationType {
    GENERAL,
    CREDIT;

    companion object {
        /** The type named [name] (any case); an unknown or missing name counts as GENERAL. */
        @JvmStatic
        fun from(name: String?): NotificationType =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: GENERAL
    }
}
