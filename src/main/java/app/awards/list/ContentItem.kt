package app.awards.list

/**
 * One row item of the awards list: an award card, the loyalty barcode header, the no-awards
 * image or a spacer that closes a grid row. [spanCount] is how many of the grid's six columns the
 * item takes (AwardsListFragment's span lookup reads it).
 */
sealed interface ContentItem {
	val spanCount: Int
}
