package app.layout2

import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.text.NamedValue
import com.elnono.tenants.tenantname.R
import menu.product.AccountSection

/**
 * Carries the config data and resource managers together as one argument.
 */
class ConfigResources(
    val configDataManager: ConfigDataManager,
    val resourceManager: ResourceManager
) {

    /**
     * The rows of the account screen. A signed-in user gets, in this order, the order history, the
     * payment methods (only when the tenant takes payments through a payment provider, where cards
     * are saved), the user's details and the preferences, all tappable. A signed-out user gets one
     * row that cannot be tapped: what signing up brings, with the application's name.
     */
    fun getAccountSections(): List<AccountSection> {
        if (!configDataManager.isLoggedIn()) {
            val text = resourceManager.getString(
                R.string.sign_up_welcome,
                NamedValue("applicationName", configDataManager.defaultTitle.toString())
            )
            return listOf(AccountSection(AccountSection.Type.SIGN_UP_BENEFITS, text, false))
        }
        val sections = ArrayList<AccountSection>()
        sections.add(AccountSection(AccountSection.Type.HISTORY, resourceManager.getString(R.string.menu_account_history), true))
        if (configDataManager.paymentProvider != null) {
            sections.add(
                AccountSection(AccountSection.Type.PAYMENT_METHODS, resourceManager.getString(R.string.menu_account_payment_methods), true)
            )
        }
        sections.add(AccountSection(AccountSection.Type.DETAILS, resourceManager.getString(R.string.menu_account_user_details), true))
        sections.add(AccountSection(AccountSection.Type.PREFERENCES, resourceManager.getString(R.string.menu_account_preferences), true))
        return sections
    }
}
