/*
 * Waits for the first wallet-support value from the view model, treating null as false.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class AwardsWalletCheckCoroutine(private val vm: AwardsViewModel) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val isWalletSupported = vm.isWalletSupported.first()

        return isWalletSupported ?: false
    }

}
