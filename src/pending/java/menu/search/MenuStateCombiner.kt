package menu.search

import Lc.q

class MenuStateCombiner
    : q<Boolean, Boolean, Boolean, Boolean, Boolean, MenuState> {
    // Arguments pass through to MenuState in the same order, so swapping two silently exchanges
    // flags.
    override fun a(menuEmpty: Boolean,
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
