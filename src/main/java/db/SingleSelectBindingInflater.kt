/*
 * Builds the single-select row binding from single_select_option, attaching it to the parent only
 * when asked. It looks up the radio button, image, details and title in that order, and reports
 * the first missing one by resource name in a NullPointerException. The root view must be a
 * LinearLayout. The adapter passes the shared INFLATER to SelectionViewHolder with type 1 for view
 * type 0.
 */
package db

import app.R
import app.databinding.SingleSelectOptionBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperTextView

internal class SingleSelectBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> SingleSelectOptionBinding {

  override fun invoke(
    inflater: LayoutInflater,
    group: ViewGroup,
    isAttached: Boolean
  ): SingleSelectOptionBinding {
    val view = inflater.inflate(R.layout.single_select_option, group, false)
    if(isAttached) group.addView(view)
    // Id of the required child currently looked up, reported if it is missing
    var missingId = R.id.checkBox
    // The checkBox id here holds a RadioButton, unlike the multi-select layout's
    // AppCompatCheckBox.
    val checkBox: RadioButton? = ViewBindings.findChildViewById(view, R.id.checkBox)
    if(checkBox != null) {
      missingId = R.id.image
      val image: ShapeableImageView? = ViewBindings.findChildViewById(view, R.id.image)
      if(image != null) {
        missingId = R.id.details
        val details: PepperTextView? = ViewBindings.findChildViewById(view, R.id.details)
        if(details != null) {
          missingId = R.id.title
          val title: PepperTextView? = ViewBindings.findChildViewById(view, R.id.title)
          if(title != null) {
            return SingleSelectOptionBinding(view as LinearLayout, checkBox, image, details, title)
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  companion object {
    val INFLATER = SingleSelectBindingInflater()
  }
}
