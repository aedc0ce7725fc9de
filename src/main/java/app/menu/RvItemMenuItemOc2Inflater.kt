/*
 * Inflates the menu product row and builds its binding by looking up each required child view by
 * id in a fixed, nested order. The layout is always inflated detached, then added to the parent
 * only when attachToParent is true. missingId records the id currently being looked up, so if any
 * lookup returns null the chain falls through and a NullPointerException names that view. The
 * iconBorder view must be found for the binding to be built, even though it is not passed into the
 * binding. Only when every lookup succeeds is the binding built, with the root cast to
 * ConstraintLayout.
 */
package app.menu

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import app.databinding.MenuItemOc2Binding

/**
 * Inflates the menu product row layout into a [MenuItemOc2Binding].
 */
internal object RvItemMenuItemOc2Inflater : (LayoutInflater, ViewGroup, Boolean) -> MenuItemOc2Binding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): MenuItemOc2Binding {
    // Inflating detached returns the row's own root view rather than the parent.
    val root = inflater.inflate(R.layout.rv_item_menu_item_oc2, parent, false)
    if (attachToParent) {
      parent.addView(root)
    }

    // Updated just before each lookup, so after a failed chain it names the first id that was not
    // found, such as R.id.details when only count was found.
    var missingId: Int
    missingId = R.id.count
    (ViewBindings.findChildViewById<View>(root, R.id.count) as ImageView?)?.also { count ->
      missingId = R.id.details
      (ViewBindings.findChildViewById<View>(root, R.id.details) as PepperTextView?)?.also { details ->
        missingId = R.id.iconBorder
        (ViewBindings.findChildViewById<View>(root, R.id.iconBorder) as LinearLayout?)?.also { _ ->
          missingId = R.id.itemListingText
          (ViewBindings.findChildViewById<View>(root, R.id.itemListingText) as PepperTextView?)?.also { itemListingText ->
            missingId = R.id.itemSubtitle
            (ViewBindings.findChildViewById<View>(root, R.id.itemSubtitle) as PepperTextView?)?.also { itemSubtitle ->
              missingId = R.id.itemThumbnail
              (ViewBindings.findChildViewById<View>(root, R.id.itemThumbnail) as ShapeableImageView?)?.also { itemThumbnail ->
                missingId = R.id.itemThumbnailContainer
                (ViewBindings.findChildViewById<View>(root, R.id.itemThumbnailContainer) as LinearLayout?)?.also { itemThumbnailContainer ->
                  missingId = R.id.moneyText
                  (ViewBindings.findChildViewById<View>(root, R.id.moneyText) as PepperTextView?)?.also { moneyText ->
                    return MenuItemOc2Binding(
                      root as ConstraintLayout,
                      count,
                      details,
                      itemListingText,
                      itemSubtitle,
                      itemThumbnail,
                      itemThumbnailContainer,
                      moneyText,
                    )
                  }
                }
              }
            }
          }
        }
      }
    }
    // The id is turned into its readable resource name for the exception text.
    val missingName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: ${missingName}")
  }
}
