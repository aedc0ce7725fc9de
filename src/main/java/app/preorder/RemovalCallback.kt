package app.preorder

import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import io.reactivex.subjects.BehaviorSubject

/**
 * Undo of a basket removal whose recalculation failed (kind 0): puts back the basket lines
 * [items] as they were before the removal.
 */
class RemovalCallback(val useCase: PreOrderUseCase, val items: List<Any?>, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(error: Any?): Any? {
        (useCase.basketItems.subject as BehaviorSubject<List<Any?>>).onNext(items)
        return Unit
    }
}
