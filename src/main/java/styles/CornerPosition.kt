package styles

/**
 * Where an award card shows its expiry label (AwardVisualisation.expiryLabelAnchorStyle).
 * AwardCardBase matches these by declaration order: the first six are chips in a corner or the
 * middle of an edge, the last two span the whole top or bottom edge. Keep the order.
 */
enum class CornerPosition {
    BOTTOM_LEFT_CHIP,
    BOTTOM_CENTER_CHIP,
    BOTTOM_RIGHT_CHIP,
    TOP_LEFT_CHIP,
    TOP_CENTER_CHIP,
    TOP_RIGHT_CHIP,
    TOP_EDGE,
    BOTTOM_EDGE,
}
