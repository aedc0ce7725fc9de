/*
 * Holds the five flags that decide what the menu search screen shows. Each constructor argument is
 * nullable, but the `!!` makes construction throw if any of them is null.
 */
package menu.search

class MenuState(menuEmpty: Boolean?,
                enoughForSearch: Boolean?,
                filtersApplied: Boolean?,
                loading: Boolean?,
                showFilters: Boolean?) {
    /**
     * Set from the nullable constructor argument of the same name; a null argument throws
     * NullPointerException here, so no MenuState ever holds a null flag.
     */
    val menuEmpty: Boolean = menuEmpty!!
    val enoughForSearch: Boolean = enoughForSearch!!
    val filtersApplied: Boolean = filtersApplied!!
    val loading: Boolean = loading!!
    val showFilters: Boolean = showFilters!!
}
