/*
 * Inflates one layout, finds eighteen required child views by id under its root, and returns them
 * with the root cast to LinearLayout as a FragmentBillSplitByPercentBinding. The singleton is
 * itself a function of (inflater, parent, attachToParent), so it can be passed wherever a binding
 * factory of that shape is taken. Lookups run in a fixed order, each nested inside the previous
 * null check, and the id variable is updated before each one. The first missing view therefore
 * stops the chain, and its resource name goes into the thrown NullPointerException. Nothing is
 * cached, so each call inflates a fresh view tree.
 */
package fenrotec

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.elnono.tenants.tenantname.R
import com.google.android.material.card.MaterialCardView
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView
import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText
import com.robinhood.ticker.TickerView
import databinding.FragmentBillSplitByPercentBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.viewbinding.ViewBindings as ViewLookup

/**
 * As an object with an invoke operator, FenroTecByPercentBindingInflater(inflater, parent, false)
 * can be called directly or passed as a function reference. It holds no state, so calls from any
 * number of screens do not interfere.
 */
object FenroTecByPercentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentBillSplitByPercentBinding {

    override fun invoke(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentBillSplitByPercentBinding {
        // The parent is passed so the root gets layout params generated from it. attachToRoot is
        // false so that inflate returns the inflated root itself rather than the parent; attaching
        // is done by hand below.
        val root = inflater.inflate(2131558489, viewGroup, false)
        if (attachToParent) {
            // With attachToParent true and a null parent, the !! throws a NullPointerException
            // before any view lookup.
            viewGroup!!.addView(root)
        }
        // The id of the view being looked up, reported if it is missing
        var id = 2131362020
        // findChildViewById searches the root's descendants and returns null if no view has that
        // id. If a view exists but is of a different class, the nullable cast still throws
        // ClassCastException, so a type mismatch is not reported as a missing view.
        val button1 = ViewLookup.findChildViewById(root, 2131362020) as PepperButton?
        if (button1 != null) {
            id = 2131362150
            val imageView1 = ViewLookup.findChildViewById(root, 2131362150) as ImageView?
            if (imageView1 != null) {
                // Each step repeats the pattern: set id, look up, and continue only on non-null.
                // Example: if view 2131362151 is absent, the lookups for 2131362020 and 2131362150
                // succeed and id is set to 2131362151 here. That lookup then returns null, every
                // deeper block is skipped, and control falls through to the error report with id
                // still 2131362151.
                id = 2131362151
                val imageView2 = ViewLookup.findChildViewById(root, 2131362151) as ImageView?
                if (imageView2 != null) {
                    id = 2131362372
                    // This lookup passes the R.id constant rather than a literal, but a null
                    // result is reported under the literal just stored in id.
                    val imageView3 = ViewLookup.findChildViewById(root, R.id.fenroTecByPercentDecreaseGuestsButton) as PepperTextView?
                    if (imageView3 != null) {
                        id = 2131362373
                        // As with the lookup above, the R.id constant is searched and the literal
                        // in id is the one reported.
                        val imageView4 = ViewLookup.findChildViewById(root, R.id.fenroTecByPercentDecreaseSharesButton) as PepperTextView?
                        if (imageView4 != null) {
                            id = 2131362587
                            val textView = ViewLookup.findChildViewById(root, 2131362587) as PepperTextView?
                            if (textView != null) {
                                id = 2131362619
                                val button2 = ViewLookup.findChildViewById(root, 2131362619) as PepperButton?
                                if (button2 != null) {
                                    id = 2131362838
                                    val linearLayout1 =
                                        ViewLookup.findChildViewById(root, 2131362838) as LinearLayout?
                                    if (linearLayout1 != null) {
                                        id = 2131362839
                                        val textView2 =
                                            ViewLookup.findChildViewById(root, 2131362839) as PepperTextView?
                                        if (textView2 != null) {
                                            id = 2131362840
                                            // TickerView comes from the com.robinhood.ticker
                                            // library; like every view here, it is only located,
                                            // not configured.
                                            val tickerView1 =
                                                ViewLookup.findChildViewById(root, 2131362840) as TickerView?
                                            if (tickerView1 != null) {
                                                id = 2131362841
                                                val linearLayout2 =
                                                    ViewLookup.findChildViewById(root, 2131362841) as LinearLayout?
                                                if (linearLayout2 != null) {
                                                    id = 2131362842
                                                    val textView3 =
                                                        ViewLookup.findChildViewById(root, 2131362842) as PepperTextView?
                                                    if (textView3 != null) {
                                                        id = 2131362843
                                                        val tickerView2 =
                                                            ViewLookup.findChildViewById(root, 2131362843) as TickerView?
                                                        if (tickerView2 != null) {
                                                            id = 2131362969
                                                            val customFontTextView =
                                                                ViewLookup.findChildViewById(
                                                                    root,
                                                                    2131362969
                                                                ) as CustomFontTextView?
                                                            if (customFontTextView != null) {
                                                                id = 2131363053
                                                                val materialCardView =
                                                                    ViewLookup.findChildViewById(
                                                                        root,
                                                                        2131363053
                                                                    ) as MaterialCardView?
                                                                if (materialCardView != null) {
                                                                    id = 2131363054
                                                                    val textView4 =
                                                                        ViewLookup.findChildViewById(
                                                                            root,
                                                                            2131363054
                                                                        ) as PepperTextView?
                                                                    if (textView4 != null) {
                                                                        id = 2131363055
                                                                        // Views of custom classes such as MoneyEditText are
                                                                        // created by the inflate call; here they are only
                                                                        // found and cast.
                                                                        val moneyEditText =
                                                                            ViewLookup.findChildViewById(
                                                                                root,
                                                                                2131363055
                                                                            ) as MoneyEditText?
                                                                        if (moneyEditText != null) {
                                                                            id = 2131363056
                                                                            val appCompatImageView =
                                                                                ViewLookup.findChildViewById(
                                                                                    root,
                                                                                    2131363056
                                                                                ) as AppCompatImageView?
                                                                            if (appCompatImageView != null) {
                                                                                // Reached only when all eighteen lookups returned
                                                                                // non-null. The root cast throws ClassCastException
                                                                                // if the layout's top view is not a LinearLayout.
                                                                                // The positional arguments must keep the binding
                                                                                // constructor's order, because several share a type
                                                                                // (six PepperTextView, two each of PepperButton,
                                                                                // ImageView, LinearLayout and TickerView), so
                                                                                // swapping two of the same type would still compile.
                                                                                return FragmentBillSplitByPercentBinding(
                                                                                    root as LinearLayout,
                                                                                    button1,
                                                                                    imageView1,
                                                                                    imageView2,
                                                                                    imageView3,
                                                                                    imageView4,
                                                                                    textView,
                                                                                    button2,
                                                                                    linearLayout1,
                                                                                    textView2,
                                                                                    tickerView1,
                                                                                    linearLayout2,
                                                                                    textView3,
                                                                                    tickerView2,
                                                                                    customFontTextView,
                                                                                    materialCardView,
                                                                                    textView4,
                                                                                    moneyEditText,
                                                                                    appCompatImageView,
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, so id holds the missing view's id.
        // getResourceName turns it into a package:type/name string, or throws
        // Resources.NotFoundException if the id is not a known resource.
        val resourceName = root.resources.getResourceName(id)
        // Whichever of the eighteen views is missing, the exception type is the same; only the
        // message tells which one.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
