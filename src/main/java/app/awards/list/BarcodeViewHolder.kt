/*
 * Holds references to the title text, barcode image and nullable container views of a list row
 * built on a LinearLayout.
 */
package app.awards.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.elnono.base.ui.custom_views.PepperTextView

class BarcodeViewHolder(
    val titleView: PepperTextView,
    val barcodeImageView: ImageView,
    val container: View?,
    layout: LinearLayout
) : BaseViewHolder(layout) {
}
