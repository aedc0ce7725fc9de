package app.selectors

import com.dorvono.peppersdk.model.order.OrderV4ItemModifierOption

/**
 * R8 lambda group of the keys modifier options are grouped by; [kind] picks the key.
 *  - 13: the option's id, so repeats of one option count together (OrderFlowFunction 8).
 */
class ModifierOptionSelector(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(option: Any?): Any? =
        when (kind) {
            else -> (option as OrderV4ItemModifierOption).id
        }
}
