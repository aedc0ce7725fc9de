package app.productdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseFragmentContract
import app.base.BasePresenter

/**
 * The product screens' base, between the Hilt base and the screen: the screen gives its view
 * contract ([mvpView]), binding inflater, title and view setup ([bindViewModel]) under these names,
 * and this class hands them to the fragment base as its view contract, binding factory, activity
 * title and setupViews.
 */
abstract class ProductScreenFragment<V : BaseFragmentContract, T : BasePresenter, VB : ViewBinding> :
    HiltProductFragment<V, T, VB>() {

    /** The presenter's view: the screen itself. */
    abstract val mvpView: BaseFragmentContract

    /** Inflates the screen's binding. */
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /** The title the host activity shows while this screen is on top; null keeps the host's. */
    abstract val titleOverride: String?

    /** Styles the views and feeds the presenter's streams into them. */
    abstract fun bindViewModel()

    override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> VB = bindingInflater

    override val activityTitle: String? get() = titleOverride

    override fun setupViews() = bindViewModel()

    override fun createViewContract(): BaseFragmentContract = mvpView
}
