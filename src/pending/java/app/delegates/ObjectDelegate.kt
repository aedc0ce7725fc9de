/*
 * Wraps one untyped delegate field and casts it on each call to whatever type the called method
 * needs, so the constructor used decides which methods can work. The delegate can be an ArrayMap
 * or ViewContainer, a D6.a_2 pattern cache, the app-id SharedPreferences, or any object passed in
 * directly. A method whose cast does not match the stored delegate throws ClassCastException. Many
 * s_2 builder overrides return this, so a chain of them changes nothing. The other methods forward
 * UI callbacks to presenters, build and validate image memory-cache keys, send binder calls with
 * fixed codes, and start analytics sessions from timestamps.
 */
package app.delegates

import J2.B_2
import J2.o_2
import J2.w_2
import Y4.C_2
import Z2.m_2
import activation.ActivationFragment
import activation.ActivationPresenter
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.Window
import app.analytics.AnalyticsTracker
import bd.s_2
import bd.t_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.UnsupportedApiCallException
import com.google.android.gms.internal.measurement.h0_2
import com.google.android.gms.internal.measurement.j0_2
import com.google.android.gms.internal.measurement.n0_2
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperTextView
import kotlinx.coroutines.coroutineScope
import events.ScreenEvent
import h.K_2
import app.core.n1_2
import app.core.r1_2
import input.ValueInputListener
import java.io.File
import java.io.IOException
import java.util.Optional
import java.util.regex.Pattern
import app.payment.bridge.C0_2
import app.payment.bridge.E0_2
import app.payment.bridge.J0_2
import app.payment.bridge.T1_2
import app.payment.bridge.p0_2
import app.payment.bridge.v1_2
import kotlin.math.abs
import kotlin.math.min
import menu.product.CustomisableProduct
import app.basket2.RecentOrder
import preorder2.PreOrderMainFragment
import preorder2.PreOrderPresenter
import recentorders.RecentOrderCallbacks
import okhttp3.ResponseBody
import views.ViewContainer
import kotlin.collections.toMutableMap

class ObjectDelegate : s_2, retrofit2.Converter<Any?, Any?>, z4.n_2, z4.l_2, com.google.android.gms.tasks.OnFailureListener, Zd.a_2, RecentOrderCallbacks, m.j, ValueInputListener, T1_2 {

    /**
     * Each method casts this field unchecked to the type it needs, so its runtime type must match
     * the methods that are called.
     */
    var delegate: Any? = null

    companion object {
        @JvmStatic
        fun parseStatus(value: String?): ObjectDelegate {
            // Only a non-empty string of exactly one character is mapped, through C0_2.f on that
            // character. Null, empty or longer strings give E0_2.UNINITIALIZED, so "ab" yields
            // UNINITIALIZED.
            val status = if (!TextUtils.isEmpty(value) && value!!.length <= 1) C0_2.f(value[0]) else E0_2.UNINITIALIZED
            return ObjectDelegate(status)
        }
    }

    constructor() {}

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor(i: Int, z: Boolean) {
        // Only i selects the delegate. The value 22 builds a ViewContainer bound to this instance,
        // and any other value gives the empty ArrayMap that getOrCompute expects.
        delegate = when (i) {
            22 -> ViewContainer(this)
            else -> ArrayMap<Any?, Any?>()
        }
    }

    constructor(size: Int) {
        // Builds the D6.a_2 read by getOrCompilePattern. Field b keeps size, and jc.a_2 is created
        // with size*4/3+1 in integer arithmetic, so 30 gives 120/3+1 = 41.
        val cache = D6.a_2(8, false)
        cache.b = size
        cache.c = jc.a_2(cache, size * 4 / 3 + 1)
        delegate = cache
    }

    constructor(context: Context) {
        delegate = context.getSharedPreferences("com.google.android.gms.appid", 0)

        // The marker lives in the no-backup directory, so a missing marker next to non-empty
        // preferences is treated as a restore, as the log text says. An existing marker returns at
        // once and leaves the preferences untouched.
        val noBackupDir = context.noBackupFilesDir
        val file = File(noBackupDir, "com.google.android.gms.appid-no-backup")
        if (file.exists()) {
            return
        }
        try {
            // createNewFile returns false if the file appeared in the meantime, and then nothing
            // is cleared.
            if (file.createNewFile()) {
                val sp = delegate as SharedPreferences
                // Empty preferences need no clearing, so the method returns without logging.
                if (synchronized(this) { sp.all.isEmpty() }) {
                    return
                }
                Log.i("FirebaseMessaging", "App restored, clearing state")
                synchronized(this) {
                    // commit writes synchronously, so the cleared state is stored before the
                    // constructor returns.
                    sp.edit().clear().commit()
                }
            }
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the IOException is logged only when debug logging is
            // enabled for the tag. In every case it is swallowed and construction completes.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                val message = e.message
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: $message")
            }
        }
    }

    /**
     * Re-adds the recent order to the basket through the presenter. The delegate must be a
     * PreOrderMainFragment whose presenter is a PreOrderPresenter.
     */
    override fun bindItem(order: RecentOrder) {
        ((delegate as PreOrderMainFragment).presenter as PreOrderPresenter).addToBasket(order, false, false)
    }

    /**
     * Like every other s_2 builder override here, this ignores its input and returns this, so a
     * chain of calls ends with the same object.
     */
    override fun B(): s_2 {
        return this
    }

    /**
     * Synchronized on this, so concurrent misses on one key run orPut only once. containsKey is
     * tested instead of a null get, so a stored null is returned as it is and not recomputed.
     * Needs the ArrayMap built by the (Int, Boolean) constructor with i other than 22.
     */
    @Synchronized
    fun getOrCompute(key: Any?, orPut: () -> Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val map = delegate as ArrayMap<Any?, Any?>
        val value: Any?
        if (map.containsKey(key)) {
            value = map[key]
        } else {
            value = orPut()
            map[key] = value
        }
        return value
    }

    /**
     * Forwards a product tap and its text and image views to the presenter.
     */
    override fun bindCard(product: CustomisableProduct, view1: PepperTextView, view2: ShapeableImageView) {
        ((delegate as PreOrderMainFragment).presenter as PreOrderPresenter).onProductClicked(product, view1, view2)
    }

    /**
     * Returns the memory-cache entry for key only if request.i.a is true, the bitmap config passes
     * U6.c_2.B, and the entry's size suits the requested one. Any failed check gives null, which
     * the caller treats as a miss.
     */
    fun getCacheValue(request: Z2.h_2, key: U2.a_2, size: a3.i, scale: a3.g_2): U2.b_2? {
        if (request.i.a) {
            val memoryCache = (delegate as w_2).d()
            val cacheValue = memoryCache?.a(key)
            if (cacheValue != null) {
                val image = cacheValue.a
                val bitmapImage = image as? J2.a_2
                // Non-bitmap images skip the config check. A bitmap with a null config is checked
                // as ARGB_8888.
                val isValid = if (bitmapImage == null) {
                    true
                } else {
                    val config = bitmapImage.a.config
                    U6.c_2.B(request, config ?: Bitmap.Config.ARGB_8888)
                }
                if (isValid) {
                    // A key built with a coil#size extra (see computeCacheKey) must match the
                    // requested size string exactly, and no scale check is made.
                    val sizeKey = key.b["coil#size"] as String?
                    if (sizeKey != null) {
                        if (sizeKey != size.toString()) {
                            return null
                        }
                    } else {
                        // Without that extra, sizes are compared only when the entry was sampled,
                        // or when the size is not a3.i.c and precision is not INEXACT. The &&
                        // binds tighter than ||.
                        val isSampled = cacheValue.b["coil#is_sampled"] as? Boolean ?: false
                        val precision = request.r
                        if (isSampled || size != a3.i.c && precision != a3.d_2.INEXACT) {
                            val srcWidth = image.width
                            val srcHeight = image.height
                            // Bitmap images are capped by the size the request holds under Z2.i.b,
                            // and other images use a3.i.c.
                            val maxSize = if (image is J2.a_2) {
                                o_2.e(request, Z2.i.b) as a3.i
                            } else {
                                a3.i.c
                            }
                            val width = size.a
                            val maxWidth = maxSize.a
                            // Each target dimension is the smaller of requested and cap, where any
                            // dimension that is not an a3.a_2 counts as Int.MAX_VALUE. A width of
                            // 200 capped at 150 gives 150.
                            val dstWidth = min(
                                if (width is a3.a_2) width.a else Int.MAX_VALUE,
                                if (maxWidth is a3.a_2) maxWidth.a else Int.MAX_VALUE
                            )
                            val height = size.b
                            val maxHeight = maxSize.b
                            val dstHeight = min(
                                if (height is a3.a_2) height.a else Int.MAX_VALUE,
                                if (maxHeight is a3.a_2) maxHeight.a else Int.MAX_VALUE
                            )
                            // These are target/source factors per axis. A 200x400 image with a
                            // 100x100 target gives 0.5 for width and 0.25 for height.
                            var multiplier = dstWidth.toDouble() / srcWidth
                            val heightPercent = dstHeight.toDouble() / srcHeight
                            // An unbounded dimension always falls back to FIT
                            val ordinal = (if (dstWidth != Int.MAX_VALUE && dstHeight != Int.MAX_VALUE) scale else a3.g_2.FIT).ordinal
                            val difference: Int
                            // Scale ordinal 0 keeps the larger factor and ordinal 1 the smaller,
                            // and the difference is measured on the axis chosen. With 0.5 and
                            // 0.25, ordinal 0 keeps 0.5 and the width gap, and ordinal 1 keeps
                            // 0.25 and the height gap.
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    throw NoWhenBranchMatchedException()
                                }
                                if (multiplier < heightPercent) {
                                    difference = abs(dstWidth - srcWidth)
                                } else {
                                    difference = abs(dstHeight - srcHeight)
                                    multiplier = heightPercent
                                }
                            } else if (multiplier > heightPercent) {
                                difference = abs(dstWidth - srcWidth)
                            } else {
                                difference = abs(dstHeight - srcHeight)
                                multiplier = heightPercent
                            }
                            // A gap of at most one pixel passes whatever the factor. Otherwise
                            // precision ordinal 0 needs a factor of exactly 1.0, while ordinal 1
                            // accepts any factor up to 1.0 but rejects NaN. A factor of 0.25
                            // passes under ordinal 1 and fails under ordinal 0.
                            if (difference > 1) {
                                val precisionOrdinal = precision.ordinal
                                if (precisionOrdinal != 0) {
                                    if (precisionOrdinal != 1) {
                                        throw NoWhenBranchMatchedException()
                                    }
                                    if (!(multiplier <= 1.0)) {
                                        return null
                                    }
                                } else if (multiplier != 1.0) {
                                    return null
                                }
                            }
                        }
                    }
                    // Reached only after every check that applies has passed.
                    return cacheValue
                }
            }
        }
        return null
    }

    /**
     * Returns the cached Pattern for regex, or compiles it and stores it. The cache lock is taken
     * separately for the lookup and for the put and is not held while compiling, so concurrent
     * misses may each compile, and the later put replaces the earlier one. An invalid regex throws
     * from Pattern.compile, and nothing is stored.
     */
    fun getOrCompilePattern(regex: String): Pattern {
        val cache = delegate as D6.a_2
        val cached = synchronized(cache) {
            (cache.c as jc.a_2).get(regex)
        } as Pattern?
        if (cached == null) {
            val pattern = Pattern.compile(regex)
            val lruCache = delegate as D6.a_2
            synchronized(lruCache) {
                (lruCache.c as jc.a_2).put(regex, pattern)
            }
            return pattern
        }
        return cached
    }

    fun computeCacheKey(request: Z2.h_2, data: Any?, options: m_2, eventListener: J2.f_2): U2.a_2? {
        val requestExtras = request.d
        // The keyers are (keyer, KClass) pairs checked in registration order, and the first one
        // whose class accepts data and that yields a non-null key wins.
        val keyers = (delegate as w_2).d.c
        val count = keyers.size
        var key: String? = null
        for (index in 0 until count) {
            val pair = keyers[index] as Pair<*, *>
            val keyer = pair.first as S2.a_2
            if ((pair.second as kotlin.reflect.KClass<*>).isInstance(data)) {
                // The keyer's variant selects how the key is built
                key = when (keyer.a) {
                    // android.resource URIs get the uiMode night bits appended after a colon, for
                    // example ":32" in night mode, so light and dark variants cache apart. Any
                    // other scheme gives no key.
                    0 -> {
                        val resourceUri = data as B_2
                        if (resourceUri.c == "android.resource") {
                            val configuration = options.a.resources.configuration
                            "$resourceUri:${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
                        } else {
                            null
                        }
                    }
                    1 -> {
                        val fileUri = data as B_2
                        val scheme = fileUri.c
                        // Only file or scheme-less URIs with a non-null e qualify. Assets under
                        // android_asset, and options whose Z2.i.c flag is false, give no key.
                        if (scheme != null && scheme != "file" || fileUri.e == null) {
                            null
                        } else if (fileUri.c == "file" && o_2.h(fileUri).firstOrNull() == "android_asset" ||
                            !(o_2.f(options, Z2.i.c) as Boolean)
                        ) {
                            null
                        } else {
                            val path = o_2.g(fileUri)
                            if (path != null) {
                                // Appends metadata field g, read for the path through options.f,
                                // so the key changes with that value. A null path gives no key.
                                val metadata = options.f.i(Q6.f_2.o(path))
                                "$fileUri-${metadata.g as Long?}"
                            } else {
                                null
                            }
                        }
                    }
                    else -> (data as B_2).a
                }
                if (key != null) {
                    break
                }
            }
        }

        // Null when no keyer matched, so the request gets no memory-cache key at all.
        if (key == null) {
            return null
        }

        // A non-empty Z2.i.a list adds coil#size to a copy of the extras, and getCacheValue later
        // compares that string. The request's own map is left unchanged.
        if (!(o_2.e(request, Z2.i.a) as List<*>).isEmpty()) {
            val extras = requestExtras.toMutableMap()
            extras["coil#size"] = options.b.toString()
            return U2.a_2(key, extras)
        }
        return U2.a_2(key, requestExtras)
    }

    /**
     * Sends the e5.f_2 delegate over binder transaction 63. The parcel holds the request, a
     * callback bound to the completion source, and a null string, in the order the receiver reads
     * them back.
     */
    override fun G0(client: Any?, taskSource: Any?) {
        val completionSource = taskSource as p5.g_2
        val gmsClient: A4.e_2 = client as Y4.k_2
        val request = delegate as e5.f_2
        val service: R4.a_2 = gmsClient.t() as C_2
        val callback = Y4.e_2(0, completionSource)
        val parcel = service.U()
        Y4.b_2.b(parcel, request)
        parcel.writeStrongBinder(callback)
        parcel.writeString(null)
        service.Z(parcel, 63)
    }

    /**
     * Adds each listener once: the duplicate check and the append both happen under the list's
     * lock, and a repeat only logs a warning. The wrapper is then registered directly if sdk.h is
     * set.
     */
    fun addEventListener(listener: q6.b_2) {
        val sdk = delegate as j0_2
        val wrapper = synchronized(sdk.e) {
            for (i in 0 until sdk.e.size) {
                if (listener == (sdk.e[i] as Pair<*, *>).first) {
                    Log.w(sdk.a, "OnEventListener already registered.")
                    return
                }
            }
            val created = h0_2(listener)
            sdk.e.add(Pair(listener, created))
            created
        }
        if (sdk.h != null) {
            try {
                sdk.h.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: RemoteException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: BadParcelableException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalArgumentException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalStateException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NetworkOnMainThreadException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NullPointerException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: SecurityException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: UnsupportedOperationException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // Reached when sdk.h is null or the direct call threw one of the caught exceptions.
        // Registration is then handed to sdk.e as an n0_2 task.
        sdk.e(n0_2(sdk, wrapper, 3))
    }

    suspend fun runUntilAborted(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        try {
            // Identity (!==) is compared, so an n1_2 raised for any other owner, even an equal
            // one, is rethrown.
            coroutineScope(r1_2(this, collector, null))
        } catch (e: n1_2) {
            // An abort raised by this owner ends the run normally
            if (e.a !== this) {
                throw e
            }
        }
    }

    /**
     * Sends code 18 with the int 0 to the g5.c_2 delegate. A RemoteException is rethrown unchecked
     * as RuntimeRemoteException.
     */
    fun disableFeature() {
        try {
            val service: R4.a_2 = this.delegate as g5.c_2
            val parcel = service.U()
            parcel.writeInt(0)
            service.Z(parcel, 18)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Same call shape as disableFeature, with code 3 and the flag written as 1 or 0.
     */
    fun setFeatureEnabled(v: Boolean) {
        try {
            val service: R4.a_2 = this.delegate as g5.c_2
            val parcel = service.U()
            parcel.writeInt(if (v) 1 else 0)
            service.Z(parcel, 3)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * If state.O0 holds for the current time, sets F and starts a session at once, but only when
     * this process is in the foreground. In the background F stays set, and onActivityResumed
     * starts the session later.
     */
    fun checkSessionTimeout() {
        val sessionManager1 = this.delegate as v1_2
        sessionManager1.K0()
        val state = sessionManager1.I0()
        if (state.O0(System.currentTimeMillis())) {
            sessionManager1.I0().F.a(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                sessionManager1.m().G.c("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun onActivityResumed(l: Long) {
        val sessionManager1 = this.delegate as v1_2
        sessionManager1.K0()
        sessionManager1.R0()
        // O0 is tested with l before J.b(l) stores l as the latest time.
        if (sessionManager1.I0().O0(l)) {
            sessionManager1.I0().F.a(true)
            (sessionManager1.a_4 as p0_2).l().T0()
        }
        sessionManager1.I0().J.b(l)

        // True either because this call set F or because an earlier checkSessionTimeout left it
        // set.
        if (sessionManager1.I0().F.b()) {
            startSession(l)
        }
    }

    /**
     * Does nothing unless sessionHolder.h() is true. The session id is l in whole seconds, so
     * 123456 ms gives 123. It becomes the _sid property, is stored in K and is sent with the _s
     * event. F is then cleared, so the next resume does not start another session.
     */
    fun startSession(l: Long) {
        val sessionManager1 = this.delegate as v1_2
        sessionManager1.K0()
        val sessionHolder = sessionManager1.a_4 as p0_2
        if (sessionHolder.h()) {
            sessionManager1.I0().J.b(l)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            sessionManager1.m().G.d("Session started, time", elapsedRealtime)
            val sessionId = l / 1000L
            sessionManager1.L0().S0(l, sessionId, "auto", "_sid")
            sessionManager1.I0().K.b(sessionId)
            sessionManager1.I0().F.a(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            sessionManager1.L0().R0(l, bundle, "auto", "_s")
            val storedValue = sessionManager1.I0().P.p()
            // Only a non-empty stored P value also emits an _ssr event carrying it under _ffr.
            if (!TextUtils.isEmpty(storedValue)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", storedValue)
                sessionManager1.L0().R0(l, bundle2, "auto", "_ssr")
            }
        }
    }

    /**
     * Needs a CopyableConstructorDescriptor delegate, such as the one set by its p0.
     */
    override fun a(): t_2 {
        return delegate as CopyableConstructorDescriptor
    }

    override fun b(origin: String?, name: String?, bundle: Bundle?) {
        // The delegate is cast before origin is checked, so a wrong delegate fails with
        // ClassCastException even for a non-empty origin. Only a null or empty origin is logged,
        // as an auto-origin _err event at the current time.
        val empty = TextUtils.isEmpty(origin)
        val sdk = delegate as J0_2
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        sdk.Y0("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    override fun c(): s_2 {
        return this
    }

    override fun d(additionalAnnotations: cd.h_2): s_2 {
        return this
    }

    /**
     * Each submitted value goes to the presenter as an activation code, while onValueChanged
     * ignores edits along the way.
     */
    override fun setValueText(value: String) {
        ((this.delegate as ActivationFragment).presenter as ActivationPresenter).submitActivationCode(value)
    }

    override fun f(list: List<*>?): s_2 {
        return this
    }

    /**
     * For each type from y().m() of the class descriptor, resolves its descriptor through b().
     * Keeps it only if it is a bd.e_2 and scope.f returns a match, so unresolved types are skipped
     * and the result may be empty.
     */
    override fun g(node: Any?): Iterable<Any?> {
        val classDescriptor: bd.g_2 = node as bd.e_2
        val scope = delegate as ad.n_2
        val supertypes = classDescriptor.y().m()
        val result = ArrayList<Any?>()
        for (type in supertypes as Iterable<Qd.y_2>) {
            val descriptor = type.T().o()
            var found: od.j? = null
            val original = descriptor?.b()
            val superClass = original as? bd.e_2
            if (superClass != null) {
                found = scope.f(superClass)
            }
            if (found != null) {
                result.add(found)
            }
        }
        return result
    }

    override fun h(menu: m.l_2, item: MenuItem): Boolean {
        // Returning false leaves every item unhandled.
        return false
    }

    override fun i(owner: bd.e_2): s_2 {
        return this
    }

    override fun j(visibility: bd.n_2): s_2 {
        return this
    }

    override fun onValueChanged(value: String) {}

    override fun l(type: Qd.y_2): s_2 {
        return this
    }

    override fun m(): s_2 {
        return this
    }

    override fun convert(value: Any?): Any? {
        // Wraps the delegate converter's result in Optional, so a null conversion becomes
        // Optional.empty and not null. The value must be a ResponseBody.
        return Optional.ofNullable((this.delegate as retrofit2.Converter<ResponseBody, *>).convert(value as ResponseBody))
    }

    override fun o(menu: m.l_2) {
        val menuCallback = delegate as K_2
        // When p() is true the panel with id 108 is closed. Otherwise the menu is reported open
        // only if the callback agrees to prepare the options panel.
        val isShowing = menuCallback.a.a.p()
        val windowCallback = menuCallback.b
        if (isShowing) {
            windowCallback.onPanelClosed(108, menu)
            return
        }
        if (windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            windowCallback.onMenuOpened(108, menu)
        }
    }

    override fun p(): s_2 {
        return this
    }

    override fun q(kind: Int): s_2 {
        return this
    }

    override fun r(result: e5.c_2?) {
        (this.delegate as Y4.j).c.b()
    }

    override fun s(name: zd.f_2): s_2 {
        return this
    }

    override fun t(): s_2 {
        return this
    }

    override fun u(parameter: ed.t_2?): s_2 {
        return this
    }

    override fun v(modality: Int): s_2 {
        return this
    }

    override fun unbindItem(order: RecentOrder) {
        // Logs the click, then sends ScreenEvent 20 only while pendingEvent.d() is null. Later
        // taps made while that value is non-null are logged but send no event.
        val presenter = (this.delegate as PreOrderMainFragment).presenter as PreOrderPresenter
        AnalyticsTracker.logEvent("PreOrder_Recent_Order_Click")
        if (presenter.pendingEvent.d() == null) {
            presenter.sendEvent(ScreenEvent(20, order))
        }
    }

    override fun x(): s_2 {
        return this
    }

    override fun y(): s_2 {
        return this
    }

    override fun onFailure(e: Exception) {
        // UnsupportedApiCallException becomes status code 1, and every other exception code 3.
        // Either status goes to the a5.i delegate's O.
        val unsupported = e is UnsupportedApiCallException
        val resultHolder = this.delegate as a5.i
        if (unsupported) {
            resultHolder.O(Status(1, null, null, null))
            return
        }
        resultHolder.O(Status(3, null, null, null))
    }
}
