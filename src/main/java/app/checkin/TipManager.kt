/*
 * Supplies tip settings and calculations for the current order option held in tipTenantType. The
 * scheme, the preset values and the default index are looked up in that option's tipping settings
 * first and in tenant settings second. The user's stored default tip is checked against these
 * settings, and amounts are formatted or computed by scheme ordinal. Changing the order option
 * goes through applyTenantType, and every later lookup depends on it.
 */
package app.checkin

import app.analytics.ConfigDataManager
import app.checkout3.CurrencyFormatter
import app.tasks2.ServiceFactory
import app.location.CleanupAction
import ordering.OrderOption
import app.storage.PepperPreferences
import com.dorvono.peppersdk.model.users.TipScheme
import app.response.AppUtils
import com.dorvono.peppersdk.model.users.Tip
import io.reactivex.Completable
import java.text.NumberFormat

class TipManager(
    val storageHelper: PepperPreferences,
    val configDataManager: ConfigDataManager,
) {
    /**
     * Created on first use, only when a tip of scheme ordinal 1 is formatted; there it is cast to
     * NumberFormat.
     */
    val tipFormatter: Lazy<Any?> = lazy(ServiceFactory(8))
    var tipTenantType: OrderOption? = null

    /**
     * When the type is unchanged, it returns a Completable that is already complete and runs no
     * callback.
     */
    fun applyTenantType(type: OrderOption?): Completable {
        if (tipTenantType == type) {
            return Completable.complete()
        }
        // Never completes on its own; the cleanup runs once the subscription ends.
        return Completable.complete()
            .doOnComplete(CallbackAction(this, 3, type))
            .andThen(Completable.never())
            .doFinally(CleanupAction(23, this))
    }

    fun formatTipValue(scheme: TipScheme?, value: Double): String {
        // A null scheme gives an empty string. Ordinal 1 divides by 100 before formatting, so 15.0
        // is passed as 0.15.
        return when (scheme?.ordinal) {
            0 -> CurrencyFormatter.format(configDataManager.getCurrency(), value)
            1 -> (tipFormatter.value as NumberFormat).format(value / 100)
            else -> ""
        }
    }

    fun formatTip(tip: Tip?): String {
        if (tip != null) {
            return formatTipValue(tip.scheme, tip.amount)
        }
        return ""
    }

    /**
     * The stored tip is used only if its scheme matches the current one and its amount is among
     * the preset values; otherwise the default index is used. An empty values list makes that
     * indexing throw IndexOutOfBoundsException.
     */
    fun getSelectedTipValue(): Double {
        if (isTippingEnabled()) {
            val tip = getUserTip()
            if (tip != null && tip.scheme == tipScheme) {
                val values = getTipValues()
                val value = tip.amount
                if (values.contains(value)) {
                    return value
                }
            }
            return getTipValues()[getDefaultTipIndex()]
        }
        return 0.0
    }

    fun getDefaultTipIndex(): Int {
        // Order-option settings win, then tenant settings, then 0.
        return configDataManager.getTippingSettings(tipTenantType)?.defaultValue
            ?: configDataManager.getTenantSettings()?.tipping?.defaultValue
            ?: 0
    }

    fun getTipValues(): List<Double> {
        return configDataManager.getTippingSettings(tipTenantType)?.values
            ?: configDataManager.getTenantSettings()?.tipping?.values
            ?: emptyList()
    }

    fun calculateTip(
        value: Double,
        total: Double,
        tipScheme: TipScheme,
    ): Double {
        // With tipping disabled the result is 0.0 whatever the inputs.
        val enabled = this.isTippingEnabled()
        var tip = 0.0

        if (enabled) {
            tip = when (tipScheme.ordinal) {
                0 -> value
                // Ordinal 0 returns the value as the amount. Ordinal 1 treats the value as a
                // percentage: a total of 40.0 at 15 gives 6.0 before AppUtils.roundAmount.
                1 -> AppUtils.roundAmount(total / 100 * value)
                else -> 0.0
            }
        }

        return tip
    }

    val tipScheme: TipScheme?
        get() = configDataManager.getTippingSettings(tipTenantType)?.scheme
            ?: configDataManager.getTenantSettings()?.tipping?.scheme

    fun getUserTip(): Tip? {
        if (isTippingEnabled()) {
            return storageHelper.getUser()?.defaultTip
        }
        return null
    }

    /**
     * Unlike getUserTip, this does not check whether tipping is enabled.
     */
    fun hasValidUserTip(): Boolean {
        val tip = storageHelper.getUser()?.defaultTip
        if (tip != null) {
            if (tip.scheme == tipScheme && getTipValues().contains(tip.amount)) {
                return true
            }
        }
        return false
    }

    fun isCustomTip(scheme: TipScheme, value: Double): Boolean {
        // True when the scheme differs from the current one or the value is not a preset. With
        // presets 10, 15 and 20, a value of 12.5 under the matching scheme is custom.
        return scheme != tipScheme || !getTipValues().contains(value)
    }

    fun isTippingEnabled(): Boolean {
        return configDataManager.isTippingEnabled(tipTenantType)
    }
}
