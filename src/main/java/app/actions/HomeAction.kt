/*
 * Dispatches home-screen taps by index to navigation, dialogs or background requests, each
 * returning Unit. Most branches first check the session and show the sign-in prompt when logged
 * out. Asynchronous work is subscribed immediately and its disposable is added to the host's
 * disposables, so it shares that composite's lifetime. Indexes 2, 9 and the fallback all open an
 * AwardsListFragment, since LoyaltyFragment is an import alias for that class. Indexes 4 and 8
 * only show the sign-in prompt, whatever the session state.
 */
package app.actions

import android.os.Bundle
import app.actions.UserRefreshStep as CheckInActionHandler
import app.add.RepositoryListener
import app.analytics.AnalyticsTracker
import app.analytics.ProgressDialogFactory
import api.UsersApi
import app.coroutines.AwardsListFragment
import app.checkin.DialogDismissAction
import app.checkin.PermissionType
import app.actions.UserRequestErrorResume as ResultMapper
import app.checkout3.ErrorMapper
import app.checkout3.ProgressFinallyHandler
import app.checkout3.ProgressSubscribeHandler
import auth.AuthMode
import app.credential.secondary.AddSecondaryCredentialFragment
import app.dialog2.BarcodeDialogFragment
import app.dialog3.DialogType
import app.flags.FeatureFlag
import app.features.FeatureOverrides
import app.home.ButtonType
import app.coroutines.AwardsListFragment as LoyaltyFragment
import app.maps.DialogFactory
import app.callbacks.DialogCallback
import app.rx.RxSubscriptions
import app.userdetails.UserDetailsFragment
import app.vouchers.VouchersFragment
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Index values are not validated; any value without its own branch, such as 13 or -1, takes the
 * fallback at the end.
 */
class HomeAction(val host: OrderCoordinator, val index: Int) : (() -> Any) {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                // The picker is opened with an empty array of arguments.
                host.navigator.openLocationPicker(emptyArray())
                return Unit
            }
            1 -> {
                val navigator = host.navigator
                if (!host.session.isLoggedIn()) {
                    navigator.showSignInRequired()
                } else {
                    val fragment = VouchersFragment()
                    navigator.fragmentNavigator.addListener(fragment, true)
                }
                return Unit
            }
            3 -> {
                val isLoggedIn = host.session.isLoggedIn()
                val navigator = host.navigator
                if (isLoggedIn) {
                    AnalyticsTracker.logEvent("Marketing_Dialog_Shown")
                    val dialogMessage = PermissionType.NOTIFICATION
                    // The notification permission decides which dialog variant appears and is also
                    // handed to DialogDismissAction. Both button adapters receive 0 for the
                    // marketing-only dialog and 1 for the combined one, so the index tells them
                    // which variant they serve.
                    val notificationsEnabled = host.permissionService.hasPermissions(dialogMessage)
                    val buttonOneListener = DialogDismissAction(notificationsEnabled, host)
                    val buttonTwoListener = DialogCallback(17)
                    val activity = navigator.activity
                    if (notificationsEnabled) {
                        //we just need marketing
                        val dialog = DialogFactory.create(DialogType.DIALOG_MARKETING_PERMISSION_REQUIRED, null, null, null)
                        dialog.buttonOneListener = CallbackAdapter(buttonOneListener, 0)
                        dialog.buttonTwoListener = SecondaryCallbackAdapter(buttonTwoListener, 0)
                        val f = activity.supportFragmentManager
                        try {
                            dialog.show(f, "dialog")
                        } catch (e: IllegalStateException) {
                            // ignored when the dialog can no longer be shown
                        }
                    } else {
                        val dialog = DialogFactory.create(DialogType.DIALOG_MARKETING_AND_NOTIFICATIONS_PERMISSION_REQUIRED, null, null, null)
                        dialog.buttonOneListener = CallbackAdapter(buttonOneListener, 1)
                        dialog.buttonTwoListener = SecondaryCallbackAdapter(buttonTwoListener, 1)
                        val f = activity.supportFragmentManager
                        try {
                            dialog.show(f, "dialog")
                        } catch (e: IllegalStateException) {
                            // ignored when the dialog can no longer be shown
                        }
                    }
                } else {
                    navigator.showSignInRequired()
                }
                return Unit
            }
            5 -> {
                val navigator = host.navigator
                if (!host.session.isLoggedIn()) {
                    navigator.showSignInRequired()
                } else {
                    val resourceManager = host.resources
                    // Title and message come from resource ids and are placed in the arguments
                    // bundle under "title" and "description".
                    val title = resourceManager.getString(2131952237)
                    val message = resourceManager.getString(2131952236)
                    val barcodeDialogFragment = BarcodeDialogFragment()
                    val bundle = Bundle(4)
                    bundle.putString("title", title)
                    bundle.putString("description", message)
                    barcodeDialogFragment.arguments = bundle
                    navigator.activity.showDialog(barcodeDialogFragment)
                }

                return Unit
            }
            11 -> {
                val composite = host.disposables
                // The location precision follows configuration. The chosen enum value supplies the
                // permission name and request code, so both always match.
                val permission = if (host.configManager.isFineLocationEnabled()) {
                    PermissionType.LOCATION_FINE
                } else {
                    PermissionType.LOCATION_COARSE
                }
                val single = host.permissionService.requestPermissions(permission, permission.permissionName, permission.requestCode)
                // The request's result goes to MultiTapData index 19, and errors are ignored by an
                // empty consumer.
                val disposable = RxSubscriptions.subscribeSingleWith(single, MultiTapData(host, 19), Functions.emptyConsumer())
                composite += disposable
                return Unit
            }
            2 -> {
                val navigator = host.navigator
                if (!host.session.isLoggedIn()) {
                    navigator.showSignInRequired()
                } else {
                    val fragment = AwardsListFragment()
                    navigator.fragmentNavigator.addListener(fragment, true)
                }
                return Unit
            }
            6 -> {
                val session = host.session
                // The user is only read for a signed-in session. When logged out or the user is
                // null, this tap does nothing at all and shows no sign-in prompt.
                val user = if (session.isLoggedIn()) session.getUser() else null
                if (user != null) {
                    val externalId = user.externalLoyaltyId

                    // The flow below runs only while the external loyalty id is null or blank;
                    // once it is set, the tap has no effect.
                    if (externalId.isNullOrBlank()) {
                        //get credentials
                        val credentials = user.credentials
                        //check if phone is set up
                        val phoneNumberSet = !credentials.isNullOrEmpty() && credentials.any { it.provider == AuthMode.MOBILE && it.isPrimary }
                        //if not set up, we must get the phone number
                        val phoneNumberListener = if (!phoneNumberSet) {
                            // The credential fragment is shown at once in mode 1. Its
                            // resultSubject becomes the first step, with errors replaced through
                            // CredentialErrorFunction(1). With a primary phone, the first step is
                            // an already completed Completable.
                            val bundle = Bundle(1)
                            bundle.putInt("mode", 1)
                            val fragment = AddSecondaryCredentialFragment()
                            fragment.arguments = bundle
                            fragment.show(host.navigator.fragmentNavigator.fragmentManager, fragment.getDialogTag())
                            fragment.resultSubject.onErrorResumeNext(CredentialErrorFunction(1))
                        } else Completable.complete()
                        //present dialog
                        val dialog = ProgressDialogFactory.create(host.dialogHost, 2131952839, 14)
                        val repo = host.repo
                        // The non-null assertion throws during the tap itself, before anything is
                        // subscribed, if no user id is stored.
                        val userId = repo.storageHelper.getUserId()!!
                        // The user is fetched on the io scheduler and observed on the main thread.
                        // Errors are resumed by UserRequestErrorResume(9), and the result passes
                        // through UserRefreshStep at index 10 in flatMap and index 11 in
                        // doOnSuccess. The value is then dropped to a Completable whose completion
                        // calls RepositoryListener(repo, 2).
                        val userRequest = repo.apiClient.createService(UsersApi::class.java).getUser(userId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext(ResultMapper(9))
                                .flatMap(CheckInActionHandler(repo, 10))
                                .doOnSuccess(CheckInActionHandler(repo, 11))
                                .toCompletable()
                                .doOnComplete(RepositoryListener(repo, 2))
                        // The transformer built from the repository's error handler wraps the
                        // request. The cast assumes it returns a Completable and fails with
                        // ClassCastException otherwise.
                        val completable = ErrorMapper.dialogTransformerOf(repo.errorHandler).transform(userRequest) as Completable
                        // tracks whether the progress dialog was shown, so it is only closed then
                        val shown = AtomicBoolean(false)
                        val observable = completable
                                .doOnSubscribe(ProgressSubscribeHandler(shown, dialog, 1))
                                .doFinally(ProgressFinallyHandler(shown, dialog, 1))
                        // andThen subscribes to the user request only after the phone step
                        // completes. If the credential subject never terminates, the request and
                        // its progress dialog never start. Errors from either step reach
                        // MultiTapData index 17.
                        val disposable = phoneNumberListener.andThen(observable)
                                .subscribe(Functions.EMPTY_ACTION, MultiTapData(host, 17))
                        host.disposables += disposable
                    }
                }
                return Unit
            }
            7 -> {
                val configManager = host.configManager
                val flag = FeatureFlag.PAT_ENABLED
                var patEnabled = false
                // A feature override takes precedence over tenant settings. Without an override,
                // missing settings leave pay-at-table disabled, and the tap then does nothing.
                if (FeatureOverrides.hasOverride(flag)) {
                    patEnabled = FeatureOverrides.get(flag, false)
                } else {
                    val settings = configManager.getTenantSettings()
                    if (settings != null) {
                        patEnabled = settings.patEnabled
                    }
                }
                if (patEnabled) {
                    val session = host.session
                    val navigator = host.navigator
                    if (!session.isLoggedIn()) {
                        navigator.showSignInRequired()
                    } else {
                        // An existing pre-order opens directly. Otherwise the pay-at-table order
                        // fetch honours the configured location filter.
                        val currentOrder = session.getCurrentPreOrder()
                        if (currentOrder != null) {
                            navigator.openOrderActions(currentOrder)
                        } else {
                            val observable = host.fetchOrderObservable(arrayOf(ButtonType.PAY_AT_TABLE), null, configManager.isLocationFilterEnabled())
                            val disposable = RxSubscriptions.subscribeObservableWith(
                                    observable.switchMapMaybe(MultiTapData(host, 5) as Function<Any, Maybe<Any>>),
                                    MultiTapData(host, 6), MultiTapData(host, 7))
                            host.disposables += disposable
                        }
                    }
                }
                return Unit
            }
            9 -> {
                val navigator = host.navigator
                if (!host.session.isLoggedIn()) {
                    navigator.showSignInRequired()
                } else {
                    val fragment = LoyaltyFragment()
                    navigator.fragmentNavigator.addListener(fragment, true)
                }
                return Unit
            }
            10 -> {
                val navigator = host.navigator
                if (host.session.isLoggedIn()) {
                    val fragment = UserDetailsFragment()
                    navigator.fragmentNavigator.addListener(fragment, true)
                } else {
                    navigator.showSignInRequired()
                }
                return Unit
            }
            12 -> {
                val disposables = host.disposables
                // Orders are fetched with no button types, no location and the filter off. Success
                // goes to MultiTapData index 25 and errors to index 26.
                val observable = host.fetchOrderObservable(emptyArray(), null, false)
                val disposable = observable.subscribe(
                        MultiTapData(host, 25),
                        MultiTapData(host, 26))
                disposables += disposable
                return Unit
            }
            4 -> {
                host.navigator.showSignInRequired()
                return Unit
            }
            8 -> {
                host.navigator.showSignInRequired()
                return Unit
            }
            else -> {
                // The fallback behaves like index 9: it opens the awards list for a signed-in
                // user, otherwise the sign-in prompt.
                val navigator = host.navigator
                if (host.session.isLoggedIn()) {
                    val fragment = LoyaltyFragment()
                    navigator.fragmentNavigator.addListener(fragment, true)
                } else {
                    navigator.showSignInRequired()
                }
                return Unit
            }
        }
    }
}
