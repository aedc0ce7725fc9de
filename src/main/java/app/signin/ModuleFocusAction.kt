package app.signin

import app.basket2.FocusProperties
import app.basket2.FocusType
import app.basket2.OrderingUIFocusAction
import com.dorvono.peppersdk.model.view.ModuleItemFocusProperties

/**
 * What a home module item's ordering journey opens on: the product, product group or category its
 * focus properties name, or null when they name none. The app's use of [SwitchedSupplierLambda]'s
 * kind 8 (app.actions.ModuleItemAction reads it lazily).
 */
class ModuleFocusAction(private val properties: ModuleItemFocusProperties?) : () -> OrderingUIFocusAction? {

    override fun invoke(): OrderingUIFocusAction? {
        // A null source yields a null target.
        if (properties == null) return null
        val params = properties.properties
        val type = when (properties.focusType) {
            null -> null
            // productId is checked first, so params holding both productId and productGroupId
            // give PRODUCT.
            FocusType.PRODUCT, FocusType.PRODUCT_GROUP ->
                if (params != null && params.containsKey("productId")) {
                    FocusType.PRODUCT
                } else if (params != null && params.containsKey("productGroupId")) {
                    FocusType.PRODUCT_GROUP
                } else {
                    null
                }
            FocusType.CATEGORY -> if (params != null && params.containsKey("categoryId")) FocusType.CATEGORY else null
        } ?: return null
        // All three ids are read whatever the type, so a PRODUCT target still carries any
        // categoryId.
        return OrderingUIFocusAction(
            type,
            FocusProperties(params?.get("categoryId"), params?.get("productId"), params?.get("productGroupId"))
        )
    }
}
