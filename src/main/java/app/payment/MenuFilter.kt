package app.payment

/**
 * One filter the guest ticked on the menu: a dietary [TagKind.TAG] (products must carry it) or an
 * [TagKind.ALLERGEN] (products listing it are hidden). [groupId] is the filter group (the tag
 * category for tags), [id] the ticked tag or allergen. Allergen filters are saved between
 * sessions as (type, group id, id).
 */
data class MenuFilter(
    val type: TagKind,
    val groupId: String?,
    val id: String,
) {
    /** The filter's kind, as the filter sheet names it. */
    val kind: TagKind get() = type

    /** The tag category a tag filter belongs to. */
    val categoryId: String? get() = groupId

    /** The ticked tag or allergen, as the filter sheet names it. */
    val tagId: String get() = id

    /** The ticked option, as the saved filters name it. */
    val value: String get() = id
}
