/*
 * Drives a card checkout from a fragment. requestPayment converts an amount to cents and builds
 * the request JSON through PaymentDataCallable. It then passes the result through PaymentStep's
 * first mode, and passes that stage's output to PaymentStep's second mode. The wallet's answer
 * arrives as an ActivityResultEvent on the event bus, and onActivityResult completes or fails the
 * emitter kept in hostRef, which pendingEmitter and emitterReference both read and write. Only one
 * payment can be pending: requestPayment refuses while that reference is set, and onActivityResult
 * clears it after every result carrying its request code.
 */
package app.gpay

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.analytics.ConfigDataManager
import app.checkin.LifecycleDispatcher as MultiTapData
import app.checkin.ProviderFunction
import org.greenrobot.eventbus.Subscribe as EventSubscriber
import kotlinx.coroutines.Dispatchers
import dagger.Lazy as LazyDependency
import app.location.ActivityResultEvent
import org.greenrobot.eventbus.EventBus as AppEventBus
import fenrotec.MapperFunction
import app.math.CommonUtils
import app.rx.RxFunctionAdapter as FunctionAdapter
import kotlinx.coroutines.launch
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.common.api.Status
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleMap
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

class GooglePayManager constructor(val configManager: ConfigDataManager, val hostFragment: androidx.fragment.app.Fragment, val eventBus: AppEventBus, googlePayToGatewayTransactionsResolverProvider: LazyDependency<*>, tokenizationSpecificationProviderLazy: LazyDependency<*>) {

    /** The user closed the Google Pay sheet without paying: the checkout drops it silently. */
    class PaymentCanceledException : Exception("Google Pay payment was canceled")

    /**
     * Built once in init against the host activity, using the environment picked from the tenant
     * config.
     */
    val paymentsClient: PaymentsClient

    /** The checkout's name for [configManager]: the tenant's Google Pay settings. */
    val configDataManager: ConfigDataManager get() = configManager

    /**
     * Shares its storage with hostRef. requestPayment reads it as the in-progress guard, and
     * onActivityResult reads it, clears it and then nulls it.
     */
    var pendingEmitter: WeakReference<SingleEmitter<PaymentData>>? get() = hostRef; set(value) { hostRef = value }

    /** The emitter of the payment waiting for the wallet's answer, cleared when the Single is disposed. */
    @JvmField
    var hostRef: WeakReference<SingleEmitter<PaymentData>>? = null

    /** The wallet step's name for [hostRef], typed as its subscriber's emitter. */
    @Suppress("UNCHECKED_CAST")
    var emitterReference: WeakReference<SingleEmitter<Any>>?
        get() = hostRef as WeakReference<SingleEmitter<Any>>?
        set(value) { hostRef = value as WeakReference<SingleEmitter<PaymentData>>? }

    /** The activity the wallet sheet is resolved from (its result comes back with request code 401). */
    val activity: Activity get() = hostFragment.requireActivity()

    /** The host fragment's lifecycle registers this manager on the event bus while it lives. */
    val lifecycleOwner: androidx.lifecycle.LifecycleOwner get() = hostFragment

    /**
     * Each provider is resolved only when .value is first read. PaymentStep reads mapperLazy after
     * the wallet returns, and PaymentDataCallable reads tokenizationLazy while building the
     * request.
     */
    val mapperLazy = CommonUtils.lazy(ProviderFunction(googlePayToGatewayTransactionsResolverProvider, 3))
    val tokenizationLazy = CommonUtils.lazy(ProviderFunction(tokenizationSpecificationProviderLazy, 2))
    /*========== Card Payments With Google Pay ==========*/

    init {
        val environmentOptions = Wallet.WalletOptions.Builder()
        val environment = if (configManager.isProductionPayments) 1 else 3
        // Only the known wallet environment values are accepted.
        if (environment != 0 && environment != 2 && environment != 1 && environment != 23 && environment != 3) {
            throw IllegalArgumentException("Invalid environment value $environment")
        }
        environmentOptions.setEnvironment(environment)
        val walletOptions = environmentOptions.build()
        // requireActivity throws if the fragment is not attached, so the manager must be created
        // while it is.
        paymentsClient = Wallet.getPaymentsClient(hostFragment.requireActivity(), walletOptions)

        val resultCollector = MultiTapData(8, this)
        // Main.immediate starts the block straight away when init already runs on the main thread,
        // and the fragment's lifecycle scope cancels it when that scope ends.
        hostFragment.lifecycleScope.launch(Dispatchers.Main.immediate, block = ManagerLaunchBlock(this, resultCollector, null))
    }

    /**
     * Open Google Pay for selecting payment option.
     */
    fun requestPayment(amount: Double): Single<Any> {
        // Turns units into whole cents with half-even rounding. For example, 12.345 becomes
        // 1234.500 and rounds to 1234, while 12.355 becomes 1235.500 and rounds to 1236.
        val bigDecimalAmount = BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(100L)).setScale(0, RoundingMode.HALF_EVEN)
        val amountAsLong = bigDecimalAmount.toLong()

        // While an emitter is still registered, the call returns an error Single at once, and only
        // onActivityResult clears the reference.
        if (pendingEmitter != null) {
            return Single.error(RuntimeException("Payment already in progress"))
        }

        val currentMillisAsPaymentRef = UUID.randomUUID().toString()

        // Nothing runs until the returned Single is subscribed. On subscription the callable
        // builds the request JSON from the cents amount, and the map stage transforms it for the
        // next step.
        val paymentDataRequest = SingleMap(
                SingleFromCallable(PaymentDataCallable(amountAsLong, this@GooglePayManager)),
                FunctionAdapter(0, MapperFunction(28)))
        // A PaymentStep built with only the manager runs its first mode, which creates a Single
        // from ResolveSubscriber for the request.
        val paymentData = SingleFlatMap(paymentDataRequest, FunctionAdapter(4, PaymentStep(this@GooglePayManager)) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>)
        return SingleFlatMap(paymentData, FunctionAdapter(5, PaymentStep(this@GooglePayManager, currentMillisAsPaymentRef, bigDecimalAmount.toLong())) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>)
    }

    @EventSubscriber
    fun onActivityResult(event: ActivityResultEvent) {
        // Other request codes return before the clearing block, so an unrelated result leaves a
        // pending payment waiting.
        if (event.requestCode != 401) {
            return
        }
        val data = event.data
        when (event.resultCode) {
            Activity.RESULT_OK -> {
                // The emitter is held weakly. If it has been collected, the wallet result is
                // dropped and only the reference is cleared below.
                val emitter = pendingEmitter?.get()
                if (emitter != null) {
                    val paymentData = PaymentData.getFromIntent(data!!)
                    emitter.onSuccess(paymentData!!)
                }
            }
            Activity.RESULT_CANCELED -> {
                pendingEmitter?.get()?.onError(PaymentCanceledException())
            }
            // For result code 1, the Status is read from the AutoResolveHelper extra and its code
            // goes into the message. The code shows as null when the intent carries no data.
            1 -> {
                val status = if (data == null) {
                    null
                } else {
                    data.getParcelableExtra<Status>("com.google.android.gms.common.api.AutoResolveHelper.status")
                }
                pendingEmitter?.get()?.onError(RuntimeException("Payment Error\n Error Code: ${status?.statusCode}"))
            }
            else -> {
                pendingEmitter?.get()?.onError(RuntimeException("An error occurred while processing your request. Please try again later."))
            }
        }
        // Runs after every result with this request code, success or failure, so the next
        // requestPayment passes its in-progress check.
        synchronized(this) {
            pendingEmitter?.clear()
            pendingEmitter = null
        }
    }
}
