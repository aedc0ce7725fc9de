package app.dranolio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseFragmentContract
import app.base.BasePresenter

/**
 * The base of the PIN entry screen of a friend's tab ([DranoLioFragment]) as that screen names its
 * parts: its [bindingInflater] builds the views and [viewContract] is the view handed to the
 * presenter; the rest is the app's fragment base.
 */
abstract class BaseFragment<VB : ViewBinding> : app.base.BaseFragment<Any, BasePresenter, VB>(), BaseFragmentContract {

    /** Inflates the screen's binding. */
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /** The view the presenter talks to. */
    abstract val viewContract: BaseFragmentContract

    override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> VB = bindingInflater

    override fun createViewContract(): BaseFragmentContract = viewContract
}
