@file:JvmName("SortKeys")

package app.sorting2

import com.dorvono.peppersdk.model.menu.MenuV4Category
import com.dorvono.peppersdk.model.menu.MenuV4Product
import com.dorvono.peppersdk.model.menu.TagCategory

// The menu models' "sort" values under the name the comparators order them by.

internal val MenuV4Category.order: Int
    get() = sort

internal val MenuV4Product.order: Int
    get() = sort

internal val TagCategory.order: Int
    get() = sort

internal val TagCategory.Tag.order: Int
    get() = sort
