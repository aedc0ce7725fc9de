/*
 * Links one target object to a lifecycle, with `kind` choosing how the target is treated. In
 * onCreate the target is registered with its event bus, and kind 4 also gets a venue subscription
 * and three communicator callbacks. onDestroy reverses those steps and releases the target's
 * subscriptions. The observer must be added to the owner's lifecycle for either callback to run,
 * and a target that does not match its kind throws ClassCastException at the first callback.
 */
package app.checkin

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.billview.BillFragment
import app.gpay.GooglePayManager
import wallet.GoogleWalletManager
import com.elnono.secretdj.SecretDJCommunicator
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.plusAssign

/**
 * Kinds 0 to 7 map to the classes cast below; any other value treats the target as
 * GooglePayManager.
 */
class LifecycleDispatcher(val kind: Int, val target: Any) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                val controller = target as CheckInSessionController
                controller.eventBus.register(controller)
            }
            1 -> {
                val manager = target as AvatarManager
                manager.eventBus.register(manager)
            }
            2 -> {
                val provider = target as LocationProvider
                provider.eventBus.register(provider)
            }
            3 -> {
                val requester = target as PermissionRequester
                requester.eventBus.register(requester)
            }
            4 -> {
                val resolver = target as CheckInLocationResolver
                // Empty and repeated id values are skipped, as is a venue with the same id as the
                // one before. switchMapSingle drops a resolve still in flight when a new venue
                // arrives. With no error handler of its own, the first error ends this
                // subscription for good.
                val disposable = resolver.venueIds
                        .distinctUntilChanged()
                        .filter { it.isNotEmpty() }
                        .flatMap { resolver.observeVenue(it) }
                        .distinctUntilChanged { previous, current -> previous.id == current.id }
                        .switchMapSingle { resolver.resolveCheckIn(it) }
                        .subscribe({ resolver.onCheckInResolved(it) }, Functions.ON_ERROR_MISSING)
                resolver.disposables += disposable
                // The same callback instances are unregistered in onDestroy, so these fields must
                // not be swapped out in between.
                SecretDJCommunicator.getInstance().registerCredentialsRequestCallback(resolver.credentialsRequestCallback)
                SecretDJCommunicator.getInstance().registerSaveCredentialCallback(resolver.saveCredentialCallback)
                SecretDJCommunicator.getInstance().registerCheckInRequestCallback(resolver.checkInRequestCallback)
                resolver.eventBus.register(resolver)
            }
            5 -> {
                val notifier = target as OrderNotifier
                notifier.eventBus.register(notifier)
            }
            6 -> {
                val manager = target as GoogleWalletManager
                manager.eventBus.register(manager)
            }
            // The observer is tied to the process lifecycle and not to the owner passed in, so it
            // stays for the life of the app until onDestroy removes it.
            7 -> ProcessLifecycleOwner.get().lifecycle.addObserver((target as BillFragment).appLifecycleObserver)
            else -> {
                val manager = target as GooglePayManager
                manager.eventBus.register(manager)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                val controller = target as CheckInSessionController
                // clear keeps the composite usable for later subscriptions; dispose, used for
                // kinds 1 and 2, makes it reject every later addition.
                controller.disposables.clear()
                controller.eventBus.unregister(controller)
                ProcessLifecycleOwner.get().lifecycle.removeObserver(controller.appLifecycleObserver)
            }
            1 -> {
                val manager = target as AvatarManager
                manager.eventBus.unregister(manager)
                manager.disposables.dispose()
            }
            2 -> {
                val provider = target as LocationProvider
                provider.disposables.dispose()
                provider.eventBus.unregister(provider)
            }
            3 -> {
                val requester = target as PermissionRequester
                requester.eventBus.unregister(requester)
            }
            4 -> {
                val resolver = target as CheckInLocationResolver
                resolver.checkInDisposables.clear()
                SecretDJCommunicator.getInstance().unRegisterCredentialsRequestCallback(resolver.credentialsRequestCallback)
                SecretDJCommunicator.getInstance().unRegisterSaveCredentialCallback(resolver.saveCredentialCallback)
                SecretDJCommunicator.getInstance().unRegisterCheckInRequestCallback(resolver.checkInRequestCallback)
                resolver.eventBus.unregister(resolver)
            }
            5 -> {
                val notifier = target as OrderNotifier
                notifier.eventBus.unregister(notifier)
                notifier.disposables.clear()
            }
            6 -> {
                val manager = target as GoogleWalletManager
                manager.eventBus.unregister(manager)
                // Kind 6 and the default kind remove this observer from the manager's own
                // lifecycleOwner, so nothing more is sent to it; the other kinds stay attached to
                // their owner.
                manager.lifecycleOwner.lifecycle.removeObserver(this)
                // The reference is cleared and set to null so the activity is no longer held.
                manager.activityReference?.clear()
                manager.activityReference = null
            }
            7 -> ProcessLifecycleOwner.get().lifecycle.removeObserver((target as BillFragment).appLifecycleObserver)
            else -> {
                val manager = target as GooglePayManager
                manager.eventBus.unregister(manager)
                manager.lifecycleOwner.lifecycle.removeObserver(this)
            }
        }
    }
}
