package navigation

/**
 * A request to show the menu at a category (a deep link or a home item into the pre-order menu):
 * the journey finds the group or menu screen holding [categoryId]; a request without one is
 * dropped.
 */
data class CategoryNavigationRequest(val categoryId: String?)
