package app.awards.list

/**
 * Fills the [spanCount] columns left in a grid row, so the next award starts on a new row. It
 * draws nothing (AwardsAdapter gives it an empty, zero-high view).
 */
data class SpacerContent(
	override val spanCount: Int,
) : ContentItem
