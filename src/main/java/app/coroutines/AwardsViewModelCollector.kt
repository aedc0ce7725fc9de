/*
 * Turns one value into the view model's next step, with the branch chosen by index. The branches
 * return a wallet pass or a failing Completable, set the loading flag, store a new award list, or
 * show an error on the view.
 */
package app.coroutines

import com.dorvono.peppersdk.model.awards.Award
import io.reactivex.Completable

class AwardsViewModelCollector(private val vm: AwardsViewModel, private val index: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (index) {
            0 -> {
                if (value as Boolean) { vm.walletManager.addPass() } else {
                    Completable.error(IllegalStateException("Google Wallet not supported"))
                }
            }
            1 -> {
                // Branch 1 ignores its value and only sets loading.
                vm.isLoading.value = true
                Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                vm.awards.value = value as List<Award>
                Unit
            }
            else -> {
                vm.runOnView(AwardsListErrorShower(value as Throwable))
                Unit
            }
        }
    }

}
