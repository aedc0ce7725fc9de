package app.credentials

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BasePresenter
import app.base.HiltScreenFragment
import app.injection.FragmentComponent
import app.signup.TenantConfig

/**
 * The Hilt base of OnboardingFragment, the welcome screen's sign-in options: the screen gives its
 * binding inflater through [createBindingInflater] and sets no activity title. Its presenter is
 * the welcome activity's CredentialPresenter (shared with the activity, which handles the saved
 * credentials the system offers).
 */
abstract class DobClickListener<V, T : BasePresenter, VB : ViewBinding> : HiltScreenFragment<V, T, VB>() {

    abstract fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    final override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> VB = createBindingInflater()

    final override val title: String?
        get() = null

    /** The tenant settings that decide which sign-in options show. */
    val settingsProvider: TenantConfig
        get() = TenantConfig(configDataManager)

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(component: FragmentComponent): T =
        component.activityComponent.credentialPresenterProvider.get() as T
}
