package com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket

import app.base.BaseFragment
import com.elnono.tenants.tenantname.R

/** Shows an add-to-basket failure to the user on the screen that asked for the add. */
fun interface AddToBasketErrorShower {
    fun show(error: Throwable)
}

/**
 * Shows add-to-basket failures as the [fragment]'s error dialog: validation failures get their
 * own message, other errors their message or, without one, the general error text.
 */
class FragmentAddToBasketErrorShower(val fragment: BaseFragment<*, *, *>) : AddToBasketErrorShower {
    override fun show(error: Throwable) {
        val resources = fragment.resourceManager
        val message = when (error) {
            is AddToBasketUseCase.ProductValidationError.ProductUnavailableError ->
                resources.getString(R.string.product_unavailable_message)
            is AddToBasketUseCase.ProductValidationError.RequiredOptionsMissingError ->
                resources.getString(R.string.select_all_required_options)
            else -> error.message?.takeIf { it.isNotBlank() }
                ?: resources.getString(R.string.core_error_something_wrong)
        }
        fragment.showError(message)
    }
}
