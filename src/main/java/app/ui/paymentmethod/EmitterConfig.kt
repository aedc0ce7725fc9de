package app.ui.paymentmethod

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsTracker
import app.base.BaseActivity
import app.base.BaseFragmentContract
import app.base.BasePresenter
import app.dialog3.DialogType
import app.injection.FragmentComponent
import app.maps.DialogFactory
import app.storage.PepperPreferences

/**
 * The base of the account's Compose screens hosted in a view binding (the saved payment method):
 * it inflates [getBindingInflater] into [getBinding], fills it in [bindView], attaches the screen
 * to its view model while the view exists, logs [getScreenTag] each time it resumes and shows
 * [getTitleText] as the activity title. The view model and the user's stored data are injected.
 */
abstract class EmitterConfig<F, VM : BasePresenter, VB : ViewBinding> : Fragment() {

    @get:JvmName("viewModelValue")
    lateinit var viewModel: VM

    /** Where the signed-in user is stored. */
    @get:JvmName("userProviderValue")
    lateinit var userProvider: PepperPreferences

    private var _binding: VB? = null

    abstract fun getBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, VB>

    /** The name the screen is logged under in analytics. */
    abstract fun getScreenTag(): String

    /** The activity title while the screen is shown. */
    abstract fun getTitleText(): String

    /** The view contract the view model runs its view actions on. */
    abstract fun getFragment(): BaseFragmentContract

    /** Fills the inflated view. */
    abstract fun bindView()

    /** Call only between onCreateView and onDestroyView. */
    fun getBinding(): VB = _binding as VB

    fun getViewModel(): VM = viewModel

    fun getUserProvider(): PepperPreferences = userProvider

    /** Shows the screen's messages (this screen shows them itself, in the app's message dialog). */
    fun getPresenter(): EmitterConfig<F, VM, VB> = this

    /** Shows [message] under [title] in the app's message dialog; after the state is saved it is dropped. */
    fun onMessage(title: String, message: String) {
        val dialog = DialogFactory.create(DialogType.DIALOG_GENERIC_MESSAGE, null, title, message)
        try {
            dialog.show(childFragmentManager, "dialog")
        } catch (e: IllegalStateException) {
            // the fragment state is already saved
        }
    }

    /** Shows [message] in the app's error dialog. */
    fun showError(message: String) {
        val dialog = DialogFactory.create(DialogType.DIALOG_ERROR, null, null, message)
        try {
            dialog.show(childFragmentManager, "dialog")
        } catch (e: IllegalStateException) {
            // the fragment state is already saved
        }
    }

    /** The injected fields are filled here, by the fragment component of the host activity. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentComponent.of(this).injectRegisteredPaymentMethodFragment(this as RegisteredPaymentMethodFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = getBindingInflater().invoke(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setView(getFragment())
        bindView()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreenView(getScreenTag())
        (activity as? BaseActivity<*>)?.onMessage(getTitleText())
    }

    override fun onDestroyView() {
        viewModel.setView(null)
        _binding = null
        super.onDestroyView()
    }
}
