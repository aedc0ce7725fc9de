package account.support

/** The barcode content of a TIUMI or POSTCODE user: the user id behind the tenant's prefix. */
internal fun prefixIt(prefix: String, value: String?): String = prefix + value.orEmpty()

/** Null for blank content (no barcode is drawn for it), the content otherwise. */
internal val String.nullIfBlank: String?
    get() = if (isBlank()) null else this
