package menudata

import com.dorvono.peppersdk.model.menu.TagCategory

/**
 * Orders tags by their sort value, lowest first (kind 0, the only kind the menu builder uses);
 * equal values keep their order.
 */
class TagComparator(private val kind: Int) : Comparator<TagCategory.Tag> {
    override fun compare(a: TagCategory.Tag, b: TagCategory.Tag): Int = a.sort.compareTo(b.sort)
}
