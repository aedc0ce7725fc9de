/*
 * Wraps one Award together with the grid span its list row should take.
 */
package app.awards.list

import com.dorvono.peppersdk.model.awards.Award

data class AwardContent constructor(
	val award: Award,
	override val spanCount: Int,
) : ContentItem
