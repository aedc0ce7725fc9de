package shared

import app.bill.mapping.MenuDestination
import app.bill.mapping.PreOrderOC2Presenter
import app.disposal.Optional2
import app.preorder.MenuCategoryGroup
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import navigation.CategoryNavigationRequest

/**
 * Callbacks bound to a value (R8 group): [kind] picks the branch, [bound] and [request] are what it
 * was made with. The ordering journey's "show this category" steps (JourneyStepHandler 0) use:
 *   19 - from the list of category groups ([bound] the category id): the menu of the first group
 *        that holds the category, with the category highlighted; empty when no group holds it.
 *   20 - from a menu screen ([bound] the MenuDestination shown): the same menu again with the
 *        category highlighted when its group holds the category, else the menu of the first group
 *        that does; empty when no group holds it or the request names no category.
 *   21 - the lookup failed ([bound] the presenter): the failure is logged with the category asked
 *        for, and a journey error is passed to the presenter.
 */
class BoundCallbacks(
    @JvmField val bound: Any?,
    @JvmField val kind: Int,
    @JvmField val request: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            19 -> {
                val categoryId = bound as String
                val groups = input as List<MenuCategoryGroup>
                val group = groups.firstOrNull { categoryId in it.categoryIds }
                return Optional2(group?.let { MenuDestination(it, groups.size == 1, categoryId) })
            }
            20 -> {
                val screen = bound as MenuDestination
                val groups = input as List<MenuCategoryGroup>
                val categoryId = (request as CategoryNavigationRequest).categoryId ?: return Optional2(null)
                val current = screen.categoryGroup
                val group = if (current != null && categoryId in current.categoryIds) current
                else groups.firstOrNull { categoryId in it.categoryIds }
                return Optional2(group?.let { MenuDestination(it, screen.isSingleCategoryGroupInMenu, categoryId) })
            }
            21 -> {
                val error = input as Throwable
                timber.log.Timber.e(error, "Fail during finding category %s to show", (request as CategoryNavigationRequest).categoryId)
                if (error is PreOrderUseCase.JourneyError) {
                    (bound as PreOrderOC2Presenter).handleJourneyError2(error)
                }
                return Unit
            }
            else -> throw IllegalArgumentException("BoundCallbacks kind $kind")
        }
    }
}
