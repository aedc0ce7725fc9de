package app.sorting2

import android.view.View
import androidx.recyclerview.widget.B_2
import androidx.recyclerview.widget.s_2
import app.current.Current
import app.items.ListedItem
import app.keyed.KeyedItem
import app.ordering.Rank
import app.ordering.RankComparisons
import app.panels.PanelEntry
import app.ranking.RankedEntry
import app.reflection.NamedMember
import app.spans.IndexedSpan
import app.support.AppHelpers
import app.views.ViewEntry
import app.widgets.WidgetEntry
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

/**
 * The kind number picks the ordering and fixes the element type. An element of another type throws
 * ClassCastException.
 */
class SortingComparator(val kind: Int): Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            // Ascending by order, e.g. orders 3 and 7 give -4, so the entry with order 3 comes
            // first.
            0 -> (o1 as OrderedEntry).order - (o2 as OrderedEntry).order
            // The arguments are swapped, so a higher priority sorts first. Kind 22 gives the same
            // ordering.
            1 -> compareValues((o2 as Award).priority, (o1 as Award).priority)
            // Descending by value.
            2 -> compareValues((o2 as Current).value, (o1 as Current).value)
            3 -> compareValues((o1 as Module).order, (o2 as Module).order)
            4 -> compareValues((o1 as ModuleItem).order, (o2 as ModuleItem).order)
            5 -> compareValues((o1 as RankedEntry).rank, (o2 as RankedEntry).rank)
            6 -> {
                // entries of this kind all share the same fixed priority
                o2 as WidgetEntry
                o1 as WidgetEntry
                // Always 0, so a stable sort keeps these entries in their input order.
                compareValues(2, 2)
            }
            7 -> {
                // entries of this kind all share the same fixed priority
                o2 as PanelEntry
                o1 as PanelEntry
                compareValues(0, 0)
            }
            8 -> compareValues((o1 as KeyedItem).key, (o2 as KeyedItem).key)
            // Ascending by top edge, so the topmost view comes first.
            9 -> (o1 as View).top - (o2 as View).top
            // The arguments are swapped, so the deeper View subclass comes first. A null
            // viewClass() throws NullPointerException.
            10 -> compareValues(
                AppHelpers.classDepth(View::class.java, (o2 as ViewEntry).viewClass()!!),
                AppHelpers.classDepth(View::class.java, (o1 as ViewEntry).viewClass()!!)
            )
            11 -> compareValues((o1 as LocationsTagGroup).weight, (o2 as LocationsTagGroup).weight)
            12 -> compareValues((o1 as LocationsTag).weight, (o2 as LocationsTag).weight)
            // A null location or null distance counts as 0.0, so it sorts with the nearest
            // entries.
            13 -> compareValues((o1 as Location?)?.distance?.toDouble()?.times(1000) ?: 0.0, (o2 as Location?)?.distance?.toDouble()?.times(1000) ?: 0.0)
            14 -> compareValues((o1 as Method).name, (o2 as Method).name)
            15 -> compareValues((o1 as NamedMember).name, (o2 as NamedMember).name)
            // A null result from RankComparisons is treated as equal.
            16 -> RankComparisons.compare(o1 as Rank, o2 as Rank) ?: 0
            17 -> {
                val entry1 = o1 as Map.Entry<*, *>
                val entry2 = o2 as Map.Entry<*, *>
                // Both keys must be comparable with each other, or compareTo throws
                // ClassCastException.
                val key1 = entry1.key as Comparable<Any>
                val key2 = entry2.key as Comparable<Any>
                key1.compareTo(key2)
            }
            // compareValues puts a null first component ahead of every number.
            18 -> compareValues((o1 as Pair<*, *>).first as Int?, (o2 as Pair<*, *>).first as Int?)
            19 -> (o1 as IndexedSpan).index - (o2 as IndexedSpan).index
            20 -> (o1 as s_2).a - (o2 as s_2).a
            21 -> {
                val a11 = o1 as B_2
                val a2 = o2 as B_2
                // Entries whose d is null sort after those with a d. Otherwise a true a sorts
                // first, then b in descending order, then c in ascending order.
                if ((a11.d == null) != (a2.d == null)) {
                    if (a11.d == null) 1 else -1
                } else {
                    if (a11.a == a2.a) {
                        var result: Int
                        // b is descending, e.g. b values 5 and 2 put the entry with 5 first.
                        result = a2.b - a11.b
                        if (result != 0) return result
                        result = a11.c - a2.c
                        if (result != 0) return result
                        0
                    } else if (a11.a) -1 else 1
                }
            }
            22 -> compareValues((o2 as Award).priority, (o1 as Award).priority)
            23 -> (o1 as Long).compareTo(o2 as Long)
            24 -> compareValues((o1 as MenuV4Category).order, (o2 as MenuV4Category).order)
            25 -> compareValues((o1 as MenuV4Product).order, (o2 as MenuV4Product).order)
            26 -> compareValues((o1 as ListedItem).position, (o2 as ListedItem).position)
            27 -> compareValues((o1 as TagCategory).order, (o2 as TagCategory).order)
            28 -> compareValues((o1 as TagCategory.Tag).order, (o2 as TagCategory.Tag).order)
            else -> compareValues((o1 as TagCategory).order, (o2 as TagCategory).order)
        }
    }
}
