/*
 * Gives the modifier adapter direct fields for the views that ProductModifierItemInflater binds:
 * the tappable header container, title, nested options list, quantity line, selection summary and
 * expand arrow.
 */
package modifier.edit

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.databinding.RvItemProductModifierBinding

class ProductModifierHolder(parent: ViewGroup) :
    BaseViewHolder<RvItemProductModifierBinding>(parent, ProductModifierItemInflater) {

    val container: LinearLayout = binding.containerLl

    val titleView: PepperTextView = binding.titleText

    val optionsList: RecyclerView = binding.optionsRv

    /**
     * Bound from details_type_text; ProductModifierAdapter uses it as the quantity line.
     */
    val quantityText: PepperTextView = binding.detailsTypeText

    val summaryText: PepperTextView = binding.optionNameText

    /**
     * Bound from add_btn_img; it is rotated to show whether the row is expanded.
     */
    val arrowIcon: ImageView = binding.addBtnImg
}
