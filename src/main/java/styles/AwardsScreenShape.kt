package styles

/** Shape of an award's card on the awards list (AwardVisualisation.awardsScreenShape). */
enum class AwardsScreenShape {
    /** Two rows high, full width; the default when an award has no visualisation. */
    DOUBLE_RECTANGLE,

    /** One row high, full width. */
    SINGLE_RECTANGLE,

    /** Half width, as high as wide. */
    SQUARE,
}
