package app.signup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BasePresenter
import app.base.HiltScreenFragment
import app.injection.FragmentComponent

/**
 * The Hilt base of SignUpFragment, the registration form of SignUpActivity: the screen gives its
 * binding inflater as [pages], its analytics name as [tagLazy] and builds its views in
 * [onViewCreated]. Its presenter is a SignUpPresenter over the activity's sign-up view model, the
 * sign-up validation rules and the login type checker. It sets no activity title of its own.
 */
abstract class DobClickListener<V, T : BasePresenter, VB : ViewBinding> : HiltScreenFragment<V, T, VB>() {

    abstract val pages: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /** The name the screen is logged under; the same as its fragment tag. */
    abstract val tagLazy: String

    abstract fun onViewCreated()

    final override val title: String?
        get() = null

    final override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> VB = pages

    final override fun setupViews() = onViewCreated()

    /** The tenant settings the form reads. */
    val tenantConfig: TenantConfig
        get() = TenantConfig(configDataManager)

    /** The context whose resources carry the tenant's texts (the Hilt wrapper of the activity). */
    val localizedContext: Context
        get() = requireContext()

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(component: FragmentComponent): T {
        val activityComponent = component.activityComponent
        // SignUpFragment's own fields come from the activity component as well.
        val screen = this as SignUpFragment
        screen.termsTextHelper = activityComponent.termsLinkifierProvider.get()
        screen.signUpAnalyticsManager = activityComponent.appForegroundStateProvider.get()
        screen.analyticsHelper = activityComponent.alertPresenterProvider.get()
        // The phone helpers of the credential field, built as the fragment component builds the
        // sign-in form's: the parser, and the tenant's phone settings (several countries allowed
        // when more than one calling code is listed).
        val phoneNumberUtil = component.appComponent.phoneNumberUtil.get()
        val phoneSettings = component.appComponent.createPhoneNumberSettings()
        screen.internationalPhoneNumberHandler =
            app.prompt.InternationalPhoneNumberHandler(screen, phoneNumberUtil, phoneSettings.callingCodes.size > 1, phoneSettings)
        screen.promptManager = app.prompt.PromptManager(phoneNumberUtil, phoneSettings)
        return SignUpPresenter(
            activityComponent.signUpValidationManagerProvider.get(),
            activityComponent.provideBaseViewModelProvider.get(),
            activityComponent.loginTypeCheckerProvider.get()
        ) as T
    }
}
