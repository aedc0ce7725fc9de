/*
 * Checks a picked birth date against a minimum age taken from the sign-up validation manager's
 * config. The date fails only when the config has an app settings id, the threshold from
 * getTenantAppId() is zero or more, and the age computed from the date is below that threshold. In
 * every other case the date passes.
 */
package app.onboarding

import account.support.UrlAndDateUtils
import app.base.BasePresenter
import app.signup.state.BaseViewModel
import com.elnono.tenants.tenantname.managers.SignUpValidationManager
import java.util.Calendar

class DateOfBirthValidator(val signUpValidationManager: SignUpValidationManager, val parentPresenter: BaseViewModel) :
    BasePresenter() {

    fun isDateValid(day: Int, month: Int, year: Int): Boolean {
        val configDataManager = signUpValidationManager.configDataManager
        if (configDataManager.hasAppSettingsId()) {
            if (configDataManager.getTenantAppId() >= 0) {
                val instance = Calendar.getInstance()
                // Indexed assignment calls Calendar.set(year, month, day), so month is zero-based,
                // as DatePicker reports it. The time of day stays at now; for example, with a
                // threshold of 18, an age of 17 returns false.
                instance[year, month] = day
                if (UrlAndDateUtils.getAge(instance) < configDataManager.getTenantAppId()) {
                    return false
                }
            }
        }
        return true
    }

    /** The same check under the name the confirm button's handler calls. */
    fun isValidDate(day: Int, month: Int, year: Int): Boolean = isDateValid(day, month, year)

    /** The sign-up journey the picked date is stored in. */
    val signUpViewModel: BaseViewModel
        get() = parentPresenter
}
