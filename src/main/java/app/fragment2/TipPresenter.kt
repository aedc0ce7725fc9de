package app.fragment2

import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.base.BasePresenter
import app.checkin.TipManager
import app.coroutines.SwitchFlow
import app.flows.SuspendEmitterAdapter
import app.storage.AppRepository
import app.storage.PepperPreferences
import com.dorvono.peppersdk.model.users.User
import kotlinx.coroutines.flow.MutableStateFlow

class TipPresenter(val storageHelper: PepperPreferences, private val sdkHelper: AppRepository, val loadingManager: DialogFactory, val resourceManager: ResourceManager, private val tipManager: TipManager) : BasePresenter() {
    @JvmField val stateHolder = MutableStateFlow(storageHelper.getUser())
    val consumer = SwitchFlow(stateHolder, this, 7)
    val handler = SuspendEmitterAdapter(stateHolder, 3)

    /** The signed-in user (the same flow as [stateHolder]); null when none is stored. */
    val userState: MutableStateFlow<User?>
        get() = stateHolder

    /** The repository that sends the user's changes (the marketing opt-in). */
    val userService: AppRepository
        get() = sdkHelper

    /**
     * True only when tipping is enabled and a tip scheme exists.
     */
    fun isAvailable(): Boolean = tipManager.isTippingEnabled() && tipManager.tipScheme != null

    /** Whether the screen offers the default tip row. */
    fun isTipPreferenceVisible(): Boolean = isAvailable()

    /** Runs [action] on the screen once it is attached. */
    fun dispatch(action: Function1<*, *>) = runWhenReady(action)

    /** Shows a failed request's message on the screen, or the fallback text when it has none. */
    fun handle(error: Throwable) = dispatch(ErrorMessageAction(error, this, 0))

    override fun onStop() {
        // Each call starts a new fetch whose result replaces the user state; the subscription goes
        // into disposables and errors go to handle().
        val disposable = sdkHelper.fetchCurrentUser(null).subscribe({ stateHolder.value = it }, { handle(it) })
        disposables.add(disposable)
    }
}
