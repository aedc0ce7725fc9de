/*
 * Packs five Boolean values into one MenuState, in the same order as its constructor. Because it
 * implements Function5, an instance can be passed wherever a five-argument function returning
 * MenuState is expected.
 */
package menu.search

import kotlin.jvm.functions.Function5

class MenuStateCombiner
    : Function5<Boolean, Boolean, Boolean, Boolean, Boolean, MenuState> {
    // Copies each argument straight into the MenuState constructor with no checks, so argument
    // order must match MenuState's parameter order.
    override fun invoke(menuEmpty: Boolean,
                   enoughForSearch: Boolean,
                   filtersApplied: Boolean,
                   loading: Boolean,
                   showFilters: Boolean): MenuState
        = MenuState(
        menuEmpty,
        enoughForSearch,
        filtersApplied,
        loading,
        showFilters
    )
}
