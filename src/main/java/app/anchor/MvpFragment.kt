package app.anchor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseFragmentContract
import app.base.BasePresenter
import org.greenrobot.eventbus.EventBus
import refresh.RefreshTarget
import timber.log.Timber

/**
 * The presenter-driven screen base of the home screen (AnchorFragment): the project's fragment
 * base (app.base.BaseFragment: injected navigator, bus, presenter, binding, dialogs, title) under
 * its Hilt base (app.anchor.BaseFragment: component context and field injection), plus what the
 * screen reads under its own names: the binding inflater, the bus registry, a tagged logger, the
 * themed context and the pull-to-refresh target it hands to the host activity.
 */
abstract class MvpFragment<V : BaseFragmentContract, P : BasePresenter, VB : ViewBinding> :
    BaseFragment<V, P, VB>() {

    /** Registers the screen on the app's bus while it is resumed; repeated calls do nothing. */
    val busRegistry: BusRegistry by lazy { BusRegistry(eventBus) }

    /** Logs under this screen's name. */
    val logger: ScreenLogger by lazy { ScreenLogger(screenName) }

    /** The tag the screen is committed and logged under (FragmentHost, ErrorLogger). */
    open val fragmentTag: String get() = screenName

    /**
     * What the host's pull-to-refresh drives while this screen is shown; null leaves the host's
     * refresh off for it.
     */
    open val contract: RefreshTarget? get() = null

    /** The inflater of the screen's binding (inflater, parent, attach to parent). */
    abstract fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    final override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> VB =
        createBindingInflater()

    /** The screen is its own view contract (V); the presenter gets it in onViewCreated. */
    override fun createViewContract(): BaseFragmentContract = this as BaseFragmentContract

    /** The context views and texts of this screen are made with: the Hilt component context. */
    fun themedContext(): Context = requireContext()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Once per screen instance: the navigator keeps soft references, so a destroyed screen
        // drops out of the host's refresh by itself.
        contract?.let { navigationCallback.addListener(it) }
    }
}

/**
 * The app's greenrobot bus under the registry screens call: registering twice or unregistering a
 * screen that is not registered does nothing (the fragment base registers in onResume too).
 */
class BusRegistry(val eventBus: EventBus) {
    fun register(subscriber: Any) {
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber)
        }
    }
}

/** Timber under a screen's tag; the message is built only when the error is logged. */
class ScreenLogger(val tag: String) {
    fun e(throwable: Throwable, message: () -> String) {
        Timber.tag(tag).e(throwable, message())
    }
}
