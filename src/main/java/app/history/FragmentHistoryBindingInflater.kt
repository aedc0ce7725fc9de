/*
 * Inflates the history layout and binds its list and two progress indicators, and throws if any of
 * them is absent.
 */
package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.FragmentHistoryBinding

object FragmentHistoryBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentHistoryBinding {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean,
  ): FragmentHistoryBinding {
    // The view is inflated detached and added to p2 only when p3 is set, so p2 must then be
    // non-null.
    val root = p1.inflate(R.layout.fragment_history, p2, false)
    if (p3) {
      p2!!.addView(root)
    }
    // id holds the last id looked up, so the exception names the first missing view. Views are
    // checked in this order: list, loading indicator, refresh indicator.
    var id = 2131361873
    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131361873)
    if (recyclerView != null) {
      id = 2131362601
      val loadingIndicator = ViewBindings.findChildViewById<CircularProgressIndicator>(root, 2131362601)
      if (loadingIndicator != null) {
        id = 2131362684
        val refreshIndicator = ViewBindings.findChildViewById<CircularProgressIndicator>(root, 2131362684)
        if (refreshIndicator != null) {
          return FragmentHistoryBinding(root as FrameLayout, recyclerView, loadingIndicator, refreshIndicator)
        }
      }
    }
    val resourceName = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
