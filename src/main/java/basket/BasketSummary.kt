package basket

import com.dorvono.peppersdk.model.order.OrderV4Item

/**
 * The basket as the checkout takes it over from the ordering screen: its [items] and the
 * journey's [summary] (PreOrderUseCase.summary) it was merged with, null until merged.
 */
data class BasketSummary(
    val items: List<OrderV4Item>,
    val summary: Any? = null,
) {
    /** This basket with the journey's current [summary]. */
    fun mergeWith(summary: Any): BasketSummary = copy(summary = summary)
}
