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
 * a CredentialPresenter over the activity's credential manager (system-saved credentials and
 * Google sign-in), the repository, the loading dialogs, resources, the stored instance id and the
 * login type checker.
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
    override fun createPresenter(component: FragmentComponent): T {
        val appComponent = component.appComponent
        val activityComponent = component.activityComponent
        return CredentialPresenter(
            activityComponent.screenOpenerProvider.get(),
            appComponent.pepperSdkHelper.get(),
            activityComponent.provideDialogFactoryProvider.get(),
            appComponent.resourceManager.get(),
            appComponent.screenProvider.get(),
            activityComponent.loginTypeCheckerProvider.get()
        ) as T
    }
}
