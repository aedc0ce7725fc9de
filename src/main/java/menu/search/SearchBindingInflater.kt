/*
 * Builds a MenuSearchBinding from an inflated view. The binding gathers fifteen required child
 * views, and two of them are wrapped in their own nested bindings. Each view is looked up in a
 * fixed order, and `id` is updated before every lookup. The first view that cannot be found stops
 * the chain, and its resource name goes into the exception. Only when every lookup succeeds is the
 * binding built, with the inflated root cast to CoordinatorLayout.
 */
package menu.search

import databinding.MenuFiltersBinding
import databinding.MenuSearchBinding
import app.databinding.ContentHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout

/**
 * Implemented as a three-argument function, so it can be passed where an inflate function taking
 * an inflater, an optional parent and an attach flag is expected.
 */
object SearchBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> MenuSearchBinding {
    /**
     * p2 is only used as the parent for layout params and, when p3 is true, as the view to attach
     * to.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): MenuSearchBinding {
        // Inflates with attachToRoot false so that `view` is the inflated root itself; attaching
        // is handled separately below.
        val view = p1.inflate(2131558512, p2, false)
        // When p3 is true, p2 must be non-null, or `p2!!` throws before any lookup is done.
        if (p3) {
            p2!!.addView(view)
        }
        // Tracks the id of the view being looked up, for the error message
        var id = 2131361852
        // Each lookup searches below the inflated root, and the next lookup runs only if this one
        // returned non-null. If, for example, the first three views are found but contentContainer
        // is missing, `id` still holds contentContainer's id when control falls through to the
        // throw.
        val filterButton = ViewBindings.findChildViewById<BadgeIconButton>(view, 2131361852)
        if (filterButton != null) {
            id = 2131361954
            val backButton = ViewBindings.findChildViewById<ImageButton>(view, 2131361954)
            if (backButton != null) {
                id = 2131362090
                val contentContainer = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362090)
                if (contentContainer != null) {
                    id = 2131362094
                    val filtersOverlay = ViewBindings.findChildViewById<View>(view, 2131362094)
                    if (filtersOverlay != null) {
                        id = 2131362370
                        val filtersView = ViewBindings.findChildViewById<View>(view, 2131362370)
                        if (filtersView != null) {
                            // The filters child view is wrapped in its own MenuFiltersBinding.
                            // That bind call can throw for its own missing views before this chain
                            // goes any further.
                            val filtersLayout = MenuFiltersBinding.bind(filtersView)
                            id = 2131362376
                            val basketBarView = ViewBindings.findChildViewById<View>(view, 2131362376)
                            if (basketBarView != null) {
                                // The basket bar child is wrapped in ContentHolder, whose root and
                                // tickers are used later by the search handler.
                                val basketBar = ContentHolder.bind(basketBarView)
                                id = 2131362478
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362478)
                                if (recyclerView != null) {
                                    id = 2131362660
                                    val placeholderContainer =
                                        ViewBindings.findChildViewById<LinearLayout>(view, 2131362660)
                                    if (placeholderContainer != null) {
                                        id = 2131362661
                                        val placeholderText =
                                            ViewBindings.findChildViewById<PepperTextView>(view, 2131362661)
                                        if (placeholderText != null) {
                                            id = 2131362684
                                            val progressBar =
                                                ViewBindings.findChildViewById<ProgressBar>(view, 2131362684)
                                            if (progressBar != null) {
                                                id = 2131362753
                                                val searchContainer =
                                                    ViewBindings.findChildViewById<MaterialCardView>(view, 2131362753)
                                                if (searchContainer != null) {
                                                    id = 2131362754
                                                    val searchEditText =
                                                        ViewBindings.findChildViewById<PepperEditText>(view, 2131362754)
                                                    if (searchEditText != null) {
                                                        id = 2131362755
                                                        val searchInputLayout =
                                                            ViewBindings.findChildViewById<PepperTextInputLayout>(view,
                                                                2131362755)
                                                        if (searchInputLayout != null) {
                                                            id = 2131362972
                                                            val searchRoot =
                                                                ViewBindings.findChildViewById<ConstraintLayout>(view,
                                                                    2131362972)
                                                            if (searchRoot != null) {
                                                                id = 2131362981
                                                                val divider =
                                                                    ViewBindings.findChildViewById<View>(view, 2131362981)
                                                                if (divider != null) {
                                                                    // Reached only when every lookup found its view. The
                                                                    // root must be a CoordinatorLayout, or this cast
                                                                    // throws ClassCastException.
                                                                    return MenuSearchBinding(view as CoordinatorLayout,
                                                                        filterButton, backButton, contentContainer,
                                                                        filtersOverlay, filtersLayout, basketBar,
                                                                        recyclerView, placeholderContainer,
                                                                        placeholderText, progressBar, searchContainer,
                                                                        searchEditText, searchInputLayout, searchRoot,
                                                                        divider)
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
        // `id` holds the id of the first lookup that returned null, so the message names exactly
        // the view the layout lacks.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
