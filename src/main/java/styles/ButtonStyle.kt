package styles

/**
 * The look of a venue's action button ("style" of a LocationButton, required; the enum is read by
 * name). The code names no value of its own.
 */
enum class ButtonStyle
