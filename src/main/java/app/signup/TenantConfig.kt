package app.signup

import app.analytics.ConfigDataManager
import com.dorvono.peppersdk.model.settings.TenantSettings

/**
 * The tenant configuration as the sign-up form reads it: the application name shown in the consent
 * text, the tenant settings (the referral field shows when referrals are on) and whether the
 * marketing opt-in switch is offered.
 */
class TenantConfig(private val configDataManager: ConfigDataManager) {

    val applicationName: String
        get() = configDataManager.defaultTitle

    val tenantSettings: TenantSettings?
        get() = configDataManager.activeSettings

    /** The tenant's registration shows the marketing opt-in unless it turns it off. */
    val isMarketingEnabled: Boolean
        get() = configDataManager.isAutoAcceptEnabled
}
