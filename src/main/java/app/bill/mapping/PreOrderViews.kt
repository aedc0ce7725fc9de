package app.bill.mapping

import android.view.View
import androidx.core.os.bundleOf
import app.base.BaseActivity
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import app.dialogs.SimpleProductDialog
import modifier.edit.EditReferenceData
import app.maps.DialogFactory
import com.dorvono.peppersdk.model.order.OrderV4Item
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import products.Product

/*
 * What the ordering presenter (PreOrderOC2Presenter, through ParentPresenter.dispatch) shows on
 * its view, the ordering activity: the journey's errors as the app's dialogs, and the quick-add
 * sheet of a product without details to choose.
 */

/** The ordering activity this view is. */
private val PreOrderOC2View.activity: BaseActivity<*> get() = host as BaseActivity<*>

/** Shows a dialog of [type]; [message] replaces its body when given, [onButton] runs on its button. */
private fun PreOrderOC2View.showJourneyDialog(
    type: DialogType,
    message: String? = null,
    cancelable: Boolean = true,
    onButton: View.OnClickListener? = null,
) {
    val dialog: CustomDialogFragment = DialogFactory.create(type, null, null, message)
    if (onButton != null) dialog.buttonOneListener = onButton
    dialog.isCancelable = cancelable
    activity.showOrQueueDialog(dialog)
}

/** A request of the journey failed: its message, or the generic one, in an error dialog. */
fun PreOrderOC2View.showError(error: Throwable) {
    activity.showErrorDialog(error.message ?: activity.getString(R.string.unknown_error))
}

/** The journey cannot go on: the error's dialog closes the ordering screen. */
fun PreOrderOC2View.showFatalError(error: PreOrderUseCase.JourneyError.FatalError) {
    showJourneyDialog(DialogType.DIALOG_REST_ERROR, error.message, false) { activity.finish() }
}

/** Basket lines whose product left the menu were dropped. */
fun PreOrderOC2View.showBasketInvalidated() {
    showJourneyDialog(DialogType.DIALOG_PREORDER_BASKET_INVALIDATED)
}

/** A request of the journey failed with a message to show; the journey goes on. */
fun PreOrderOC2View.showGeneralError(error: PreOrderUseCase.JourneyError.GeneralError) {
    showJourneyDialog(DialogType.DIALOG_REST_ERROR, error.message)
}

/** The basket could not be priced from the basket screen: a plain error message. */
fun PreOrderOC2View.showBasketWarning(error: PreOrderUseCase.JourneyError.BasketCalculationError) {
    BasketErrorHandler(error, 1).invoke(this)
}

/** The basket could not be priced: a blocking error dialog; the journey returns to its first screen. */
fun PreOrderOC2View.showBasketError(error: PreOrderUseCase.JourneyError.BasketCalculationError) {
    BasketErrorHandler(error, 0).invoke(this)
}

/** The basket cannot be priced at all: the error's dialog closes the ordering screen. */
fun PreOrderOC2View.showFatalBasketError(error: PreOrderUseCase.JourneyError.BasketCalculationError) {
    showJourneyDialog(DialogType.DIALOG_REST_ERROR, error.message, false) { activity.finish() }
}

/** The venue takes no orders now; the dialog's button runs [onClose]. */
fun PreOrderOC2View.showLocationUnavailable(onClose: () -> Unit) {
    showJourneyDialog(DialogType.DIALOG_PREORDER_LOCATION_CLOSED_WARNING, null, false) { onClose() }
}

/** The venue has ordering switched off: the message closes the ordering screen. */
fun PreOrderOC2View.showOrderingDisabled() {
    showJourneyDialog(DialogType.DIALOG_ERROR, activity.getString(R.string.error_location_unavailable), false) { activity.finish() }
}

/** The ordering session ran out: the message closes the ordering screen, to start a new order. */
fun PreOrderOC2View.showOrderingSessionExpired() {
    showJourneyDialog(DialogType.DIALOG_ERROR, activity.getString(R.string.location_menu_order_expired_desc), false) { activity.finish() }
}

/** A deep link's product is not on the loaded menu. */
fun PreOrderOC2View.showFocusedProductNotAvailable() {
    showJourneyDialog(DialogType.DIALOG_FOCUSED_PRODUCT_UNAVAILABLE)
}

/** A deep link's category is not on the loaded menu. */
fun PreOrderOC2View.showFocusedCategoryNotAvailable() {
    showJourneyDialog(DialogType.DIALOG_FOCUSED_CATEGORY_UNAVAILABLE)
}

/** The applied gift card has nothing left on it. */
fun PreOrderOC2View.showGiftCardZeroBalance() {
    showJourneyDialog(DialogType.DIALOG_GIFTCARD_NO_BALANCE)
}

/**
 * [product] has no details to choose: the quick-add sheet opens for it, editing [currentMenu]
 * (a basket line) when one is given.
 */
@Suppress("UNUSED_PARAMETER")
fun PreOrderOC2View.showSimpleProduct(product: Product, isProductFocused: Boolean, currentMenu: OrderV4Item?) {
    val dialog = SimpleProductDialog()
    dialog.arguments = bundleOf(
        "product" to product,
        "editRef" to currentMenu?.let { EditReferenceData(it) },
    )
    try {
        dialog.show(activity.supportFragmentManager, "SimpleProductDialog")
    } catch (e: IllegalStateException) {
        // the sheet can't be shown once the state has been saved
    }
}

/**
 * The journey's summary changed. The summary itself is drawn by the journey's screens (menu
 * basket card, checkout), which watch the use case; the host only reacts when the venue no
 * longer takes orders, with the ordering-disabled message unless a dialog already shows (the
 * summary emits again on each change, and the journey's error may have shown it already).
 */
@Suppress("UNUSED_PARAMETER")
fun PreOrderOC2View.showSummary(summary: Any?, orderingAvailable: Boolean) {
    if (!orderingAvailable && activity.supportFragmentManager.findFragmentByTag("dialog") == null) {
        showOrderingDisabled()
    }
}
