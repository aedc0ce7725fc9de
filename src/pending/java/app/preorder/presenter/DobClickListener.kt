package app.preorder.presenter

import androidx.viewbinding.ViewBinding
import app.base.BasePresenter
import app.base.HiltScreenFragment
import app.injection.FragmentComponent

/**
 * The Hilt base of PreOrderMenuCategoriesFragment: its presenter is the menu's PreOrderPresenter
 * from the fragment component (on the activity's pre-order use case and parent presenter).
 */
abstract class DobClickListener<V, T : BasePresenter, VB : ViewBinding> : HiltScreenFragment<V, T, VB>() {

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(component: FragmentComponent): T = component.preOrderPresenter.get() as T

    /** The base adds no views of its own; the screen sets up its list, filters and basket bar. */
    override fun setupViews() = Unit
}
