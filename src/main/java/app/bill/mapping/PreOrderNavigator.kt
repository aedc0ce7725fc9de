/*
 * Turns a CategoryFilter destination into a fragment transaction, or fades out the progress
 * indicator, depending on the kind it was built with. For a destination, it first prunes the
 * activity's destination-to-fragment cache against the presenter's back stack. It then reuses a
 * cached fragment or builds a new one with arguments and optional shared-element views, and adds a
 * slide-and-fade enter transition when the screen class changes. Finally it replaces the
 * container's fragment and caches that fragment under the destination. Cache lookups and
 * back-stack checks both depend on each destination's equals and hashCode.
 */
package app.bill.mapping

import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import app.base.BaseFragment
import com.elnono.tenants.tenantname.R
import menu.product.CustomisableProduct
import app.bill.checkout.CheckoutFragment
import app.crashlytics.HideProgressIndicator
import app.bill.editref.EditRef
import app.bill.imagecache.PlaceholderCacheKey
import preorder2.PreOrderMainFragment as MenuFragment
import app.bill.menucategories.MenuCategoriesFragment
import app.bill.menudetails.MenuDetailsFragment
import menu.search.PreOrderMenuSearchFragment
import draterel.basket.ui.SimpleBasketFragment
import app.bill.ui.ViewRef

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.elnono.tenants.tenantname.databinding.ActivityPreorderOc2Binding
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import com.dorvono.peppersdk.model.order.OrderV4Item

import java.util.ArrayList
import java.util.Stack

/**
 * kind 0 fades the progress indicator out and hides it (HideProgressIndicator) when the fade ends.
 * Any other kind treats the argument as a CategoryFilter and shows its screen.
 */
public class PreOrderNavigator(
    @JvmField val activity: PreOrderOC2Activity,
    @JvmField val kind: Int,
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                val progressbar: CircularProgressIndicator = (activity.getBinding() as ActivityPreorderOc2Binding).progressIndicator
                // The fade starts on its own. HideProgressIndicator runs only after the alpha
                // reaches 0, so the view is hidden only once it has faded.
                val viewpropertyanimator: ViewPropertyAnimator = progressbar.animate().alpha(0.0f)
                viewpropertyanimator.withEndAction(HideProgressIndicator(activity, progressbar))
            }
            else -> {
                val destination: CategoryFilter = o as CategoryFilter
                // The comparison uses UndefinedDestination.equals. This destination ends the
                // activity with its exit transition, and nothing is cached or committed.
                if (destination == UndefinedDestination) {
                    activity.finishAfterTransition()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val stack: Stack<CategoryFilter> = (activity.getPresenter() as PreOrderOC2Presenter).backStack.get() as Stack<CategoryFilter>
                    val map: MutableMap<CategoryFilter, Fragment> = activity.cache
                    // cached fragments whose destination left the back stack are dropped
                    val staleKeys: MutableList<CategoryFilter> = ArrayList<CategoryFilter>()
                    // Keys are gathered in one pass and removed in a second, because removing from
                    // the map while iterating its key set can throw
                    // ConcurrentModificationException. Membership uses equals: for example, a
                    // MenuDestination whose fields match one on the stack keeps its fragment.
                    for (key in map.keys) {
                        if (!stack.contains(key)) staleKeys.add(key)
                    }
                    for (key in staleKeys) {
                        activity.cache.remove(key)
                    }
                    val sharedElements: MutableList<Pair<View, String>> = ArrayList<Pair<View, String>>()
                    val nextFragment: Fragment
                    // A hit returns the same Fragment instance created on an earlier visit, so its
                    // arguments and any transitions set then are kept. sharedElements stays empty
                    // on this path.
                    if (activity.cache.containsKey(destination)) nextFragment = (activity.cache.get(destination))!! else {
                        nextFragment = if (destination is MenuDestination) {
                            val menuFragment = MenuFragment()
                            // The menu screen receives the three destination fields under these
                            // argument keys. A null group or highlight id is stored as null.
                            menuFragment.arguments = androidx.core.os.bundleOf(
                                Pair("cat_group", destination.categoryGroup),
                                Pair("is_single_cat_group_in_menu", destination.isSingleCategoryGroupInMenu),
                                Pair("highlighted_cat_id", destination.highlightedCategoryId),
                            )
                            menuFragment
                        } else if (destination is MenuCategoryGroupsDestination) {
                            MenuCategoriesFragment()
                        } else if (destination is SearchDestination) {
                            val preordermenusearchfragment: PreOrderMenuSearchFragment = PreOrderMenuSearchFragment()
                            // The search screen gets ChangeBounds transitions and a shared-element
                            // pair only when the view with this ID exists and has a transition
                            // name. Otherwise it opens without a shared element.
                            val view: View? = activity.findViewById<View>(2131361853)
                            if (view != null) {
                                val transitionName: String? = view.getTransitionName()
                                if (transitionName != null) {
                                    preordermenusearchfragment.sharedElementEnterTransition = androidx.transition.ChangeBounds()
                                    preordermenusearchfragment.sharedElementReturnTransition = androidx.transition.ChangeBounds()
                                    sharedElements.add(Pair(view, transitionName))
                                }
                            }
                            preordermenusearchfragment
                        } else if (destination is CheckoutDestination) {
                            CheckoutFragment()
                        } else if (destination is SimpleCheckoutDestination) {
                            SimpleBasketFragment()
                        } else {
                            // Any CategoryFilter type not handled above throws here.
                            // UndefinedDestination was already handled earlier.
                            if (destination !is ProductDetailsDestination) throw IllegalArgumentException("Unsupported nav class")
                            val details: ProductDetailsDestination = destination
                            // each shared view is handed over once; taking it clears the reference
                            val imageRef: ViewRef? = details.productImageView
                            // The lock makes take-and-clear one step: if two navigations reach one
                            // ViewRef, only one gets the view and the other gets null. The cast
                            // throws if the stored view is not an ImageView.
                            val imageview: ImageView? = if (imageRef != null) {
                                synchronized(imageRef.lock) {
                                    val taken: View? = imageRef.view
                                    if (taken != null) {
                                        imageRef.view = null
                                    }
                                    taken
                                } as ImageView?
                            } else {
                                null
                            }
                            val textRef: ViewRef? = details.productTextView
                            // The same take-and-clear as for the image, with the result cast to
                            // TextView.
                            val textview: TextView? = if (textRef != null) {
                                synchronized(textRef.lock) {
                                    val taken: View? = textRef.view
                                    if (taken != null) {
                                        textRef.view = null
                                    }
                                    taken
                                } as TextView?
                            } else {
                                null
                            }
                            val product: CustomisableProduct = details.product
                            val showPicker: Boolean = details.showVariantsIfAvailable
                            val fromRec: Boolean = details.fromRecommendation
                            val orderv4item: OrderV4Item? = details.editRef
                            // result of the image request currently attached to the product image
                            val imageResult: coil3.request.ImageResult?
                            if (imageview != null) {
                                imageResult = coil3.util.CoilUtils.result(imageview)
                            } else {
                                imageResult = null
                            }
                            // Only a result of type SuccessResult supplies a memory cache key. A null
                            // result or any other type leaves placeholderKey null.
                            val successResult: coil3.request.SuccessResult? = if (imageResult is coil3.request.SuccessResult) imageResult else null
                            val memoryCacheKey: coil3.memory.MemoryCache.Key? = successResult?.memoryCacheKey
                            val detailsFragment = MenuDetailsFragment()
                            // Without an order item, the editRef argument is null.
                            val editRef: EditRef? = if (orderv4item != null) EditRef(orderv4item) else null
                            // The placeholder key copies both the key string and the extras of
                            // Coil's MemoryCache.Key.
                            val placeholderKey: PlaceholderCacheKey? = if (memoryCacheKey != null) PlaceholderCacheKey(memoryCacheKey.key, memoryCacheKey.extras) else null
                            detailsFragment.arguments = androidx.core.os.bundleOf(
                                Pair("product", product),
                                Pair("showPickerIfAvailable", showPicker),
                                Pair("fromRec", fromRec),
                                Pair("editRef", editRef),
                                Pair("placeholderMemoryCacheKey", placeholderKey),
                            )
                            // Transitions are attached when either view was taken, but a view
                            // joins sharedElements only if its transition name is not blank. For
                            // example, an image with a blank name plus a named text view give the
                            // transitions and one pair.
                            if (imageview != null || textview != null) {
                                detailsFragment.sharedElementEnterTransition = androidx.transition.TransitionInflater.from(activity).inflateTransition(R.transition.preorder_shared_element)
                                detailsFragment.sharedElementReturnTransition = androidx.transition.TransitionInflater.from(activity).inflateTransition(R.transition.preorder_shared_element)
                                if (imageview != null) {
                                    val transitionName: String? = imageview.getTransitionName()
                                    if (transitionName != null && !transitionName.isBlank()) {
                                        sharedElements.add(Pair(imageview, transitionName))
                                    }
                                }
                                if (textview != null) {
                                    val transitionName: String? = textview.getTransitionName()
                                    if (transitionName != null && !transitionName.isBlank()) {
                                        sharedElements.add(Pair(textview, transitionName))
                                    }
                                }
                            }
                            detailsFragment
                        }
                    }
                    // The first fragment the manager lists is taken as the screen on display. The
                    // slide and fade are set only when there is none or it is of another class.
                    // Moving between two screens of the same class therefore keeps whatever enter
                    // transition the next fragment already has.
                    val list: List<Fragment> = activity.getSupportFragmentManager().getFragments()
                    val fragment: Fragment? = list.firstOrNull() as Fragment?
                    if ((fragment == null) || (fragment.javaClass != nextFragment.javaClass)) {
                        val transitionSet = androidx.transition.TransitionSet()
                        // The slide animates only the three targeted views and the fade only the
                        // toolbar. Other views in the screen get no enter animation from this set.
                        val slide: androidx.transition.Transition = androidx.transition.Slide(80)
                        slide.addTarget(R.id.contentContainer)
                        slide.addTarget(R.id.buttonContainer)
                        slide.addTarget(R.id.preorderSlideTarget)
                        transitionSet.addTransition(slide)
                        val fade: androidx.transition.Transition = androidx.transition.Fade()
                        fade.addTarget(R.id.toolbarView)
                        transitionSet.addTransition(fade)
                        transitionSet.setOrdering(0)
                        nextFragment.setEnterTransition(transitionSet)
                    }
                    val transaction: FragmentTransaction = activity.getSupportFragmentManager().beginTransaction()
                    transaction.setReorderingAllowed(true)
                    // Every pair is registered before replace and commit, mapping a taken view to
                    // the transition name it carries.
                    for (sharedElement in sharedElements) {
                        transaction.addSharedElement(sharedElement.first, sharedElement.second)
                    }
                    // replace removes whatever fragment sits in the container with this ID and
                    // adds nextFragment under the tag from getFragmentTag.
                    transaction.replace(2131362286, nextFragment, nextFragment.getFragmentTag())
                    // commit() runs asynchronously and throws IllegalStateException if the
                    // activity's state has already been saved.
                    transaction.commit()
                    // The fragment is cached even on a hit, which rewrites the same entry. It
                    // stays reusable until its destination leaves the back stack and a later
                    // navigation prunes it.
                    activity.cache.put(destination, nextFragment)
                }
            }
        }
        // Both branches return Unit, to fit the (Any?) -> Any type.
        return Unit
    }

}

/**
 * The tag a journey screen is committed under: its analytics screen name (the search screen is a
 * view-model screen, the others presenter screens).
 */
private fun Fragment.getFragmentTag(): String = when (this) {
    is BaseFragment<*, *, *> -> getFragmentTag()
    is app.base.BaseViewModelFragment<*, *, *> -> screenTag
    else -> javaClass.simpleName
}
