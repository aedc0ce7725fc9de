package app.fragment2

import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.base.BasePresenter
import app.checkin.TipManager
import app.coroutines.SwitchFlow
import app.flows.SuspendEmitterAdapter
import app.storage.AppRepository
import app.storage.PepperPreferences
import kotlinx.coroutines.flow.asStateFlow

class TipPresenter(override val storageHelper: PepperPreferences, private val sdkHelper: AppRepository, override val loadingManager: DialogFactory, override val resourceManager: ResourceManager, private val tipManager: TipManager) : BasePresenter() {
    override val stateHolder = storageHelper.user.asStateFlow()
    override val consumer = SwitchFlow(stateHolder, this, 7)
    override val handler = SuspendEmitterAdapter(stateHolder, 3)

    /**
     * True only when tipping is enabled, a tip scheme exists and none of the four tip fields is
     * set; a null activeSettings also passes all four null checks.
     */
    fun isAvailable(): Boolean = tipManager.isTippingEnabled && tipManager.configDataManager.activeSettings?.tipSettings == null && tipManager.configDataManager.activeSettings?.tipOptions == null && tipManager.configDataManager.activeSettings?.tipConfig == null && tipManager.configDataManager.activeSettings?.tipRules == null && tipManager.tipScheme != null

    override fun onStop() {
        // Each call starts a new fetch whose result replaces the user state; the subscription goes
        // into disposables and errors go to handle().
        val disposable = sdkHelper.fetchCurrentUser(null).subscribe({ stateHolder.value = it }, { handle(it) })
        disposables.add(disposable)
    }
}
