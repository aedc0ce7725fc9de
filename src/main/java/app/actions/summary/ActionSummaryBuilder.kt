package app.actions.summary

import app.analytics.ConfigDataManager
import app.layout2.ServiceBundle
import app.storage.StorageHelper

/**
 * What the history list builds each entry's texts with (ActionsPagingSource.summaryBuilder): the
 * resources, the tenant config and the signed-in session.
 */
typealias ActionSummaryBuilder = ServiceBundle

/** The tenant config, under the name the summary texts read it by. */
val ServiceBundle.config: ConfigDataManager get() = configDataManager

/** The signed-in session (the current user id), under the name the summary texts read it by. */
val ServiceBundle.session: StorageHelper get() = storageHelper

/**
 * A billed order's entry leads to its payment details (and its e-mailed receipt) only when the
 * tenant sends billed-order receipts by e-mail.
 */
fun ConfigDataManager.billedOrderHasPayment(): Boolean =
    activeSettings?.actionNotifications?.orderUserBilledSettings?.email == true

/** The same for a completed order: only when completed-order receipts go out by e-mail. */
fun ConfigDataManager.completedOrderHasPayment(): Boolean =
    activeSettings?.actionNotifications?.orderCompletedSettings?.email == true

/** The currency an amount is shown in when the action carries none: the tenant region's currency. */
fun ConfigDataManager.defaultCurrency(): String = getCurrency()
