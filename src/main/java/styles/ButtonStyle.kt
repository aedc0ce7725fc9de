package styles

/**
 * The look of a venue's action button ("style" of a LocationButton, required; the enum is read by
 * name). The venue details screen puts a PRIMARY button in its primary row and a SECONDARY one in
 * its secondary row (LocationBinder, by ordinal).
 */
enum class ButtonStyle {
    PRIMARY,
    SECONDARY,
}
