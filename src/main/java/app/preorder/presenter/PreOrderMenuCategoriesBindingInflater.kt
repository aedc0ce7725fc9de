/*
 * Builds the view binding for the pre-order menu categories screen. It inflates the root layout
 * and attaches it if asked. It then looks up each required child view by id in a fixed order and
 * wraps the filters, toolbar and basket children in their own nested bindings. A missing child
 * stops construction with a NullPointerException that names that id's resource, so a layout edit
 * that drops one of these views fails at inflation rather than later.
 * PreOrderMenuCategoriesFragment.createBindingFactory hands out this object, which is then called
 * with the usual inflate arguments.
 */
package app.preorder.presenter

import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LedBinding
import com.google.android.material.card.MaterialCardView
import com.elnono.base.ui.custom_views.PepperTextView
import databinding.PreOrderActivityOc2Binding as AppBarBinding
import com.elnono.tenants.tenantname.databinding.FragmentPreorderMenuCategoriesBinding
import databinding.PreOrderActivityOc2AppBarBinding as ToolbarBinding

/**
 * The object holds no state, so the fragment can return this same instance as its binding factory
 * every time.
 */
object PreOrderMenuCategoriesBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPreorderMenuCategoriesBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentPreorderMenuCategoriesBinding {
        // The view is inflated with attachToParent false and added by hand below. That keeps the
        // returned view as the layout's own root, which the final CoordinatorLayout cast needs;
        // inflating with true would return the parent instead.
        val view = inflater.inflate(2131558515, parent, false)
        
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; a null parent throws
            // here, before any view lookup.
            parent!!.addView(view)
        }
        
        val categoriesRvId = 2131362033
        
        // The nullable cast lets a view that is absent reach the null check below instead of
        // failing on the cast itself.
        val categoriesRv = ViewBindings.findChildViewById<View>(view, categoriesRvId) as RecyclerView?
        
        if (categoriesRv == null) {
            val resourceName = view.resources.getResourceName(categoriesRvId)
            
            // The checks are nested in declaration order, so when several views are missing only
            // the first one is reported.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            val headerCardId = 2131362090
            
            val headerCard = ViewBindings.findChildViewById<View>(view, headerCardId) as MaterialCardView?
            
            if (headerCard == null) {
                val resourceName = view.resources.getResourceName(headerCardId)
                
                throw NullPointerException("Missing required view with ID: " + resourceName)
            } else {
                val overlayId = 2131362094
                
                val overlay = ViewBindings.findChildViewById<View>(view, overlayId) as View?
                
                if (overlay == null) {
                    val resourceName = view.resources.getResourceName(overlayId)
                    
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                } else {
                    val filtersId = 2131362370
                    
                    val filtersView = ViewBindings.findChildViewById<View>(view, filtersId) as View?
                    
                    if (filtersView == null) {
                        val resourceName = view.resources.getResourceName(filtersId)
                        
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    } else {
                        // The filters child is itself a layout, so it gets its own binding. The
                        // observer later reaches inner views such as filtersRv and
                        // filtersContainer through this nested binding.
                        val filters = AppBarBinding.bind(filtersView)
                        val toolbarId = 2131362371
                        
                        val toolbarView = ViewBindings.findChildViewById<View>(view, toolbarId) as View?
                        
                        if (toolbarView == null) {
                            val resourceName = view.resources.getResourceName(toolbarId)
                            
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        } else {
                            val toolbar = ToolbarBinding.bind(toolbarView)
                            val basketId = 2131362376
                            
                            val basketView = ViewBindings.findChildViewById<View>(view, basketId) as View?
                            
                            if (basketView == null) {
                                val resourceName = view.resources.getResourceName(basketId)
                                
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            } else {
                                // The basket binding supplies the card, icon, tickers and label
                                // that the fragment styles in setupViews.
                                val basket = LedBinding.bind(basketView)
                                val placeholderTvId = 2131362661
                                
                                val placeholderTv = ViewBindings.findChildViewById<View>(view, placeholderTvId) as PepperTextView?
                                
                                if (placeholderTv == null) {
                                    val resourceName = view.resources.getResourceName(placeholderTvId)
                                    
                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                } else {
                                    val progressBarId = 2131362684
                                    
                                    val progressBar = ViewBindings.findChildViewById<View>(view, progressBarId) as ProgressBar?
                                    
                                    if (progressBar == null) {
                                        val resourceName = view.resources.getResourceName(progressBarId)
                                        
                                        throw NullPointerException("Missing required view with ID: " + resourceName)
                                    } else {
                                        // This is reached only when all eight lookups succeed. The
                                        // root cast throws a ClassCastException if the layout's
                                        // root is not a CoordinatorLayout.
                                        return FragmentPreorderMenuCategoriesBinding(
                                            view as CoordinatorLayout, categoriesRv,
                                            headerCard, overlay,
                                            filters, toolbar,
                                            basket, placeholderTv,
                                            progressBar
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
