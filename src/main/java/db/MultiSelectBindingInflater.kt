/*
 * Builds the multi-select row binding by inflating multi_select_option, attaching it to the parent
 * only when asked. It then looks up the checkbox, image, details and title in that order. The
 * first missing child stops the lookup and is reported by its resource name in a
 * NullPointerException. The root view must be a LinearLayout. The shared INFLATER instance is what
 * the adapter hands to SelectionViewHolder with type 0.
 */
package db

import app.R
import app.databinding.MultiSelectOptionBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperTextView

internal class MultiSelectBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> MultiSelectOptionBinding {

  override fun invoke(
    inflater: LayoutInflater,
    group: ViewGroup,
    isAttached: Boolean
  ): MultiSelectOptionBinding {
    // Inflating with attachToRoot false and adding the view by hand means the row itself is
    // returned, not the parent.
    val view = inflater.inflate(R.layout.multi_select_option, group, false)
    if(isAttached) group.addView(view)
    // Id of the required child currently looked up, reported if it is missing
    var missingId = R.id.checkBox
    val checkBox: AppCompatCheckBox? = ViewBindings.findChildViewById(view, R.id.checkBox)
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
            return MultiSelectOptionBinding(view as LinearLayout, checkBox, image, details, title)
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  companion object {
    val INFLATER = MultiSelectBindingInflater()
  }
}
