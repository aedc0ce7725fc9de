package styles

/** Vertical position of an award card's texts; AwardTextCard matches it by declaration order. */
enum class VerticalAlignment {
    TOP,
    CENTER,
    BOTTOM,
}
