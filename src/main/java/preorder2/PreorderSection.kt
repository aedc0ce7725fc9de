package preorder2

/**
 * Which part of the pre-order menu screen is open: the product list of the selected category
 * (MAIN), where the summary card shows and back leaves the screen, or the list of categories
 * (CATEGORIES) or the filter panel (FILTERS), where back returns to MAIN.
 */
enum class PreorderSection {
    MAIN,
    CATEGORIES,
    FILTERS
}
