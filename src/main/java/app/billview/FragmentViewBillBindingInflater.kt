/*
 * Builds a FragmentViewBillBinding by inflating one layout and looking up each required child view
 * by id. The lookups run in a fixed order inside run, and the first one that returns null leaves
 * the block early. The code after the block then throws a NullPointerException that names the
 * resource whose lookup failed. Only when every view is found does the block return a binding,
 * with the views passed in the constructor's parameter order.
 */
package app.billview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentViewBillBinding
import app.util.ViewHelpers
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView

object FragmentViewBillBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentViewBillBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentViewBillBinding {
    // Inflating with attachToParent false returns the layout root itself, which the FrameLayout
    // cast below relies on; attaching is done by hand next.
    val view = inflater.inflate(2131558530, parent, false)
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or !! throws.
      parent!!.addView(view)
    }
    // Holds the id of the lookup in progress so a missing view can be reported.
    var missingId = 2131361893
    // return@run leaves only this block, not invoke, so control falls through to the error path.
    run {
      // A view of the wrong type fails the cast with ClassCastException instead of the
      // missing-view error; only a null lookup reaches return@run.
      val secondListRecycler = ViewHelpers.findChildViewById(view, 2131361893) as RecyclerView? ?: return@run
      // missingId advances before each lookup, so after an early exit it holds the failing id; for
      // example, if the payButton lookup returns null, the message names that button's resource.
      missingId = 2131361894
      val secondListCard = ViewHelpers.findChildViewById(view, 2131361894) as MaterialCardView? ?: return@run
      missingId = 2131361895
      val secondListTitle = ViewHelpers.findChildViewById(view, 2131361895) as PepperTextView? ?: return@run
      missingId = 2131362090
      val contentContainer = ViewHelpers.findChildViewById(view, 2131362090) as NestedScrollView? ?: return@run
      missingId = 2131362397
      val firstListRecycler = ViewHelpers.findChildViewById(view, 2131362397) as RecyclerView? ?: return@run
      missingId = 2131362398
      val firstListCard = ViewHelpers.findChildViewById(view, 2131362398) as MaterialCardView? ?: return@run
      missingId = 2131362497
      val mpoPlaceholderBody = ViewHelpers.findChildViewById(view, 2131362497) as PepperTextView? ?: return@run
      missingId = 2131362498
      val mpoPlaceholderContainer = ViewHelpers.findChildViewById(view, 2131362498) as LinearLayout? ?: return@run
      missingId = 2131362499
      val mpoPlaceholderIcon = ViewHelpers.findChildViewById(view, 2131362499) as ImageView? ?: return@run
      missingId = 2131362500
      val mpoPlaceholderText = ViewHelpers.findChildViewById(view, 2131362500) as PepperTextView? ?: return@run
      missingId = 2131362583
      val floatingButton = ViewHelpers.findChildViewById(view, 2131362583) as FloatingActionButton? ?: return@run
      missingId = 2131362619
      val payButton = ViewHelpers.findChildViewById(view, 2131362619) as PepperButton? ?: return@run
      missingId = 2131362631
      val buttonsContainer = ViewHelpers.findChildViewById(view, 2131362631) as LinearLayout? ?: return@run
      missingId = 2131362639
      val paymentsControlCard = ViewHelpers.findChildViewById(view, 2131362639) as MaterialCardView? ?: return@run
      missingId = 2131362640
      val thirdListRecycler = ViewHelpers.findChildViewById(view, 2131362640) as RecyclerView? ?: return@run
      missingId = 2131362641
      val thirdListCard = ViewHelpers.findChildViewById(view, 2131362641) as MaterialCardView? ?: return@run
      missingId = 2131362642
      val thirdListTitle = ViewHelpers.findChildViewById(view, 2131362642) as PepperTextView? ?: return@run
      missingId = 2131362660
      val placeholderContainer = ViewHelpers.findChildViewById(view, 2131362660) as LinearLayout? ?: return@run
      missingId = 2131362661
      val placeholderText = ViewHelpers.findChildViewById(view, 2131362661) as PepperTextView? ?: return@run
      missingId = 2131362835
      val secondaryButton = ViewHelpers.findChildViewById(view, 2131362835) as PepperButton? ?: return@run
      missingId = 2131362962
      val fourthListRecycler = ViewHelpers.findChildViewById(view, 2131362962) as RecyclerView? ?: return@run
      missingId = 2131362963
      val fourthListCard = ViewHelpers.findChildViewById(view, 2131362963) as MaterialCardView? ?: return@run
      missingId = 2131362964
      val fourthListTitle = ViewHelpers.findChildViewById(view, 2131362964) as PepperTextView? ?: return@run
      // Argument order must match FragmentViewBillBinding's constructor, and the layout root must
      // be a FrameLayout or the cast throws.
      return FragmentViewBillBinding(
        view as FrameLayout, secondListRecycler,
        secondListCard, secondListTitle, contentContainer, firstListRecycler, firstListCard,
        mpoPlaceholderBody, mpoPlaceholderContainer, mpoPlaceholderIcon, mpoPlaceholderText, floatingButton,
        payButton, buttonsContainer, paymentsControlCard, thirdListRecycler,
        thirdListCard, thirdListTitle, placeholderContainer, placeholderText,
        secondaryButton, fourthListRecycler, fourthListCard, fourthListTitle
      )
    }
    // Reached only after an early exit; getResourceName turns the numeric id into a readable name
    // for the message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
