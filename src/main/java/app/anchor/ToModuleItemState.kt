/*
 * A checkout state carrying the chosen module and item, printed as ToModuleItem with both values.
 */
package app.anchor

import com.dorvono.peppersdk.model.view.Module
import com.dorvono.peppersdk.model.view.ModuleItem

data class ToModuleItemState(
    val module: Module,
    val moduleItem: ModuleItem
) : CheckoutState {
    override fun toString(): String {
        return "ToModuleItem(module=$module, moduleItem=$moduleItem)"
    }
}
