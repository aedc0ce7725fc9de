/*
 * Builds PreOrderMainBinding by inflating the preorder layout, optionally attaching it to the
 * parent, and resolving each child view by id. Required views are looked up one after another, and
 * a missing one throws NullPointerException naming the resource, so a layout without one of them
 * fails at inflation instead of later. The app bar, toolbar and summary card get their own nested
 * binding objects. The placeholder alone is optional and may be null.
 */
package preorder2

import app.databinding.AppBarBinding
import app.databinding.PreOrderMainBinding
import app.databinding.ToolbarBinding
import app.databinding.ContentHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.MaxHeightFrameLayout
import com.elnono.tenants.tenantname.ui.customViews.menu_cat_picker.CategoriesPickerContainer

object PreorderMenuInflater : (LayoutInflater, ViewGroup?, Boolean) -> PreOrderMainBinding {
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): PreOrderMainBinding {
        // preorder menu layout
        val root = p0.inflate(2131558516, p1, false)
        // The view is inflated unattached and added here only when p2 is true. In that case the
        // parent must be non-null, or !! throws NullPointerException.
        if (p2) p1!!.addView(root)
        val view = root
        var id = R.id.cat_picker_content_container
        // findChildViewById searches the root's descendants. The id variable is reused for each
        // lookup so the error message can name whichever view was missing.
        var child: View? = ViewBindings.findChildViewById(view, id)
        // The cast also throws ClassCastException if the view exists but has a different type.
        val frameLayout = if (child != null) child as MaxHeightFrameLayout else throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        id = R.id.category_picker
        child = ViewBindings.findChildViewById(view, id)
        val picker = if (child != null) child as CategoriesPickerContainer else throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        id = R.id.item_collection_summary
        child = ViewBindings.findChildViewById(view, id)
        val summary = if (child != null) child as MaterialCardView else throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        id = R.id.empty
        child = ViewBindings.findChildViewById(view, id)
        // empty is kept as a plain View, so any view type is accepted for it.
        val empty = if (child != null) child else throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        id = R.id.app_bar
        child = ViewBindings.findChildViewById(view, id)
        val appBinding = if (child != null) child else throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Nested layouts are wrapped in their own binding objects rather than kept as single
        // views.
        val appBinding3 = AppBarBinding.bind(appBinding)
        id = R.id.toolbar
        child = ViewBindings.findChildViewById(view, id)
        val toolbarBinding = if (child != null) child else throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val toolbar = ToolbarBinding.bind(toolbarBinding)
        id = R.id.summary_card
        child = ViewBindings.findChildViewById(view, id)
        val toolbar2 = if (child != null) child else throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val toolbar4 = ContentHolder.bind(toolbar2)
        id = R.id.recycler
        child = ViewBindings.findChildViewById(view, id)
        val recycler = if (child != null) child as RecyclerView else throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        id = R.id.placeholder_tv
        child = ViewBindings.findChildViewById(view, id)
        val placeholderTv = if (child != null) child as PepperTextView else throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        id = R.id.progress_bar
        child = ViewBindings.findChildViewById(view, id)
        val progressBar = if (child != null) child as ProgressBar else throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // This view has no null check, and PreorderMenuAction switches to a different visibility
        // table when it is null.
        val placeholder: View? = ViewBindings.findChildViewById(view, R.id.placeholder)
        // The root must be a CoordinatorLayout, or the cast fails.
        return PreOrderMainBinding(view as CoordinatorLayout, frameLayout, picker, summary, empty, appBinding3, toolbar, toolbar4, recycler, placeholderTv, progressBar, placeholder)
    }
}
