package styles

/**
 * How much an award card's expiry label says ("expiryLabelDetailStyle" of an AwardVisualisation;
 * the enum is read by name, and null when the key is missing). The code names no value of its own.
 */
enum class ExpiryLabelDetailStyle
