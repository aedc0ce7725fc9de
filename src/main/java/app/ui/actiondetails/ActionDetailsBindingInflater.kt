/*
 * Inflates the action details layout and looks up each required child view by id. It fails with a
 * NullPointerException naming the resource as soon as any view is absent. As a singleton
 * three-argument function, it can be handed over as a binding factory. The nested trx container is
 * searched on its own, and its four children are wrapped in a ContentHolder. Every resolved view
 * is then passed, in a fixed order, to the FragmentHistoryItemDetailsBinding constructor.
 */
package app.ui.actiondetails

import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import app.databinding.ContentHolder
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.FragmentHistoryItemDetailsBinding
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioImageView
import com.elnono.tenants.tenantname.ui.customViews.IconTextView

/**
 * Holds no state, so the one instance can serve every inflation.
 */
object ActionDetailsBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentHistoryItemDetailsBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentHistoryItemDetailsBinding {
        // Inflates with attachToRoot always false so the inflated view itself is returned rather
        // than the parent. Attaching is done by hand below, and a non-null root still supplies
        // layout params.
        val view: View = inflater.inflate(2131558500, root, false)
        if (attachToRoot) {
            // The non-null assertion means that a call with attachToRoot true and a null root
            // throws.
            root!!.addView(view)
        }

        // A missing view reaches missingView through the elvis operator, while a view of the wrong
        // class throws ClassCastException at the cast instead.
        val actionTypeLabel = ViewBindings.findChildViewById<View>(view, R.id.actionTypeLabel) as IconTextView?
            ?: missingView(view, 2131361850)

        val summaryText = ViewBindings.findChildViewById<View>(view, R.id.summaryText) as PepperTextView?
            ?: missingView(view, 2131362144)

        val description = ViewBindings.findChildViewById<View>(view, R.id.description) as PepperTextView?
            ?: missingView(view, 2131362175)

        // No cast here, so any view class is accepted for the divider.
        val divider = ViewBindings.findChildViewById<View>(view, R.id.actionDetailsDivider)
            ?: missingView(view, 2131362193)

        val emailButton = ViewBindings.findChildViewById<View>(view, R.id.emailButton) as PepperButton?
            ?: missingView(view, 2131362222)

        val amount = ViewBindings.findChildViewById<View>(view, R.id.amount) as PepperTextView?
            ?: missingView(view, 2131362288)

        // The next four lookups search only inside trx, so matching ids elsewhere in the layout
        // would not satisfy them.
        val trx = ViewBindings.findChildViewById<View>(view, R.id.trx)
            ?: missingView(view, 2131362433)
        val date = ViewBindings.findChildViewById<View>(trx, R.id.date) as PepperTextView?
            ?: missingView(trx, 2131361888)
        val listingImage = ViewBindings.findChildViewById<View>(trx, R.id.listingImage) as AspectRatioImageView?
            ?: missingView(trx, 2131362362)
        val merchantDetails = ViewBindings.findChildViewById<View>(trx, R.id.merchantDetails) as LinearLayout?
            ?: missingView(trx, 2131362594)
        val title = ViewBindings.findChildViewById<View>(trx, R.id.titleText) as PepperTextView?
            ?: missingView(trx, 2131362965)

        // trx must be a FrameLayout, or this cast throws.
        val merchantHeader = ContentHolder(trx as FrameLayout, date, listingImage, merchantDetails, title, 5)
        val entryTable = ViewBindings.findChildViewById<View>(view, R.id.entryTable) as TableLayout?
            ?: missingView(view, 2131362687)

        val totalValue = ViewBindings.findChildViewById<View>(view, R.id.totalValue) as PepperTextView?
            ?: missingView(view, 2131362898)

        // required by the layout, but not held by the binding
        ViewBindings.findChildViewById<View>(view, R.id.subtotalValue) as PepperTextView?
            ?: missingView(view, 2131362942)

        val tipValue = ViewBindings.findChildViewById<View>(view, R.id.tipValue) as PepperTextView?
            ?: missingView(view, 2131362955)

        val tipRow = ViewBindings.findChildViewById<View>(view, R.id.tipRow) as TableRow?
            ?: missingView(view, 2131362957)

        val billTotalValue = ViewBindings.findChildViewById<View>(view, R.id.billTotalValue) as PepperTextView?
            ?: missingView(view, 2131362979)

        val discountValue = ViewBindings.findChildViewById<View>(view, R.id.discountValue) as PepperTextView?
            ?: missingView(view, 2131363015)

        // The root must be a LinearLayout, and the arguments must stay in the order the binding
        // constructor declares.
        return FragmentHistoryItemDetailsBinding(
            view as LinearLayout,
            actionTypeLabel,
            summaryText,
            description,
            divider,
            emailButton,
            amount,
            merchantHeader,
            entryTable,
            totalValue,
            tipValue,
            tipRow,
            billTotalValue,
            discountValue
        )
    }

    /**
     * Returning Nothing lets every elvis chain above type-check as non-null. The message names the
     * id passed here, which is looked up separately from the R.id used in the search, and
     * getResourceName throws Resources.NotFoundException for an unknown id.
     */
    private fun missingView(parent: View, id: Int): Nothing {
        val resourceName = parent.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
