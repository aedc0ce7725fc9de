/*
 * Pairs a product modifier with whether its row shows the option list expanded.
 */
package modifier.edit

import com.dorvono.peppersdk.model.menu.ProductModifier

class ExpandableModifier(
    val modifier: ProductModifier,
    val expanded: Boolean
)
