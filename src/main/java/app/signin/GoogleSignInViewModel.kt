package app.signin

import app.analytics.ConfigDataManager
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.base.BasePresenter
import app.flows.ArrayFlowCollector
import app.storage.AppRepository
import com.elnono.tenants.tenantname.managers.SignUpValidationManager
import java.util.Date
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
     * combine emits only after all three sources have emitted at least once.
     */
    val canSubmit = combine(
        optInFlag,
        ArrayFlowCollector(
            3,
            if (configDataManager.hasAppSettingsId()) configDataManager.tenantAppId else null
        ),
        birthDateFlow
    ) { enabled, minimumAge, date ->
        // If the check is disabled or there is no minimum age, validation is skipped and true is
        // returned. When checking is enabled, a missing date counts as invalid.
        if (!(enabled as Boolean) || minimumAge == null) {
            true
        } else {
            date != null && (signUpValidationManager.get() as SignUpValidationManager).isDateValid(date)
        }
    }
    val settingsFlag = ArrayFlowCollector(
        3,
        configDataManager.activeSettings?.referralEnabled ?: false
    )
    val nameFlow = MutableStateFlow("")
    /**
     * Starts false, so the opt-in sent is false until the switch is turned on.
     */
    val consentFlow = MutableStateFlow(false)
    override fun destroy() {
        super.destroy()
    }
}
