/*
 * A function object whose kind, fixed at construction, picks one of two pre-order handlers: kind 0
 * toggles a menu filter and any other kind records a picked time slot. Both log an analytics event
 * first. The filter path then logs through ErrorLogger and pushes a new filter list into the use
 * case's BehaviorSubject, while the slot path hands the slot to the activity's use case.
 */
package app.bill.mapping

import app.analytics.AnalyticsTracker
import app.util2.ErrorLogger
import app.payment.MenuFilter
import app.bill.preorder.model.MenuFilterTag
import app.basket2.TimeSlot
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import io.reactivex.subjects.BehaviorSubject

public class PreOrderCallbacks(
    @JvmField val activity: PreOrderOC2Activity,
    @JvmField val kind: Int,
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                // Kind 0 expects a Triple of MenuFilterTag, nullable group id and filter id. Any
                // other shape throws ClassCastException.
                val triple = o as Triple<*, *, *>
                val filterTag: MenuFilterTag = triple.first as MenuFilterTag
                val groupId: String? = triple.second as String?
                val filterId: String = triple.third as String
                val filterType: String = filterTag.name
                // For group "drinks" and filter "vegan" the item id is "drinks/vegan". A null or
                // empty group leaves just "vegan".
                val itemId: String = if (groupId == null || groupId.length == 0) filterId else groupId + "/" + filterId
                AnalyticsTracker.logEvent("PreOrder_Filter_Ticked", Pair("item_id", itemId), Pair("item_category", filterType))
                val presenter: PreOrderOC2Presenter = (activity.getPresenter() as PreOrderOC2Presenter)
                val tag = presenter.logTag()
                val message: String = "handleFilterClicked(" + filterTag + ", " + groupId + ", " + filterId + "}) called"
                // A null or blank tag is never set, but the message is logged in both branches.
                if ((tag != null) && !(tag.isBlank())) {
                    ErrorLogger.instance.setTag(tag)
                    ErrorLogger.instance.log(message)
                } else {
                    ErrorLogger.instance.log(message)
                }
                val useCase: PreOrderUseCase = presenter.preOrderUseCase
                val filters: BehaviorSubject<List<MenuFilter>> = useCase.filters
                val current: List<MenuFilter>? = filters.value
                // A missing current value is treated as an empty list. The copy leaves the
                // subject's held list unchanged until onNext.
                val updated: MutableList<MenuFilter> = (current ?: emptyList()).toMutableList()
                // ticking an already selected filter removes it, otherwise it is added
                if (!updated.removeAll { it.type == filterTag && it.id == filterId && it.groupId == groupId }) {
                    updated.add(MenuFilter(filterTag, groupId, filterId))
                }
                filters.onNext(updated)
            }
            else -> {
                val timeSlot: TimeSlot = o as TimeSlot
                val isAsap: Boolean = (timeSlot == TimeSlot.first)
                val pairs = arrayOf<Pair<String, Any?>>(Pair("Is_Asap", isAsap))
                AnalyticsTracker.logEvent("Order_Timeslot_Picked", *pairs)
                activity.preOrderUseCase.setSlot(timeSlot, false)
            }
        }
        // Always returns Unit, to fit the (Any?) -> Any signature.
        return Unit
    }

}
