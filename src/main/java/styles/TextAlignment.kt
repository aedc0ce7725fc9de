package styles

/** Horizontal alignment of an award card's texts; AwardTextCard matches it by declaration order. */
enum class TextAlignment {
    LEFT,
    RIGHT,
    CENTER,
}
