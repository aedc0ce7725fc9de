package app.emptynotion

/**
 * The active-order notion of the fixed home layout (layout engine ordinal 0): that layout shows
 * no active-order banner, so one shared instance serves every home screen.
 */
object EmptyActiveOrderNotion
