/*
 * Builds the quantity-stepper row binding from quantity_option, attaching it to the parent only
 * when asked. It then looks up the counter, image, minus button, plus button, details and title in
 * that order. The first child that is not found ends the lookup, and its resource name goes into a
 * NullPointerException. The root view must be a LinearLayout. The adapter uses the shared INFLATER
 * instance for view type 2.
 */
package db

import app.R
import app.databinding.QuantityOptionBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperTextView
import com.robinhood.ticker.TickerView

internal class QuantityBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> QuantityOptionBinding {

  override fun invoke(
    inflater: LayoutInflater,
    group: ViewGroup,
    isAttached: Boolean
  ): QuantityOptionBinding {
    // Passing false to inflate and adding the view separately keeps the row, not the parent, as
    // the returned view.
    val view = inflater.inflate(R.layout.quantity_option, group, false)
    if(isAttached) group.addView(view)
    // Id of the required child currently looked up, reported if it is missing
    var missingId = R.id.counterTv
    val counterTv: TickerView? = ViewBindings.findChildViewById(view, R.id.counterTv)
    if(counterTv != null) {
      missingId = R.id.image
      val image: ShapeableImageView? = ViewBindings.findChildViewById(view, R.id.image)
      if(image != null) {
        missingId = R.id.minusButton
        val minusButton: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.minusButton)
        if(minusButton != null) {
          missingId = R.id.plusButton
          val plusButton: ImageView? = ViewBindings.findChildViewById(view, R.id.plusButton)
          if(plusButton != null) {
            missingId = R.id.details
            val details: PepperTextView? = ViewBindings.findChildViewById(view, R.id.details)
            if(details != null) {
              missingId = R.id.title
              val title: PepperTextView? = ViewBindings.findChildViewById(view, R.id.title)
              if(title != null) {
                // The minus button is read as an AppCompatImageView and the plus button as a plain
                // ImageView, matching the types the binding constructor takes.
                return QuantityOptionBinding(view as LinearLayout, counterTv, image, minusButton, plusButton, details, title)
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  companion object {
    val INFLATER = QuantityBindingInflater()
  }
}
