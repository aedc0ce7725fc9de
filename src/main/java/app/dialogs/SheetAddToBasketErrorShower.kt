package app.dialogs

import app.analytics.ResourceManager
import app.base.BaseBottomSheetDialog
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketErrorShower
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase

/**
 * Shows add-to-basket failures of a bottom sheet (the quick-add product sheet) as the sheet's error
 * dialog: validation failures get their own message, other errors their message or, without one,
 * the general error text. The bottom-sheet counterpart of FragmentAddToBasketErrorShower.
 */
class SheetAddToBasketErrorShower(
    private val resources: ResourceManager,
    private val sheet: BaseBottomSheetDialog<*>
) : AddToBasketErrorShower {

    override fun show(error: Throwable) {
        val message = when (error) {
            is AddToBasketUseCase.ProductValidationError.ProductUnavailableError ->
                resources.getString(R.string.product_unavailable_message)
            is AddToBasketUseCase.ProductValidationError.RequiredOptionsMissingError ->
                resources.getString(R.string.select_all_required_options)
            else -> error.message?.takeIf { it.isNotBlank() }
                ?: resources.getString(R.string.core_error_something_wrong)
        }
        sheet.showErrorDialog(message)
    }
}
