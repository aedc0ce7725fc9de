/*
 * A FlingRunnable selection that carries the chosen item ids.
 */
package app.bill.journey

class ItemIdsSelection(val itemIds: List<String>) : FlingRunnable
