package menu

import com.dorvono.peppersdk.model.menu.ProductModifier

/** Texts the modifier screens show for a modifier. */
object ModifierTexts {

    /**
     * What is chosen in [modifier], as its collapsed row shows it: the titles of the chosen
     * options and products (their ids are in [ProductModifier.selected]) in the modifier's order,
     * joined by ", "; empty when nothing is chosen.
     */
    @JvmStatic
    fun selectionSummary(modifier: ProductModifier): String {
        val selected = modifier.selected
        if (selected.isEmpty()) return ""
        val optionTitles = modifier.options.orEmpty().filter { it.id in selected }.map { it.title }
        val productTitles = modifier.products.orEmpty().filter { it.id in selected }.mapNotNull { it.title }
        return (optionTitles + productTitles).joinToString(", ")
    }
}
