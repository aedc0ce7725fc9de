/*
 * Combines many unrelated callback and listener roles in one class, where the integer `kind`
 * chosen by a constructor decides what object `payload` holds and therefore which methods may be
 * called safely. Most constructors build or store that payload: a window, a latch, a main-thread
 * handler, a metadata bundle, a decay configuration, a child list or a table of arc segments. Each
 * method casts `payload` to the type it expects, so calling a method that belongs to a different
 * role throws ClassCastException. The companion object holds shared static state for a one-time
 * GhostView class lookup, and a JSON helper used when logging analytics breadcrumbs.
 */
package app.payment.bridge

import actions.ActionType
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.Toolbar
import api.LoyaltyApi
import com.google.android.gms.common.api.Status
import com.dorvono.peppersdk.model.api.ResendReceiptRequest
import com.dorvono.peppersdk.model.events.Action
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import com.dorvono.peppersdk.model.order.OrderV4
import app.base.BaseBottomSheetDialog
import functions.FunctionWrapper
import app.basket2.OrderHelper
import input.EmailEntryListener
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.completable.CompletableDoFinally
import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.schedulers.Schedulers
import app.payment.bridge.M1_2
import app.payment.bridge.T1_2
import app.payment.bridge.p0_2
import app.order.OrderActionCallback
import app.order.OrderDetailFragment
import app.order.OrderNumberCallback
import app.order.OrderViewModel
import ordering.OrderOption
import org.json.JSONException
import org.json.JSONObject
import menu.product.CustomisableProduct
import productflow.ProductViewFactory
import app.recommendations.dialog.RecommendationDialogOnSubscribe
import app.checkout3.CompletableCallback
import app.checkout3.CompletableFinallyAction
import app.checkout3.ErrorConsumer
import util.ErrorResumeFunction
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

// Merged implementation of several callbacks; `kind` selects the role an instance plays and
// determines what `payload` holds.
class MultiRoleAdapter : T1_2, EmailEntryListener, m.w_2, n.W_2, m.j, z4.n_2, com.google.android.gms.tasks.OnSuccessListener<Any?>, com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.OnCanceledListener,
    bd.L_2, w2.D_2, w6.b_2, x6.a_2, app.cache2.B_2, ProductViewFactory {

    /**
     * Set once by every constructor and never changed, so an instance keeps its role for its whole
     * life; `G0` and `toString` branch on it.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable: `n` replaces it with the breadcrumb receiver, so the type here can differ from what
     * the constructor stored.
     */
    @JvmField
    var payload: Any? = null

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * `flag` is ignored and `payload` stays null, so any method that casts `payload` to a non-null
     * type fails on this instance.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Always kind 27; the `!!` throws if the lookup returns null, so the view must carry a window,
     * which `a` and `f` then read and write.
     */
    constructor(rootView: View) {
        kind = 27
        val window = Sc.J_2.p("mWindow", rootView)!!
        payload = window as Window
    }

    /**
     * Kinds without a case, including any unlisted number, fall through to a small HashMap, so
     * `payload` is never null after this constructor.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                // The listener stored in `d` is built from the aggregator itself, and
                // `unregisterFrameMetricsListener` later removes that same listener from an
                // activity's window.
                val aggregator = w4.l_2()
                aggregator.b = arrayOfNulls<SparseIntArray>(9)
                aggregator.c = ArrayList()
                aggregator.d = o1.i(aggregator)
                aggregator.a = 1
                payload = aggregator
            }
            // Nests a second adapter of kind 11, so this payload wraps a `p5.p_2` one level down.
            10 -> payload = MultiRoleAdapter(11)
            11 -> payload = p5.p_2()
            // Count of one: `onSuccess`, `onFailure` and `onCanceled` each count it down, so
            // whichever outcome comes first releases a waiting thread.
            14 -> payload = CountDownLatch(1)
            18 -> payload = i7.g_2(xe.c_2.i)
            19 -> payload = S.e_2(arrayOfNulls<v0.e_2>(16))
            // Bound to the main looper so that `forEachFrameMetricsListener` can re-post itself
            // from a background thread.
            26 -> payload = Handler(Looper.getMainLooper())
            else -> payload = HashMap<Any, Any>(3)
        }
    }

    constructor(packageFragment: od.q) {
        kind = 16
        payload = packageFragment
    }

    constructor(context: Context) {
        kind = 24
        // An app with no metadata yields null, and the Bundle.EMPTY fallback keeps the cast in
        // `isSessionsEnabled` from failing, which then returns null.
        val metaData = context.packageManager.getApplicationInfo(context.packageName, 128).metaData
        payload = metaData ?: Bundle.EMPTY
    }

    constructor(density: U0.b_2) {
        kind = 25
        val friction = x.e_2.a
        val decayConfig = C5.f_2(0)
        decayConfig.a = friction
        // For a density of 2 the deceleration is 2 × 386.0878 × 160 × 0.84 ≈ 103780.4.
        val densityValue = density.a()
        // 386.0878 in/s² is standard gravity, 160 the baseline dpi.
        decayConfig.b = densityValue * 386.0878f * 160.0f * 0.84f
        payload = decayConfig
    }

    /**
     * Builds one array of `y.p_2` arcs per interval between consecutive time points, so
     * `timePoints` needs one more entry than there are segments, and `modes` and `values` need at
     * least as many entries as there are segments.
     */
    constructor(modes: IntArray, timePoints: FloatArray, values: Array<FloatArray>) {
        kind = 29
        val segmentCount = timePoints.size - 1
        val segments = arrayOfNulls<Array<y.p_2?>>(segmentCount)
        var arcDirection = 1
        var mode = 1
        for (segment in 0 until segmentCount) {
            // A value outside 0–5 leaves `mode` as it was for the previous segment. For example,
            // modes [1, 3, 3] give modes 1, 2, 1, because each 3 switches direction.
            when (modes[segment]) {
                0 -> mode = 3
                1 -> {
                    arcDirection = 1
                    mode = arcDirection
                }
                2 -> {
                    arcDirection = 2
                    mode = arcDirection
                }
                3 -> {
                    // Alternates the direction used by the previous segment.
                    arcDirection = if (arcDirection != 1) 1 else 2
                    mode = arcDirection
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val segmentValues = values[segment]
            // Rounds half the value count up; four values give two arcs, which read the pairs at
            // offsets 0 and 2.
            val arcCount = segmentValues.size % 2 + segmentValues.size / 2
            val arcs = arrayOfNulls<y.p_2>(arcCount)
            for (arc in 0 until arcCount) {
                val offset = arc * 2
                // Each arc runs from one pair in this segment's values to the same pair in the
                // next segment's values, between the two matching time points.
                val startValues = values[segment]
                val endValues = values[segment + 1]
                arcs[arc] = y.p_2(
                    mode,
                    timePoints[segment],
                    timePoints[segment + 1],
                    startValues[offset],
                    startValues[offset + 1],
                    endValues[offset],
                    endValues[offset + 1],
                )
            }
            segments[segment] = arcs
        }
        payload = segments
    }

    override fun a(): Window.Callback? {
        return (payload as Window).callback
    }

    /**
     * Closes the `m.D_2` menu's inner state before handing the event to the presenter's callback;
     * if no callback is set, only that first step happens.
     */
    override fun a(menu: m.l_2?, closeAll: Boolean) {
        if (menu is m.D_2) {
            menu.z.k().c(false)
        }
        val callback = (payload as n.i).e
        if (callback != null) {
            callback.a(menu, closeAll)
        }
    }

    /**
     * Kind 13 sends a payment-data request to the wallet service, and any other kind sends a
     * restore-credential request. In both cases the reply comes back through a binder callback
     * that wraps the task source.
     */
    override fun G0(client: Any?, taskSource: Any?) {
        when (kind) {
            13 -> {
                val walletClient = client as d5.j
                val source = taskSource as p5.g_2
                val request = payload as q5.j
                val bundle = walletClient.B()
                // Added to the client's own bundle before the bundle is written into the parcel,
                // so the service sees it with the request.
                bundle.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true)
                val callback = d5.i(1, source)
                try {
                    val service = walletClient.t() as d5.g_2
                    val parcel = Parcel.obtain()
                    parcel.writeInterfaceToken("com.google.android.gms.wallet.internal.IOwService")
                    d5.a_2.c(parcel, request)
                    d5.a_2.c(parcel, bundle)
                    parcel.writeStrongBinder(callback)
                    try {
                        service.b.transact(19, parcel, null, 1)
                    } finally {
                        // The parcel is recycled even if `transact` throws, and only after that is
                        // the RemoteException handled below.
                        parcel.recycle()
                    }
                } catch (e: RemoteException) {
                    Log.e("WalletClientImpl", "RemoteException getting payment data", e)
                    // The failure goes to the same callback a real reply would use, so the task
                    // source still gets a result.
                    callback.C(Status.g, null)
                }
            }
            else -> {
                val restoreClient: A4.e_2 = client as v4.f_2
                val source = taskSource as p5.g_2
                val request = payload as u4.a_2
                val callback = v4.d_2(0, source)
                val service = restoreClient.t() as v4.a_2
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken("com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService")
                // Writes a marker before the request's own fields, ahead of the callback binder.
                parcel.writeInt(1)
                request.writeToParcel(parcel, 0)
                parcel.writeStrongBinder(callback)
                service.c(parcel, 4)
            }
        }
    }

    /**
     * With an empty origin the event is only logged as unattributed and dropped; otherwise it is
     * wrapped together with this adapter and queued on the host's worker.
     */
    override fun b(origin: String?, name: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val host = payload as M1_2
        if (empty) {
            val service = host.t
            if (service != null) {
                val logger = service.i
                p0_2.g(logger)
                logger.f.d("AppId not known when logging event", name)
            }
            return
        }
        host.w().T0(D1.f0_2(this, origin, name, params, 8))
    }

    /**
     * Builds a Completable that fails unless there is an action and an order, the action type is
     * an enabled email or SMS receipt, and the order is not paid at the point of sale. It then
     * runs the Completable with a loading indicator and keeps the disposable on the fragment.
     */
    override fun onResult(email: String?) {
        val fragment = payload as OrderDetailFragment
        val viewModel = fragment.getViewModel() as OrderViewModel
        val action = viewModel.action.value as Action?
        val completable: Completable
        if (action == null) {
            completable = Completable.error(IllegalStateException("Not supported for this type of order"))
        } else {
            val order = viewModel.order.value as OrderV4?
            if (order == null) {
                completable = Completable.error(IllegalStateException("Failed to find order"))
            } else {
                val config = viewModel.config
                val typeSupported = when (action.type) {
                    ActionType.EMAIL_RECEIPT -> config.isEmailReceiptEnabled()
                    ActionType.SMS_RECEIPT -> config.isSmsReceiptEnabled()
                    else -> false
                }
                val supported = typeSupported && order.paymentOption != OrderOption.PAYATPOS
                if (supported) {
                    val repository = viewModel.repository
                    val orderId = action.orderId
                    val apiClient = repository.apiClient
                    val request = apiClient.create(LoyaltyApi::class.java)
                        .resendReceipt(ResendReceiptRequest(orderId, email, null, null))
                    // The network call runs on the IO scheduler, and results come back on the main
                    // thread because the fragment's callbacks touch UI.
                    val observed = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    // The resume function is applied before the repository error handler, so
                    // errors pass through that function first.
                    val resumed = CompletableResumeNext(observed, FunctionWrapper(14, ErrorResumeFunction(10)))
                    completable = ErrorConsumer(5, repository.errorHandler).c(resumed) as Completable
                } else {
                    completable = Completable.error(IllegalStateException("Not supported for this type of order"))
                }
            }
        }
        // Shown before subscription; the shared `subscribed` flag links the on-subscribe callback
        // and the finally action, so both act on the same loading handle.
        val loading = fragment.uiLoadingManager.showLoading(2131952834)
        val subscribed = AtomicBoolean(false)
        val peek = completable.doOnSubscribe(ErrorConsumer(14, CompletableCallback(subscribed, loading, 1)))
        val disposable: Disposable = V2.g_2.h0(
            CompletableDoFinally(peek, CompletableFinallyAction(subscribed, loading, 1)),
            OrderActionCallback(fragment, 0),
            OrderNumberCallback(fragment, 1),
        )
        // Adding it here ties the subscription to the fragment's disposable collection instead of
        // leaving it unreferenced.
        fragment.disposables.add(disposable)
    }

    /**
     * The product flow opens in the dialog's child fragment manager, using the dialog's own
     * resources and configuration.
     */
    override fun createProductView(product: CustomisableProduct): Single<*> {
        val dialog = payload as BaseBottomSheetDialog
        val resources = dialog.getResourceProvider()
        val config = dialog.getAppConfig()
        val childFragmentManager = dialog.childFragmentManager
        return OrderHelper.openProduct(product, resources, config, childFragmentManager)
    }

    override fun e(position: Int) {}

    override fun f(callback: Window.Callback?) {
        (payload as Window).callback = callback
    }

    override fun onCanceled() {
        (payload as CountDownLatch).countDown()
    }

    override fun h(menu: m.l_2?, item: MenuItem?): Boolean {
        val callback = (payload as Toolbar).k0
        return false
    }

    /**
     * Does nothing until `n` has registered a receiver. Each event becomes a "$A$:"-prefixed JSON
     * breadcrumb, time-stamped relative to the controller's start value `d`.
     */
    override fun i(params: Bundle?, name: String?) {
        val receiver = payload as y6.n_2?
        if (receiver != null) {
            try {
                val message = "\$A\$:" + buildEventJson(params!!, name)
                val controller = receiver.a
                val timestamp = System.currentTimeMillis() - controller.d
                controller.o.a.a(y6.m_2(controller, timestamp, message, 0))
                return
            } catch (e: JSONException) {
                // A parameter that cannot be serialized drops the whole breadcrumb rather than
                // sending a partial one.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
                return
            }
        }
    }

    /**
     * Returns false for the presenter's own root menu; for other menus it defers to the
     * presenter's callback, or returns false when there is none.
     */
    override fun j(menu: m.l_2?): Boolean {
        val presenter = payload as n.i
        if (menu === presenter.c) {
            return false
        }
        (menu as m.D_2).A
        val callback = presenter.e
        if (callback != null) {
            return callback.j(menu)
        }
        return false
    }

    override fun createRecommendationView(
        triggerProduct: CustomisableProduct,
        buyingGroup: Int,
        recommendation: ProductRecommendation?,
        product: CustomisableProduct?,
        highlight: Boolean,
    ): Single<*> {
        val childFragmentManager = (payload as BaseBottomSheetDialog).childFragmentManager
        // `Single.create` defers the work, so the recommendation dialog is built only when the
        // caller subscribes.
        return Single.create(
            RecommendationDialogOnSubscribe(triggerProduct, recommendation, buyingGroup, product, highlight, childFragmentManager),
        )
    }

    override fun l(group: ViewGroup?, view: View?) {}

    override fun m(position: Int) {}

    /**
     * Replaces the payload, which turns this instance into the receiver holder that `i` reads.
     */
    override fun n(handler: y6.n_2?) {
        payload = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Menu providers are notified only when the action-menu presenter is absent or `e()` returns
     * false; the toolbar's own callback is always notified when set.
     */
    override fun o(menu: m.l_2?) {
        val toolbar = payload as Toolbar
        val presenter = toolbar.a.N
        if (presenter == null || !presenter.e()) {
            for (provider in toolbar.c0.b as CopyOnWriteArrayList<D1.r>) {
                provider.d(menu)
            }
        }
        val callback = toolbar.k0
        if (callback != null) {
            callback.o(menu)
        }
    }

    override fun onSuccess(result: Any?) {
        (payload as CountDownLatch).countDown()
    }

    override fun p(position: Int, offset: Float) {}

    /**
     * Off the main thread this re-posts the same call through the main-looper handler and returns
     * at once, so listeners are only ever invoked on the main thread.
     */
    fun forEachFrameMetricsListener(view: View, action: Function2<Any?, Any?, Any?>) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            (payload as Handler).post(Te.o_2(this, view, action))
            return
        }
        val listeners = x3.q.g
        // The size is taken once, so the loop covers only the listeners present when it starts.
        val size = listeners.size
        for (index in 0 until size) {
            action.invoke(listeners[index] as x3.o_2, view)
        }
    }

    /**
     * The call sits left of `||` so short-circuiting never skips a child once an earlier one has
     * handled the event.
     */
    fun dispatchTouchEvent(changes: v.l_2, coordinates: z0.m_2, event: i2.v_2, inBounds: Boolean): Boolean {
        val children = payload as S.e_2
        val count = children.c
        if (count > 0) {
            val items = children.a
            var index = 0
            var dispatched = false
            do {
                // Every child receives the event; the result is true if any of them handled it.
                dispatched = (items[index] as v0.e_2).r(changes, coordinates, event, inBounds) || dispatched
            } while (++index < count)
            return dispatched
        }
        return false
    }

    /**
     * Walks from the last child to the first, so removing one does not shift the indices still to
     * be visited.
     */
    fun removeFinishedViews(event: i2.v_2) {
        val children = payload as S.e_2
        var index = children.c - 1
        while (-1 < index) {
            if ((children.a[index] as v0.e_2).j_2.b == 0) {
                children.p(index)
            }
            index--
        }
    }

    override fun setVisibility(visibility: Int) {
        (payload as View).visibility = visibility
    }

    override fun toString(): String {
        return when (kind) {
            16 -> {
                val packageFragment = payload as od.q
                "$packageFragment: ${(ae.m_2.u(packageFragment.i, od.q.F[0]) as Map<*, *>).keys}"
            }
            else -> super.toString()
        }
    }

    /**
     * Returns null when the key is absent, so callers can tell "not configured" apart from an
     * explicit false.
     */
    fun isSessionsEnabled(): Boolean? {
        val metaData = payload as Bundle
        if (metaData.containsKey("firebase_sessions_enabled")) {
            return metaData.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    fun onViewAttached(rootView: Any?) {
        val view = rootView as View?
        if (view != null) {
            // Passes the fixed `app.cache2.D_2.a` action, so whatever it does is applied to every
            // frame-metrics listener for this view.
            forEachFrameMetricsListener(view, app.cache2.D_2.a)
        }
    }

    /**
     * Removes only the first weak reference to this activity; the loop stops right after `remove`
     * because advancing the iterator after a direct list removal would throw
     * ConcurrentModificationException. The window listener is removed whether or not a reference
     * was found.
     */
    fun unregisterFrameMetricsListener(activity: Activity) {
        val aggregator = payload as w4.l_2
        val activities = aggregator.c as ArrayList<Any?>
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next() as WeakReference<*>
            if (reference.get() === activity) {
                activities.remove(reference)
                break
            }
        }
        activity.window.removeOnFrameMetricsAvailableListener(aggregator.d as o1.i)
    }

    /**
     * Children whose `i.t` is false are finalized with `A()` and removed; the index is not
     * advanced, because the next child has shifted into this slot. Each remaining child is updated
     * with `x()`.
     */
    fun updateViews() {
        var index = 0
        while (true) {
            val children = payload as S.e_2
            if (index >= children.c) {
                return
            }
            val child = children.a[index] as v0.e_2
            if (!child.i.t) {
                child.A()
                children.p(index)
                continue
            }
            index++
            child.x()
        }
    }

    override fun onFailure(e: Exception) {
        (payload as CountDownLatch).countDown()
    }

    companion object {
        @JvmField
        var ghostViewClassRef: Class<*>? = null

        @JvmField
        var ghostViewClassLoadedFlag: Boolean = false

        @JvmField
        var ghostViewMethodRef: Method? = null

        @JvmField
        var ghostViewMethodLoaded: Boolean = false

        @JvmField
        var ghostViewOtherMethodRef: Method? = null

        @JvmField
        var ghostViewOtherMethodLoaded: Boolean = false

        @JvmStatic
        fun fetchGhostViewClass() {
            if (!ghostViewClassLoadedFlag) {
                try {
                    ghostViewClassRef = Class.forName("android.view.GhostView")
                } catch (e: ClassNotFoundException) {
                    Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e)
                }
                ghostViewClassLoadedFlag = true
            }
        }

        /**
         * Produces {"name": ..., "parameters": {...}} with one parameter per bundle key. A null
         * name leaves out the "name" key, because org.json removes a key that is put with null.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle, name: String?): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
