package wallet

import org.greenrobot.eventbus.Subscribe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.api.UsersService
import app.location.ActivityResultEvent
import org.greenrobot.eventbus.EventBus
import app.rx.RxTransformers
import app.storage.SdkHelper
import app.storage.StorageHelper
import app.tasks.toSingle

import androidx.activity.ComponentActivity

import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.error.PepperError
import com.dorvono.peppersdk.model.users.GetUserGoogleWalletTokenResponse

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.SoftReference
import java.util.concurrent.CancellationException

import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayClient


/**
 * Requests a wallet token, then stays pending until an activity result with request code 801
 * arrives through the event bus.
 */
class GoogleWalletManager(
    val lifecycleOwner: ComponentActivity,
    val configDataManager: ConfigDataManager,
    val eventBus: EventBus,
    private val sdkHelper: SdkHelper,
    private val resourceManager: ResourceManager,
    private val storageHelper: StorageHelper
) {

    private val payClient = Pay.getClient(lifecycleOwner)

    /**
     * Only the latest emitter is kept, and it is held softly. If it has been collected, later
     * activity results are dropped.
     */
    var emitterRef: SoftReference<CompletableEmitter>? get() = hostRef; set(value) { hostRef = value }

    /** The same reference as [emitterRef]; cleared when the wallet request is disposed. */
    @JvmField
    var hostRef: SoftReference<CompletableEmitter>? = null

    /** The same reference as [emitterRef]; the lifecycle observer drops it when the host is destroyed. */
    var activityReference: SoftReference<CompletableEmitter>? get() = hostRef; set(value) { hostRef = value }

    init {
        // Follows the owner's lifecycle for event bus registration
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                // An observer added after creation still gets ON_CREATE, because the lifecycle
                // replays events up to its current state.
                Lifecycle.Event.ON_CREATE -> eventBus.register(this)
                Lifecycle.Event.ON_DESTROY -> eventBus.unregister(this)
                else -> Unit
            }
        })
    }

    fun fetchWalletToken(): Completable {
        // Fails at once, with no network call, when no user id is stored.
        val userId = storageHelper.getUserId() ?: return Completable.error(PepperError("No user session found"))
        // The network call runs on io and results arrive on the main thread. The token goes to
        // Google Wallet's save flow (request 801): the Completable finishes only when
        // onActivityResultEvent completes or fails the stored emitter.
        return sdkHelper.pepperSdk.getRestService(UsersService::class.java)
            .getGoogleWalletToken(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { error: Throwable -> Single.error<GetUserGoogleWalletTokenResponse>(error) }
            .map(GetUserGoogleWalletTokenResponse::token)
            .compose(RxTransformers.completableRetryOf(sdkHelper.rxUtils))
            .compose(RxTransformers.dialogTransformer(null))
            .flatMapCompletable { token ->
                // Completed or failed from onActivityResultEvent
                Completable.create { emitter ->
                    emitterRef = SoftReference(emitter)
                    payClient.savePassesJwt(token, lifecycleOwner, 801)
                }
            }
    }

    /**
     * The pass is saved (the wallet request completed): Google Wallet opens to show it, the app
     * when it is installed, else the wallet's web page.
     */
    fun startWalletFlow(context: android.content.Context) {
        val intent = context.packageManager.getLaunchIntentForPackage("com.google.android.apps.walletnfcrel")
            ?: android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://wallet.google.com/"))
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            // nothing can show the wallet on this device; the pass is saved all the same
        }
    }

    /**
     * Reports false when the feature is disabled, and turns any error from the check into false.
     */
    fun checkWalletAvailability(): Single<Boolean> = if (configDataManager.isGWalletEnabled) {

        // A status of 0 counts as available.
        payClient.getPayApiAvailabilityStatus(PayClient.RequestType.SAVE_PASSES)
            .toSingle(lifecycleOwner)
            .map { status: Int -> status == 0 }
            .onErrorReturn { false }
    } else Single.just(false)

    /**
     * Called by the event bus, so nothing in the code calls it directly.
     */
    @Suppress("unused")
    @Subscribe
    fun onActivityResultEvent(event: ActivityResultEvent) {
        // Request code 801 only. Result -1 completes and 0 cancels. Result 2 fails with the
        // extra's message, or the fallback string if that message is blank. Any other result fails
        // with the fallback.
        if (event.requestCode == 801) {
            when (event.resultCode) {
                -1 -> emitterRef?.get()?.onComplete()
                0 -> emitterRef?.get()?.onError(CancellationException())
                2 -> {
                    val data = event.data
                    // A result of 2 without data fails with the fallback string.
                    if (data != null) {
                        val errorMessage = data.getStringExtra("extra_api_error_message")
                        val completableEmitter = emitterRef?.get()
                        completableEmitter?.onError(
                            PepperError(
                                if (errorMessage.isNullOrBlank()) {
                                    resourceManager.getString(R.string.wallet_api_error)
                                } else {
                                    errorMessage
                                }
                            )
                        )
                    } else {
                        emitterRef?.get()?.onError(PepperError(resourceManager.getString(R.string.wallet_api_error)))
                    }
                    Unit
                }
                else -> emitterRef?.get()?.onError(PepperError(resourceManager.getString(R.string.wallet_api_error)))
            }
        }
    }
}
