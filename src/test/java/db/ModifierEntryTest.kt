/*
 * Checks how option-list entries are built from a product modifier's options and from its
 * products.
 */
package db

import com.dorvono.peppersdk.model.menu.ProductModifier.ModifierOption
import com.dorvono.peppersdk.model.menu.ProductModifier.ModifierProduct
import org.junit.Assert.assertEquals
import org.junit.Test

/** Product modifiers: what the option list shows for a modifier's options and for its products. */
class ModifierEntryTest {
  /**
   * The third slot, getSubtitle, holds the image URL in every expected row.
   */
  private fun ModifierEntry.shown() = listOf(getId(), getTitle(), getSubtitle(), getPrice(), isSelectable())

  @Test
  fun optionsAreAlwaysSelectableAndProductsOnlyWhenAvailable() {
    val options = listOf(ModifierOption("oat", title = "Oat", price = 0.4, image = "https://img/oat.png"), ModifierOption("whole", title = "Whole", active = false))
    val products = listOf(
      ModifierProduct("p1", title = "Fries", price = 2.5, isAvailable = true),
      ModifierProduct("p2", title = null, price = 1.0),
      ModifierProduct("p3", title = "Salad", isAvailable = false, image = "https://img/salad.png"),
    )

    // An option is selectable even with active = false; a missing image gives null and a missing
    // price gives 0.0.
    assertEquals(
      listOf(listOf("oat", "Oat", "https://img/oat.png", 0.4, true), listOf("whole", "Whole", null, 0.0, true)),
      options.map { ModifierOptionEntry(it).shown() },
    )
    // A null title shows as "". A product is selectable only when isAvailable is true, so p2, with
    // no availability given, is not selectable.
    assertEquals(
      listOf(listOf("p1", "Fries", null, 2.5, true), listOf("p2", "", null, 1.0, false), listOf("p3", "Salad", "https://img/salad.png", 0.0, false)),
      products.map { ModifierProductEntry(it).shown() },
    )
  }
}
