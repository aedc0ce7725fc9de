package com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket

import app.analytics.ConfigDataManager
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase

/**
 * The add-to-basket use case as the menu, search, product details and send-to-table screens get
 * it: built per fragment (`FragmentComponent.removeFromBasketUseCase`) on the activity's journey.
 * Removing lines is done by the menu presenter on the journey's basket
 * (`PreOrderMenuPresenter.removeFromBasket`); these screens use the add, validation and
 * confirmation members of [AddToBasketUseCase].
 */
class RemoveFromBasketUseCase(
    preOrderUseCase: PreOrderUseCase,
    configDataManager: ConfigDataManager,
) : AddToBasketUseCase(preOrderUseCase, configDataManager)
