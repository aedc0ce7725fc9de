package app.order

import com.dorvono.peppersdk.model.order.OrderV4ItemModifier
import com.dorvono.peppersdk.model.order.OrderV4ItemModifierOption

/**
 * A basket line's modifier as the order request carries it: the chosen [options] of an option
 * modifier, or the chosen [products] (each with its count) of a product modifier. It has no
 * external id until the server gives one.
 */
fun createMultiProductModifier(
    id: String,
    name: String?,
    options: List<OrderV4ItemModifierOption>? = null,
    products: List<OrderV4ItemModifierOption>? = null,
): OrderV4ItemModifier = OrderV4ItemModifier(id, name, options, products, null)
