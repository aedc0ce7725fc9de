/*
 * Acts on behalf of one menu item, given by itemId and itemName, and the kind chooses the
 * behaviour. Kind 0 shows a non-cancelable dialog saying the award is no longer available. The
 * other kinds search a list of menu parts for the first matching available product and wrap it in
 * MenuProductResult. They return null when nothing matches.
 */
package app.checkout2

import app.basket.BasketFragment
import app.basket2.HierarchicalMenuPart
import app.basket2.MenuProductResult
import app.checkout.screen.CheckoutScreen
import app.text.NamedValue
import app.dialog3.DialogType
import app.flows.AwardDialogListener
import app.maps.DialogFactory

// One class for several menu item callbacks; kind selects which one runs.
class MenuItemActionFunction(
    @JvmField val itemId: String?,
    @JvmField val itemName: String?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1:Any?): Any? {
        when (kind) {
            0 -> {
                val view = p1 as BasketFragment<*, *, *>
                val screen = view as CheckoutScreen
                val type = DialogType.DIALOG_ERROR_AWARD_NO_LONGER_AVAILABLE
                val resources = screen.resourceManager()
                // An absent itemName becomes an empty title rather than failing.
                val title = itemName ?: ""
                val dialog = DialogFactory.create(type, null, null, resources.getString(2131952347, NamedValue("title", title.toString())))
                dialog.setCancelable(false)
                dialog.buttonListener = AwardDialogListener(screen, itemId, itemName)
                screen.showDialog(dialog)
                return Unit
            }
            1 -> {
                // A product matches when it or one of its sub-products matches
                return ((p1 as List<HierarchicalMenuPart>).flatMap { it.parts }
                    .flatMap { it.products }
                    .firstOrNull { product ->
                        (product.categoryId == itemName && product.productId == itemId && product.isAvailable) ||
                            product.subProducts?.any {
                                it.categoryId == itemName &&
                                    it.productId == itemId &&
                                    it.isAvailable
                            } == true
                    })?.let {
                        // When the match came through a sub-product, the product is copied with
                        // the searched itemId. The result flag is false here and true in the other
                        // search.
                        val customisableProduct = if (it.productId != itemId) {
                            it.copy(productId = itemId!!)
                        } else {
                            it
                        }
                        MenuProductResult(customisableProduct, false)
                    }
            }
            else -> {
                return ((p1 as List<HierarchicalMenuPart>).flatMap { it.parts }
                    .flatMap { it.products }
                    .firstOrNull {
                        // Here itemId is compared against categoryId and itemName against groupId,
                        // the reverse of kind 1's roles.
                        it.categoryId == itemId &&
                            it.groupId == itemName &&
                            it.isAvailable
                    })?.let { MenuProductResult(it, true) }
            }
        }
    }
}
