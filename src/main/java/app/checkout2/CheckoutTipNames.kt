package app.checkout2

import app.analytics.ConfigDataManager
import app.checkin.TipManager
import app.storage.AppRepository
import app.ui.dialog.MessageDialog
import com.dorvono.peppersdk.model.users.Tip
import com.dorvono.peppersdk.model.users.TipScheme
import io.reactivex.Completable

// The names the checkout callbacks use for the tipping rules of TipManager and for saving the
// guest's default tip.

/** The checkout's name for [TipManager.isTippingEnabled]: tipping is on for the current order type. */
fun TipManager.isEnabled(): Boolean = isTippingEnabled()

/**
 * Whether tips are offered at all: the checkout combines it with "no review requested" into the
 * stream that switches the tip options on.
 */
fun TipManager.getTipOptions(): Boolean = isTippingEnabled()

/** The "no tip" choice: a tip of nothing, whatever its scheme. */
@Suppress("UNUSED_PARAMETER")
fun TipManager.isNoTip(type: TipScheme?, amount: Double): Boolean = amount == 0.0

/** The tip saved as the guest's default (null while tipping is off or none is saved). */
fun TipManager.storedTip(): Tip? = getUserTip()

/** The scheme of the default tip, the one the tenant configured; null when it has none. */
fun TipManager.defaultTipType(): TipScheme? = tipScheme

/** The value of the tenant's default tip choice; 0.0 when there are no choices. */
fun TipManager.defaultTipAmount(): Double = getTipValues().getOrNull(getDefaultTipIndex()) ?: 0.0

/** True when the tenant configured a scheme and at least one tip choice. */
fun TipManager.hasDefaultTip(): Boolean = tipScheme != null && getTipValues().isNotEmpty()

/** The label of a tip of [amount] under [type] (a currency amount or a percentage). */
fun TipManager.formatTip(type: TipScheme?, amount: Double): String = formatTipValue(type, amount)

/** The label of a tip choice of [amount] under [scheme]. */
fun TipManager.formatTipAmount(scheme: TipScheme?, amount: Double): String = formatTipValue(scheme, amount)

/** The tip choices the tenant offers (percentages or amounts, by the scheme). */
val TipManager.tipOptions: List<Double> get() = getTipValues()

/** Saves [tip] as the guest's default tip on the server; the stored user is updated on success. */
fun AppRepository.saveDefaultTip(tip: Tip, dialog: MessageDialog?): Completable =
    updateDefaultTip(tip, dialog).ignoreElement()

/** The tenant settings last loaded (null before the first load); they hold the transaction limits. */
fun ConfigDataManager.cachedSettings() = getTenantSettings()
