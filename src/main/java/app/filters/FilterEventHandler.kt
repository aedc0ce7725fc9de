/*
 * Handles two kinds of filter events for a LocationsFiltersDialog, chosen by kind. Kind 0 takes a
 * list of ViewContainer groups and submits it to the dialog's FilterGroupAdapter. Any other kind
 * takes a StringPair of group id and tag id, and emits a new list in which that tag's selected
 * flag is flipped.
 */
package app.filters

internal class FilterEventHandler(private val owner: LocationsFiltersDialog, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = p1 as List<ViewContainer>

                val adapter = owner.adapter.value as FilterGroupAdapter
                adapter.submitList(items)
            }
            else -> {
                val (itemId, childId) = p1 as StringPair

                // The current list is copied rather than changed, so subscribers get a new list. A
                // null value, an unknown group id or an unknown tag id emits nothing.
                val subject = owner.selectionSubject
                val currentList = subject.value
                if (currentList != null) {

                    val list = currentList.toMutableList()

                    val index = list.indexOfFirst { it.id == itemId }
                    if (index != -1) {
                        var item = list[index]

                        val children = item.items
                        val childIndex = children.indexOfFirst { it.id == childId }
                        if (childIndex != -1) {
                            val child = children[childIndex]
                            val newChild = child.withSelected(!child.selected)

                            // update childs
                            val newChildren = children.toMutableList()
                            // Removing and then inserting at the same index replaces the tag in
                            // place, so the other tags keep their order.
                            newChildren.removeAt(childIndex)
                            newChildren.add(childIndex, newChild)

                            item = item.copy(items = newChildren)

                            // update list
                            list.removeAt(index)
                            list.add(index, item)

                            subject.onNext(list)
                        }
                    }

                }
            }
        }
    }
}
