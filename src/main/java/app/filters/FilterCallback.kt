package app.filters

import app.locations2.FragmentRef

/**
 * What the venue filters dialog reports to the screen that opened it: the selected
 * (group id, tag id) pairs and whether only favourite venues are wanted, or that it was cancelled.
 */
interface FilterCallback {
    fun onApply(filters: List<StringPair>, showMyLocations: Boolean)

    fun onCancel()
}

/** The screen held by [FragmentRef] as [T], or null when it is not one. */
inline fun <reified T> FragmentRef.getAs(): T? = fragment as? T

/**
 * One tag group of the filters dialog: its id, title and tags (also read as [items]), with the
 * selection of each tag.
 */
data class ViewContainer(val id: String, val title: String, val tags: List<SelectableTag>) {
    val items: List<SelectableTag> get() = tags

    fun copy(items: List<SelectableTag>): ViewContainer = ViewContainer(id, title, items)
}

/** The same tag with its selection set to [selected]. */
fun SelectableTag.withSelected(selected: Boolean): SelectableTag = copy(selected = selected)
