/*
 * Two-argument combiners chosen by kind, used to merge pairs of values such as category groups
 * with menu parts, or basket contents with the menu. Kinds 0 and 1 build and then narrow the
 * grouped menu: 0 nests menu parts under their category groups, and 1 drops hidden groups and the
 * parts that the tag filters remove. Kind 2 derives product recommendations from the basket, and
 * the remaining kinds only pair their two inputs.
 */
package app.preorder

import app.basket2.DispatchingFunction
import app.basket2.HierarchicalMenuPart
import app.basket2.MenuPart
import app.basket2.filterMenu
import app.checkin.ResultMapper
import app.disposal.Optional
import ordering.OrderOption
import app.payment.MenuFilter
import app.ui2.ListFilterFunction
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.menu.MenuV4
import com.dorvono.peppersdk.model.menu.ProductRecommendation

class CombineFunction(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?) = when(kind){
        // Each group keeps the parts whose category id is in its categoryIds, and groups left with
        // no parts are dropped. The result follows the map's iteration order, and a part listed by
        // two groups appears under both.
        0 -> (p0 as Map<String, MenuCategoryGroup>).let { categoryGroups ->
            (p1 as List<MenuPart>).let { menuParts ->
                if (categoryGroups.isEmpty()) emptyList()
                else categoryGroups.map { categoryGroupMap ->
                    val categoryGroup = categoryGroupMap.value
                    HierarchicalMenuPart(
                        categoryGroup,
                        menuParts.filter { menuPart ->
                            categoryGroup.categoryIds.contains(menuPart.category.id)
                        })
                }.filter { it.menuParts.isNotEmpty() }
            }
        }

        // An empty input list is returned as the same object. Groups with visible false are
        // removed entirely, and so are groups whose filtered part list ends up empty.
        1 -> (p0 as List<HierarchicalMenuPart>).let { hieraParts ->
            (p1 as List<MenuFilter>).let { tags ->
                if (hieraParts.isEmpty()) hieraParts else
                    hieraParts.mapNotNull { menuPart ->
                        if (!menuPart.categoryGroup.visible) null else
                        menuPart.menuParts.filterMenu(tags)
                            .let { parts -> if (parts.all { it.category.matches }) parts else parts.filter { it.category.matches } }
                            .takeIf { it.isNotEmpty() }
                            ?.let {
                                if (menuPart.menuParts === it) menuPart
                                else menuPart.copy(menuParts = it)
                            }
                    }
            }
        }

        2 -> (p0 as List<MenuPart>).let { menuParts ->
            (p1 as List<*>).let { basket ->
                val products = menuParts.flatMap { it.products }
                // Keeps the first recommendation per productId and only ADD recommendations. Those
                // already in the basket are dropped.
                basket.asSequence()
                    .mapNotNull(DispatchingFunction(18, products))
                    .flatMap { it as Iterable<ProductRecommendation> }
                    .distinctBy(ActionFunction(1))
                    .filter { ActionFunction(2)(it) as Boolean }
                    .mapNotNull(ListFilterFunction(5, menuParts))
                    .filterNot { ListFilterFunction(6, basket)(it) as Boolean }
                    .toList()
            }
        }

        3 -> Pair(p0 as Location, p1 as OrderOption)

        4 -> Pair(p0 as Location, (p1 as Optional<*>).value)

        else -> Pair(p0 as List<*>, p1 as MenuV4)
    }
}
