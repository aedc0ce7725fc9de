package app.preorder.presenter

import androidx.viewbinding.ViewBinding
import app.injection.FragmentComponent
import app.preorder.ui.BaseAddToBasketFragment
import app.preorder.ui.PreOrderMenuContract
import app.preorder.ui.PreOrderMenuPresenter

/**
 * The Hilt base of PreOrderMenuCategoriesFragment: its presenter is the menu's PreOrderPresenter
 * from the fragment component (id 49, on the activity's pre-order use case and parent presenter).
 */
abstract class DobClickListener<V : PreOrderMenuContract, T : PreOrderMenuPresenter, VB : ViewBinding> : BaseAddToBasketFragment<V, T, VB>() {

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(component: FragmentComponent): T = component.lazyProviderBc.get() as T

    /** The base adds no views of its own; the screen sets up its list, filters and basket bar. */
    override fun setupViews() = Unit
}
