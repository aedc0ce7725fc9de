/*
 * One snapshot of awards screen data, read by the mapper to build the grid and barcode header.
 */
package app.coroutines

import android.graphics.Bitmap
import app.awards.list.BarcodeDisplay
import com.dorvono.peppersdk.model.awards.Award

class AwardsWalletState(
    val image: Bitmap?,
    val loyaltyBarcodeDisplay: BarcodeDisplay,
    val showLabel: Boolean,
    val awards: List<Award>,
    val fromCache: Boolean
)
