package activation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BasePresenter
import app.base.HiltScreenFragment
import app.injection.FragmentComponent

/**
 * The Hilt base of ActivationFragment, the sign-up step that takes the activation code: the screen
 * gives its binding inflater through [bindingInflater], builds its views in [setUpViews] and names
 * its activity title with [title]. Its presenter is an ActivationPresenter over the activity's
 * sign-up view model and session; the screen's login type checker comes from the activity
 * component too.
 */
abstract class PaymentInputParams<V, T : BasePresenter, VB : ViewBinding> : HiltScreenFragment<V, T, VB>() {

    abstract fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun setUpViews()

    /** The activity title while this step is shown. */
    abstract fun title(): String

    final override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> VB = bindingInflater()

    final override fun setupViews() = setUpViews()

    final override val title: String?
        get() = title()

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(component: FragmentComponent): T {
        val activityComponent = component.activityComponent
        // ActivationFragment's own field comes from the activity component as well.
        (this as ActivationFragment).credentialUtils = activityComponent.loginTypeCheckerProvider.get()
        return ActivationPresenter(
            activityComponent.provideBaseViewModelProvider.get(),
            activityComponent.signUpSessionManagerProvider.get()
        ) as T
    }
}
