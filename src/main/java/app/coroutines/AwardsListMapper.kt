/*
 * Turns awards wallet state into the flat list of grid items shown by the awards adapter, and
 * reports add-to-wallet failures. A mapper instance routes its argument by type to one of two
 * fragment extensions. State mapping adds an optional barcode header, then an optional placeholder
 * image, then the awards packed into rows of six columns. A row is padded with a spacer whenever
 * the next award does not fit or has a different span.
 */
package app.coroutines

import app.analytics.AnalyticsTracker
import app.awards.list.AwardContent
import app.awards.list.BarcodeDisplay
import app.awards.list.ContentItem
import app.awards.list.ImageContent
import app.awards.list.SpacerContent
import app.awards.list.UserBarcodeHeader
import app.text.NamedValue
import app.dialogs.ErrorDialogs
import java.util.concurrent.CancellationException

// Number of columns in the awards grid
private const val GRID_SPAN = 6

/**
 * Callback of the awards list: type 0 maps a new [AwardsWalletState], any other type handles an
 * add-to-wallet error.
 */
class AwardsListMapper(val fragment: AwardsListFragment, val type: Int) : (Any?) -> Any? {

    /**
     * The result is always Unit; the argument is cast unchecked, so a value of the wrong type
     * throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> fragment.mapWalletState(value as AwardsWalletState)
            else -> fragment.handleAddToWalletError(value as Throwable)
        }
        return Unit
    }
}

// region State mapping
private fun AwardsListFragment.mapWalletState(state: AwardsWalletState) {
    val barcodeBitmap = state.image
    val awards = state.awards
    // While loading, the placeholder is only kept when it is already shown
    val showFullWidthPlaceholder =
        (!state.fromCache || adapter.value.currentList.any { it is ImageContent }) && awards.isEmpty()
    val barcodeDisplay = state.loyaltyBarcodeDisplay
    val contentItems = ArrayList<ContentItem>(awards.size).apply {
        if (barcodeBitmap != null && barcodeDisplay == BarcodeDisplay.INLINE) {
            val barcodeLabel = resourceManager.getString(2131952236)
            add(UserBarcodeHeader(barcodeLabel, barcodeBitmap, state.showLabel))
        }
        if (showFullWidthPlaceholder) {
            val url = "https://media.assets.example/tenants/" +
                configDataManager.tenantId + "/app_assets/no_awards_placeholder"
            val altText = resourceManager.getString(2131951880)
            add(ImageContent(url, altText))
        }
        var columnsLeft = GRID_SPAN
        awards.forEachIndexed { index, award ->
            val span = AwardsListFragment.spanCountFor(award)
            val previous = awards.getOrNull(index - 1)
            // When the span differs from the previous award, a partly filled row is padded and a
            // new row started.
            if (previous != null && AwardsListFragment.spanCountFor(previous) != span && columnsLeft < GRID_SPAN) {
                add(SpacerContent(columnsLeft))
                columnsLeft = GRID_SPAN
            }
            when {
                columnsLeft >= span -> {
                    add(AwardContent(award, span))
                    columnsLeft -= span
                }
                else -> {
                    add(SpacerContent(columnsLeft))
                    add(AwardContent(award, span))
                    columnsLeft = GRID_SPAN - span
                }
            }
            // Resetting a full row keeps the span-change check above from adding a zero-width
            // spacer.
            if (columnsLeft == 0) {
                columnsLeft = GRID_SPAN
            }
        }
    }
    // The second argument is the commit callback that ListAdapter runs once the new list has been
    // applied.
    adapter.value.submitList(contentItems, AwardsProgressUpdate(this, state.fromCache, awards))
    // The menu item is visible only for MENU_ACTION, while INLINE puts the barcode in the list
    // instead; a null menuItem is skipped.
    menuItem?.isVisible = barcodeDisplay == BarcodeDisplay.MENU_ACTION
}
// endregion

private fun AwardsListFragment.handleAddToWalletError(error: Throwable) {
    // Cancellation is not treated as a failure: it is neither logged nor shown.
    if (error !is CancellationException) {
        AnalyticsTracker.logEvent("Add_To_Wallet_Error", "Error" to error.message)
        // The analytics event is logged in every case, but the dialog is shown only while the
        // fragment is resumed.
        if (isResumed) {
            val walletName = getString(2131952461)
            val text = getString(2131953028, NamedValue("walletName", walletName))
            ErrorDialogs.show(text, error.message, childFragmentManager)
        }
    }
}
