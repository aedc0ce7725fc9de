/*
 * Supplies the awards fragment with its title, its adapter and its add-to-wallet success feedback,
 * choosing among them by type. Each branch calls a private extension on the fragment.
 */
package app.coroutines

import android.widget.Toast
import app.analytics.AnalyticsTracker
import app.awards.list.AwardsAdapter
import app.text.NamedValue

/**
 * Providers of the awards list: type 0 gives the title, type 1 creates the adapter and any other
 * type reports a successful add to wallet.
 */
class WalletCallbacks(val fragment: AwardsListFragment, val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> fragment.truncatedWalletTitle()
            1 -> fragment.createAdapter()
            else -> {
                fragment.showAddToWalletSuccess()
                // The success branch yields Unit, so every type returns a value.
                Unit
            }
        }
    }
}

private fun AwardsListFragment.showAddToWalletSuccess() {
    AnalyticsTracker.logEvent("Add_To_Wallet_Success")
    // Logs the success, then shows a short toast with the wallet name substituted into the
    // message.
    Toast.makeText(
        requireContext(),
        getString(2131953029, NamedValue("walletName", getString(2131952461))),
        Toast.LENGTH_SHORT
    ).show()
}

/**
 * The adapter gets the fragment's shared services and three click callbacks, one per award action,
 * each forwarding to a handler on the fragment.
 */
private fun AwardsListFragment.createAdapter(): AwardsAdapter = AwardsAdapter(
    eventBus,
    uiDecorator,
    resourceManager,
    configDataManager,
    { award -> handleAwardClicked(award) },
    { award -> handleAwardDetailsClicked(award) },
    this::handleAddToWalletClicked
)

private fun AwardsListFragment.truncatedWalletTitle(): String = getString(2131951724)
