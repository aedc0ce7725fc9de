/*
 * Inflates the recent orders row and builds its binding by finding each required child view by id.
 * The layout is always inflated detached and then added to the parent only when asked. The lookups
 * are nested, so each runs only after the previous one found its view. The binding is returned
 * from the innermost lookup; if any lookup is null, the chain stops and the method throws, naming
 * the id that was not found.
 */
package app.menu

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import app.databinding.RecentOrdersBinding

/**
 * Inflates the recent orders row layout into a [RecentOrdersBinding].
 */
internal object RecentOrdersInflater : (LayoutInflater, ViewGroup, Boolean) -> RecentOrdersBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): RecentOrdersBinding {
    // Inflating detached makes inflate return the row itself, which the binding needs as its root.
    val root = inflater.inflate(R.layout.rv_item_menu_recent_orders, parent, false)
    if (attachToParent) {
      parent.addView(root)
    }

    // missingId is set just before each lookup, so after a failed chain it holds the first id not
    // found. For example, if actionBtn and contentText are found but dateText is not, it holds
    // R.id.dateText.
    var missingId: Int
    missingId = R.id.actionBtn
    (ViewBindings.findChildViewById<View>(root, R.id.actionBtn) as ImageButton?)?.also { actionBtn ->
      missingId = R.id.contentText
      (ViewBindings.findChildViewById<View>(root, R.id.contentText) as PepperTextView?)?.also { contentText ->
        missingId = R.id.dateText
        (ViewBindings.findChildViewById<View>(root, R.id.dateText) as PepperTextView?)?.also { dateText ->
          missingId = R.id.moneyText
          (ViewBindings.findChildViewById<View>(root, R.id.moneyText) as PepperTextView?)?.also { moneyText ->
            missingId = R.id.titleText
            (ViewBindings.findChildViewById<View>(root, R.id.titleText) as PepperTextView?)?.also { titleText ->
              return RecentOrdersBinding(
                root as LinearLayout,
                actionBtn,
                contentText,
                dateText,
                moneyText,
                titleText,
              )
            }
          }
        }
      }
    }
    // getResourceName turns the id into its package:type/entry name for the error message.
    val missingName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: ${missingName}")
  }
}
