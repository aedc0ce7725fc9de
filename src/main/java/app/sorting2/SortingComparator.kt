/*
 * Orders objects for sorting calls, choosing by kind which type both arguments are cast to and
 * which property is compared. Most kinds defer to compareValues, so a null property sorts before
 * any value, while kinds 1 and 22 swap the arguments to get descending order. A kind that does not
 * match the real type of the arguments throws ClassCastException from the cast.
 */
package app.sorting2

import android.view.View
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.locations.LocationsTag
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import com.dorvono.peppersdk.model.menu.MenuV4Category
import com.dorvono.peppersdk.model.menu.MenuV4Product
import com.dorvono.peppersdk.model.menu.TagCategory
import com.dorvono.peppersdk.model.view.Module
import com.dorvono.peppersdk.model.view.ModuleItem
import java.lang.reflect.Method
import java.util.Comparator

class SortingComparator(val kind: Int): Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            // The arguments are swapped: with o1 at priority 5 and o2 at 2 this is
            // compareValues(2, 5), which is negative, so the priority-5 award sorts first.
            1 -> compareValues((o2 as Award).priority, (o1 as Award).priority)
            3 -> compareValues((o1 as Module).index, (o2 as Module).index)
            4 -> compareValues((o1 as ModuleItem).index, (o2 as ModuleItem).index)
            9 -> (o1 as View).top - (o2 as View).top
            11 -> compareValues((o1 as LocationsTagGroup).sort, (o2 as LocationsTagGroup).sort)
            12 -> compareValues((o1 as LocationsTag).sort, (o2 as LocationsTag).sort)
            // A null location or distance counts as 0.0, so it sorts ahead of any positive
            // distance. A distance of 1.5 becomes 1500.0 before the comparison.
            13 -> compareValues((o1 as Location?)?.distance?.toDouble()?.times(1000) ?: 0.0, (o2 as Location?)?.distance?.toDouble()?.times(1000) ?: 0.0)
            14 -> compareValues((o1 as Method).name, (o2 as Method).name)
            17 -> {
                val entry1 = o1 as Map.Entry<*, *>
                val entry2 = o2 as Map.Entry<*, *>
                // Keys are compared through Comparable, so entries sort by key, and a key that is
                // not Comparable fails the cast.
                val key1 = entry1.key as Comparable<Any>
                val key2 = entry2.key as Comparable<Any>
                key1.compareTo(key2)
            }
            18 -> compareValues((o1 as Pair<*, *>).first as Int?, (o2 as Pair<*, *>).first as Int?)
            22 -> compareValues((o2 as Award).priority, (o1 as Award).priority)
            23 -> (o1 as Long).compareTo(o2 as Long)
            24 -> compareValues((o1 as MenuV4Category).order, (o2 as MenuV4Category).order)
            25 -> compareValues((o1 as MenuV4Product).order, (o2 as MenuV4Product).order)
            27 -> compareValues((o1 as TagCategory).order, (o2 as TagCategory).order)
            28 -> compareValues((o1 as TagCategory.Tag).order, (o2 as TagCategory.Tag).order)
            else -> compareValues((o1 as TagCategory).order, (o2 as TagCategory).order)
        }
    }
}
