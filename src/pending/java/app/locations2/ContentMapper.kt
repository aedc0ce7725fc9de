/*
 * Keeps only saved items when the query flag is on, then attaches the selected summary to each
 * remaining item.
 */
package app.locations2

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import app.location.summary.SummarisedLocationData

// Applies the optional list filters to one page snapshot.
class ContentMapper(
    private val filterByQuery: Boolean,
    private val baseContent: PagingData<LocationItem>,
    private val filterBySelection: SummarisedLocationData?
) {
    /**
     * Filtering runs before mapping, so summaries go only to items that pass the saved check; with
     * both options off the same snapshot is returned.
     */
    suspend operator fun invoke(): PagingData<LocationItem> {
        val p2 = if (filterByQuery) {
            baseContent.filter { item -> item.isSaved }
        } else {
            baseContent
        }
        val p3 = if (filterBySelection != null) {
            p2.map { item -> item.withSummary(filterBySelection) }
        } else {
            p2
        }
        return p3
    }
}
