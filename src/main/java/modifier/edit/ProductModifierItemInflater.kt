/*
 * Inflates the modifier row layout and binds its six child views by id, the way a generated view
 * binding would. Being a function of inflater, parent and attach flag, it is passed to
 * BaseViewHolder as the holder's inflate step. The views are looked up one after another, and a
 * binding is returned only when all of them are found. The first missing view ends the chain with
 * an exception that names its resource.
 */
package modifier.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.RvItemProductModifierBinding

object ProductModifierItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> RvItemProductModifierBinding {

    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        isAttachedToParent: Boolean
    ): RvItemProductModifierBinding {
        // Inflated unattached so that the returned view is the row itself rather than the parent;
        // attaching is done by hand just below.
        val inflatedView = layoutInflater.inflate(R.layout.rv_item_product_modifier, viewGroup, false)
        if (isAttachedToParent) {
            // A null parent with attaching requested fails here with a NullPointerException.
            viewGroup!!.addView(inflatedView)
        }

        // Tracks the view being looked up so a missing one can be reported by name
        var resId = R.id.add_btn_img
        val addBtnImg = ViewBindings.findChildViewById<ImageView>(inflatedView, R.id.add_btn_img)
        if (addBtnImg != null) {
            resId = R.id.container_ll
            val containerLl = ViewBindings.findChildViewById<LinearLayout>(inflatedView, R.id.container_ll)
            if (containerLl != null) {
                resId = R.id.options_rv
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflatedView, R.id.options_rv)
                if (recyclerView != null) {
                    resId = R.id.details_type_text
                    val detailsTypeText = ViewBindings.findChildViewById<PepperTextView>(inflatedView, R.id.details_type_text)
                    if (detailsTypeText != null) {
                        resId = R.id.option_name_text
                        val optionNameText = ViewBindings.findChildViewById<PepperTextView>(inflatedView, R.id.option_name_text)
                        if (optionNameText != null) {
                            resId = R.id.title_text
                            val titleText = ViewBindings.findChildViewById<PepperTextView>(inflatedView, R.id.title_text)
                            if (titleText != null) {
                                // The root view must be a LinearLayout, or this cast throws.
                                return RvItemProductModifierBinding(
                                    inflatedView as LinearLayout,
                                    addBtnImg,
                                    containerLl,
                                    recyclerView,
                                    detailsTypeText,
                                    optionNameText,
                                    titleText
                                )
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed; resId still holds that view's id, so the message
        // names it, for example container_ll when add_btn_img was found but container_ll was not.
        val resourceName = inflatedView.resources.getResourceName(resId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
