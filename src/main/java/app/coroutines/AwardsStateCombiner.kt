package app.coroutines

import android.graphics.Bitmap
import app.awards.list.BarcodeDisplay
import barcode.AwardsScreenBarcodePosition
import com.dorvono.peppersdk.model.awards.Award
import kotlin.coroutines.Continuation

/**
 * Combines the awards screen's flows (barcode, barcode position, wallet support, awards, loading)
 * into the state the list is drawn from. Without a barcode position the barcode is left out (and
 * the menu action hidden); while the awards load the state counts as from cache, so the list
 * shows the progress bar when it has nothing yet.
 */
class AwardsStateCombiner(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?, Any?, Any?, Any?, Any?) -> AwardsWalletState {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(
        barcode: Any?,
        position: Any?,
        walletSupported: Any?,
        awards: Any?,
        loading: Any?,
    ): AwardsWalletState {
        val barcodePosition = position as AwardsScreenBarcodePosition?
        val display = if (barcodePosition == AwardsScreenBarcodePosition.MENU_ACTION) BarcodeDisplay.MENU_ACTION else BarcodeDisplay.INLINE
        return AwardsWalletState(
            image = if (barcodePosition == null) null else barcode as Bitmap?,
            loyaltyBarcodeDisplay = display,
            showLabel = barcodePosition != null,
            awards = awards as List<Award>,
            fromCache = loading as Boolean,
        )
    }
}
