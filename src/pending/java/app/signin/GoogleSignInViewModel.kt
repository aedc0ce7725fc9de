package app.signin

import java.util.Date
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class GoogleSignInViewModel(
    val sdkHelper: AppRepository,
    val signUpValidationManager: dagger.Lazy<*>,
    val loadingManager: DialogFactory,
    val resourceManager: ResourceManager,
    val configDataManager: ConfigDataManager
) : BasePresenter() {

    val optInFlag = ArrayFlowCollector(3, configDataManager.isAppEnabled)
    /**
     * Starts null, so canSubmit sees no birth date until one is set.
     */
    val birthDateFlow = MutableStateFlow<Date?>(null)
    /**
     * combine emits only after all four sources have emitted at least once.
     */
    val canSubmit = combine(
        optInFlag,
        ArrayFlowCollector(
            3,
            if (configDataManager.hasAppSettingsId()) configDataManager.tenantAppId else null
        ),
        birthDateFlow,
        UserDetailsFragment(this, null)
    )
    val settingsFlag = ArrayFlowCollector(
        3,
        configDataManager.activeSettings?.A ?: false
    )
    val nameFlow = MutableStateFlow("")
    /**
     * Starts false, so the opt-in sent is false until the switch is turned on.
     */
    val consentFlow = MutableStateFlow(false)
    override fun destroy() {
        super.destroy()
        SignInScope.cancel()
    }
}
