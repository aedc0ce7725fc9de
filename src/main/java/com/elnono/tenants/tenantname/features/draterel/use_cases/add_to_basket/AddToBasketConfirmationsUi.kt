package com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket

import androidx.fragment.app.FragmentManager
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.basket2.OrderHelper
import app.basket2.PrepTimeDialogSubscriber
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import io.reactivex.Single
import menu.product.CustomisableProduct
import productflow.ProductViewFactory

/**
 * The confirmations a screen asks of the user before a product goes into the basket. An ASAP
 * order of a product that takes longer to prepare than everything already in the basket shows
 * the preparation-time dialog (`DIALOG_PREORDER_PREP_TIME_CONFIRMATION`), whose window is the
 * tenant's ready period plus the product's preparation padding; any other add needs no
 * confirmation.
 */
open class AddToBasketConfirmationsUi(
    val fragmentManager: FragmentManager,
    val resourceManager: ResourceManager,
    val configDataManager: ConfigDataManager,
    val preOrderUseCase: PreOrderUseCase,
) {

    /**
     * A screen shown in a bottom sheet asks inside the sheet instead (its child fragment
     * manager); null while no such screen is attached.
     */
    var confirmationsUi: ProductViewFactory? = null

    /** Emits true when [product] may be added (confirmed or nothing to confirm), false when declined. */
    fun confirm(product: CustomisableProduct): Single<Boolean> {
        if (!preOrderUseCase.requiresLongerPrepTime(product)) {
            return Single.just(true)
        }
        confirmationsUi?.let { sheet -> return sheet.createProductView(product).map { it == true } }
        val padding = OrderHelper.getMaxQuantity(product)
        return Single.create(PrepTimeDialogSubscriber(resourceManager, product, configDataManager, padding, fragmentManager))
            .map { it == true }
    }
}
