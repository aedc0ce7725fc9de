package checkout

import app.base.BaseActivity

/**
 * Starts the payment provider's own screens from the current activity (id 27 of the activity
 * component). It holds the activity it launches from.
 */
class PaymentLauncher(val activity: BaseActivity<*>)
