package app.checkin

/**
 * The placeholders a tenant may put in a configured link (booking, loyalty, web links);
 * UrlPlaceholderResolver replaces each [keyword] with the signed-in user's field, or with the value
 * the caller maps it to (the venue's booking ids).
 */
enum class UrlPlaceholder(val keyword: String) {
    USER_ID("{{userId}}"),
    FIRST_NAME("{{firstName}}"),
    LAST_NAME("{{lastName}}"),
    FULL_NAME("{{fullName}}"),
    MOBILE_NUMBER("{{mobileNumber}}"),
    LOGIN_IDENTIFIER("{{loginIdentifier}}"),
    BOOKTABLEID("{{bookTableId}}"),
    BOOKROOMID("{{bookRoomId}}"),
}

/** UrlPlaceholderResolver's name for the placeholders. */
typealias GridBuffer = UrlPlaceholder
