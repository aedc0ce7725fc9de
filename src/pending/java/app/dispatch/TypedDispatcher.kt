/*
 * Routes many unrelated callback interfaces through one class. Each instance pairs an integer kind
 * with a target object, and each method casts target to the type it needs. Only G0 and toString
 * branch on kind. The other methods assume the constructor stored a matching target, and a wrong
 * one fails with ClassCastException. The groups of methods that share a target are:
 * notification-bundle parameter lookups, a consent EnumMap and its string encoding, a Long deque
 * used as a scope stack, drawing transforms, Play services location and binder calls, and
 * performance-trace conversion.
 */
package app.dispatch

import A.o0_2
import A4.F_2
import D1.V_2
import D1.f0_2
import D1.y0
import Od.u_2
import Vc.D_2
import Vc.L_2
import Vc.X_2
import Vc.a0_2
import Vc.d0_2
import Y4.C_2
import android.app.Service
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import bd.t_2
import com.google.android.gms.location.LocationResult
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.perf.metrics.Trace
import com.elnono.base.ui.custom_views.PepperTextView
import kotlinx.coroutines.Deferred
import app.reflect.fragments.H_2
import app.reflect.fragments.I_2
import app.reflect.fragments.Q_2
import app.reflect.fragments.v_2
import app.reflect.fragments.z_2
import h.N_2
import app.menu.x_2
import app.core.J_2
import app.core.u1_2
import app.core.w1
import io.reactivex.SingleEmitter
import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.MissingFormatArgumentException
import java.util.Objects
import app.payment.bridge.B0_2
import app.payment.bridge.M1_2
import app.payment.bridge.W_2
import app.payment.bridge.Z_2
import app.payment.bridge.j0_2
import app.payment.bridge.l0_2
import app.payment.bridge.p0_2
import app.basket2.r
import n.C0_2
import n7.A_2
import org.json.JSONArray
import org.json.JSONException

/**
 * Behaviour depends on kind and on the runtime type of target. A method called on an instance
 * built for another purpose throws on its cast instead of doing nothing.
 */
class TypedDispatcher : z4.n_2, x3.l_2, U2.f_2, bd.l_2, z4.l_2, Z2.c_2, com.google.android.gms.tasks.OnCompleteListener<Any?>, J_2, Z_2, x_2, C0_2,
    D1.x_2, ic.b_2 {

    /**
     * Set once at construction. Outside the constructors, only G0 (kind 0, 6 or other) and
     * toString (kind 20) read it.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * target stays null here. isUnset therefore returns true, and methods that cast target to a
     * non-null type fail on such an instance.
     */
    constructor(kind: Int, aData: Boolean) {
        this.kind = kind
    }

    /**
     * Sets up the kind 0 path of G0, where target is the payload written into the outgoing parcel
     * after the callback binder. api is not stored.
     */
    constructor(api: c_2?, payload: r4.e_2?) {
        this.kind = 0
        this.target = payload
    }

    /**
     * Picks an empty starting value by kind. Kind 19 gets Sd.b_2(100), which matchesPattern later
     * casts target to. Kind 20 gets an empty consent map for putConsent and toString. Every other
     * kind gets the Long deque read by peekScope, checkScope and checkStackEmpty.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> {
                target = Sd.b_2(100)
            }
            20 -> {
                target = EnumMap<B0_2, k5.j>(B0_2::class.java)
            }
            else -> {
                // 16 is only an initial capacity; the deque grows as entries are added.
                target = ArrayDeque<Long>(16)
            }
        }
    }

    /**
     * Kind 17 stores the emitter that onComplete feeds with a Play services task result.
     */
    constructor(emitter: SingleEmitter<*>) {
        this.kind = 17
        this.target = emitter
    }

    /**
     * Kind 3 stores the container that d and F pass into every property object they create.
     */
    constructor(container: D_2) {
        this.kind = 3
        this.target = container
    }

    /**
     * Copies the entries into a fresh EnumMap, so later putConsent calls never write into the
     * caller's map.
     */
    constructor(map: EnumMap<B0_2, k5.j>) {
        this.kind = 20
        val copy = EnumMap<B0_2, k5.j>(B0_2::class.java)
        this.target = copy
        copy.putAll(map)
    }

    /**
     * Keeps a copy of the bundle, so later puts or removes on the caller's bundle do not change
     * what the lookup methods see.
     */
    constructor(bundle: Bundle) {
        this.kind = 10
        this.target = Bundle(bundle)
    }

    constructor(view: TextView) {
        this.kind = 5
        this.target = X1.f_2(view)
    }

    constructor(wrapped: fe.h_2?, extra: fe.b_2?) {
        this.kind = 29
        val firstDefault = fe.d_2.a
        val secondDefault = fe.e_2.a
        this.target = wrapped
    }

    /**
     * A null target returns true. A non-null target that is not an e2.b_2 throws
     * ClassCastException instead of returning false.
     */
    fun isUnset(): Boolean {
        return (target as e2.b_2?) == null
    }

    override fun A(item: r?) {

    }

    /**
     * B, C, l, n, u, x, y and z return null for their descriptors. E, m and o forward to d, which
     * needs the kind 3 container.
     */
    override fun B(descriptor: u_2?, data: Any?): Any? {
        return null
    }

    override fun C(descriptor: Q_2?, data: Any?): Any? {
        return null
    }

    /**
     * target must be a ka.j. When it has an activity, V2.g_2.I runs on that activity first. The
     * product and both views are handed to the object from t() whether or not an activity was
     * present.
     */
    override fun D(
        product: T8.d_2,
        textPriceRange: PepperTextView?,
        imageProduct: ShapeableImageView?
    ) {
        val userAccountBottomSheet = target as ka.j
        val activity = userAccountBottomSheet.activity
        if (activity != null) {
            V2.g_2.I(activity)
        }
        (userAccountBottomSheet.t() as ka.b_2).h(product, textPriceRange, imageProduct)
    }

    override fun E(descriptor: I_2, data: Any?): Any? {
        return this.d(descriptor, data)
    }

    /**
     * descriptor.f selects the family of property classes, and the count of non-null M and N
     * selects the variant. Example: f true with only M set gives total 1 and Vc.J_2. f false with
     * both set gives total 2 and d0_2.
     */
    override fun F(descriptor: H_2, data: Any?): Any? {
        // Number of receivers decides which property implementation is created
        val total = (if (descriptor.M != null) 1 else 0) + (if (descriptor.N != null) 1 else 0)

        val container = this.target as D_2

        if (descriptor.f) {
            when (total) {
                0 -> return Vc.H_2(container, descriptor)
                1 -> return Vc.J_2(container, descriptor)
                2 -> return L_2(container, descriptor)
            }
        } else {
            when (total) {
                0 -> return X_2(container, descriptor)
                1 -> return a0_2(container, descriptor)
                2 -> return d0_2(container, descriptor)
            }
        }
        // total can only be 0, 1 or 2, so one branch above always returns; this throw gives the
        // function a value on the path the compiler cannot rule out.
        throw Kc.a_2("Unsupported property: $descriptor", 1)
    }

    /**
     * Uses the short gcm.n. key unless it is absent, and only then tries the long
     * gcm.notification. form. Example: with gcm.n.title missing and gcm.notification.title
     * present, the long key's value is returned. With neither present, getString on the original
     * key returns null.
     */
    fun getNotificationString(aKey: String): String? {
        var key = aKey
        val bundle = this.target as Bundle
        if (!bundle.containsKey(key) && key.startsWith(GCM_PREFIX)) {
            val replacedKey =
                if (!key.startsWith(GCM_PREFIX)) {
                    key
                } else {
                    // String.replace swaps every occurrence of gcm.n., not only the leading one.
                    key.replace(GCM_PREFIX, GCM_NOTIFICATION_PREFIX)
                }
            // The original key is kept when the long form is also missing, so getString returns
            // null for it.
            if (bundle.containsKey(replacedKey)) {
                key = replacedKey
            }
        }
        return bundle.getString(key)
    }

    override fun clear() {

    }

    /**
     * Sends a remote request whose outcome completes completionSource. Kind 0 writes target as the
     * payload. Kind 6 issues a location request and falls back through two feature checks. Every
     * other kind writes an l5.Q_2 parcelable.
     */
    override fun G0(client: Any?, completionSource: Any?) {
        when (this.kind) {
            0 -> {
                val gmsClient = client as f_2
                val taskSource = completionSource as p5.g_2
                // The callback binder carries taskSource, so the remote side has a channel back to
                // complete it.
                val remoteCallback = b_2(1, taskSource)
                val service = gmsClient.t() as o_2
                val box = target as r4.e_2?
                val writer = service.d()
                val ignored = j.a
                // Parcel fields are read in write order, so the callback binder must precede the
                // payload here.
                writer.writeStrongBinder(remoteCallback)
                j.c(writer, box)
                service.e(writer, 1)
                return
            }
            6 -> {
                val taskSource = completionSource as p5.g_2
                val remote = client as Y4.k_2
                val request = target as e5.a_2

                // ========== 檢查支援的方法 ==========
                val methods = remote.g()
                var method: x4.d_2? = null

                if (methods != null) {
                    var i = 0
                    while (i < methods.size) {
                        if ("location_updates_with_callback" == methods[i].a) {
                            method = methods[i]
                            break
                        }
                        i++
                    }
                }

                // Version 1 or later of the callback feature is required. The original request and
                // a callback-based update request go out under transaction code 92, and the reply
                // parcel is recycled after its binder is read.
                if (method != null && method.z() >= 1L) {
                    val box = remote.t() as C_2
                    val remoteCallback = Y4.e_2(1, taskSource)
                    val updateRequest = Y4.n_2(4, null, remoteCallback, null, null)
                    val writer = box.U()
                    Y4.b_2.b(writer, request)
                    Y4.b_2.b(writer, updateRequest)
                    // W performs the call and returns the reply parcel, which this code owns and
                    // must recycle.
                    val reader = box.W(writer, 92)
                    val binder = reader.readStrongBinder()
                    val ignored = A4.l_2.c
                    if (binder != null) {
                        val iface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                        if (iface is A4.m_2) {
                            val cancelToken = iface
                        }
                    }
                    reader.recycle()
                    return
                }

                // Second choice: get_current_location at version 2 or later. It sends the request
                // followed by the raw callback binder under code 87.
                val methods1 = remote.g()
                var method1: x4.d_2? = null

                if (methods1 != null) {
                    var i = 0
                    while (i < methods1.size) {
                        if ("get_current_location" == methods1[i].a) {
                            method1 = methods1[i]
                            break
                        }
                        i++
                    }
                }

                if (method1 != null && method1.z() >= 2L) {
                    val box = remote.t() as C_2
                    val remoteCallback = Y4.e_2(1, taskSource)
                    val writer = box.U()
                    Y4.b_2.b(writer, request)
                    writer.writeStrongBinder(remoteCallback)
                    val reader = box.W(writer, 87)
                    val binder = reader.readStrongBinder()
                    val ignored = A4.l_2.c
                    if (binder != null) {
                        val iface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                        if (iface is A4.m_2) {
                            val cancelToken = iface
                        }
                    }
                    reader.recycle()
                    return
                }

                // Neither feature is available: fall back to a single-update location request
                val delegate = Y4.f_2(remote, taskSource)
                // The fallback builds a new request from the original's fields one by one. It
                // validates each field before anything is sent, so a bad value fails here rather
                // than on the remote side.
                val holder = V1.f_2(delegate)
                Objects.requireNonNull(holder.b as z4.k_2)
                val updateCallback = U6.c_2(holder, 8, taskSource)
                val payload = p5.g_2()
                // Starts from request.c with zero for the other constructor value, and c(0L) also
                // sets that setting to zero.
                val request2 = e5.d_2(request.c, 0L)
                request2.c(0L)
                val durationMillis = request.d
                // A duration of zero or less fails this check before the request is registered.
                F_2.a("durationMillis must be greater than 0", durationMillis > 0L)
                request2.e = durationMillis
                val granularity = request.b
                // Only 0, 1 and 2 pass. Any other granularity fails the check, whose message has a
                // %d slot for the value.
                val modeCheck = granularity == 0 || granularity == 1 || granularity == 2
                F_2.c(modeCheck, "granularity %d must be a Granularity.GRANULARITY_* constant", granularity)
                request2.j = granularity
                request2.b(request.a)
                request2.l = request.e
                val throttleBehavior = request.f
                // Uses the same 0–2 range check as granularity, this time for throttle behaviour.
                val behaviorCheck = throttleBehavior == 0 || throttleBehavior == 1 || throttleBehavior == 2
                F_2.c(behaviorCheck, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", throttleBehavior)
                request2.k = throttleBehavior
                // h is set to true on the copy whatever the original request held.
                request2.h = true
                request2.m = request.g
                // The request is registered first. The listener wrapping taskSource is attached to
                // payload.a only afterwards.
                remote.B(updateCallback, request2.a(), payload)
                payload.a.c(Y4.m_2(taskSource))
                return
            }
            else -> {
                // Builds the parcel by hand in a fixed order: interface token, a 1 before the
                // parcelable (as AIDL-style parcels mark a present value), target with flags 0,
                // the callback binder, then code 2.
                val remote = client as a5.b_2
                val taskSource = completionSource as p5.g_2
                val service = remote.t() as a5.f_2
                val remoteCallback = a5.g_2(taskSource)
                val writer = Parcel.obtain()
                writer.writeInterfaceToken(service.d)
                val ignored = a5.c_2.a
                writer.writeInt(1)
                (target as l5.Q_2).writeToParcel(writer, 0)
                writer.writeStrongBinder(remoteCallback)
                service.X(writer, 2)
                return
            }
        }
    }

    /**
     * Shrinks the drawing size by the horizontal and vertical insets, then moves the origin by
     * left and top. Example: a 100 by 80 area with left 10, top 5, right 20, bottom 15 becomes 70
     * by 60 and is translated by (10, 5).
     */
    fun resizeBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext = target as N_2
        val transform = drawContext.s()
        val adjustment = H4.a_2.a(
            i0.f_2.d(drawContext.y()) - (right + left),
            i0.f_2.b(drawContext.y()) - (bottom + top)
        )
        // Zero is allowed, so insets that consume the whole size leave an empty area. Insets
        // larger than the size give a negative dimension and throw before anything changes.
        if (i0.f_2.d(adjustment) >= 0.0f && i0.f_2.b(adjustment) >= 0.0f) {
            drawContext.L(adjustment)
            transform.g(left, top)
        } else {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
    }

    /**
     * True only when the whole sequence matches the pattern compiled by the kind 19 target's F. An
     * empty pattern is rejected outright. Example: pattern \d{3} accepts 123, while 1234 passes
     * lookingAt but fails matches.
     */
    fun matchesPattern(sequence: CharSequence, numberDesc: ic.g_2): Boolean {
        val pattern = numberDesc.b
        if (pattern.length != 0) {
            val matcher = (target as Sd.b_2).F(pattern).matcher(sequence)
            if (matcher.lookingAt()) {
                if (matcher.matches()) {
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * Keeps only keys starting with google.c.a., plus the key from. Iterating the source while
     * removing from the copy keeps the loop unaffected by the removals.
     */
    fun filterBundle(): Bundle {
        val src = target as Bundle
        val filteredBundle = Bundle(src)

        // 遍歷所有的鍵
        for (key in src.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                filteredBundle.remove(key) // 移除無關的鍵
            }
        }

        return filteredBundle
    }

    fun scaleAroundPivot(scaleX: Float, scaleY: Float, pivot: Long) {
        // The order of the three steps matters. Scaling before moving the origin would scale
        // around the current origin instead of the pivot.
        val transform = (target as N_2).s()
        // Move the origin to the pivot, scale, then move it back
        transform.g(i0.c_2.d(pivot), i0.c_2.e(pivot))
        transform.c(scaleX, scaleY)
        transform.g(-i0.c_2.d(pivot), -i0.c_2.e(pivot))
    }

    fun translate(left: Float, top: Float) {
        (target as N_2).s().g(left, top)
    }

    /**
     * l0_2.a, indexed by y.f_2.d(level), yields a bucket from 1 to 4; anything else goes to t. In
     * buckets 2 and 3 primary wins, and secondary is consulted only when primary is false.
     */
    fun logWithLevel(level: Int, message: String?, args: List<*>, primary: Boolean, secondary: Boolean) {
        val mappedLevel = l0_2.a[y.f_2.d(level)]
        val logSource = target as j0_2
        val logger: e3.j = when (mappedLevel) {
            1 -> logSource.m().F
            2 -> if (primary) {
                logSource.m().g
            } else if (!secondary) {
                logSource.m().h
            } else {
                logSource.m().f
            }
            3 -> if (primary) {
                logSource.m().j
            } else if (!secondary) {
                logSource.m().k
            } else {
                logSource.m().i
            }
            4 -> logSource.m().G
            else -> logSource.m().t
        }
        // Pick the logger overload that matches the number of arguments
        when (args.size) {
            // Zero arguments, or more than three, fall to the else branch, which logs only the
            // message and drops the arguments.
            1 -> logger.d(message, args[0])
            // This two-argument overload takes the message last, unlike the one- and
            // three-argument forms.
            2 -> logger.b(args[0], args[1], message)
            3 -> logger.e(message, args[0], args[1], args[2])
            else -> logger.c(message)
        }
    }

    /**
     * Stores the insets and relays out only when they differ from the stored ones, so repeated
     * identical insets cost nothing. H records whether d() is positive. Drawing is enabled when H
     * is set or a background exists.
     */
    override fun Q(view: View?, insets: y0): y0 {
        val coordinator = target as CoordinatorLayout
        if (!Objects.equals(coordinator.G, insets)) {
            coordinator.G = insets
            val top = insets.d()
            coordinator.H = top > 0
            coordinator.setWillNotDraw(!coordinator.H && coordinator.background == null)
            val tracker = insets.a
            if (!tracker.n()) {
                var index = 0
                val count = coordinator.childCount
                while (index < count) {
                    val child = coordinator.getChildAt(index)
                    val viewCache = V_2.a
                    if (child.fitsSystemWindows
                        && (child.layoutParams as m1.e_2).a != null && tracker.n()) {
                        break
                    }
                    index++
                }
            }

            coordinator.requestLayout()
        }

        return insets
    }

    /**
     * Maps a numeric code to a consent source. -30, -20, -10, 0 and 30 have fixed sources, with
     * both -20 and 0 giving API. Any other code, for example 10, stores UNSET.
     */
    fun putConsent(key: B0_2, newValue: Int) {

        val initial = when (newValue) {
            -30 -> k5.j.TCF
            -20 -> k5.j.API
            -10 -> k5.j.MANIFEST
            0 -> k5.j.API
            30 -> k5.j.INITIALIZATION
            else -> k5.j.UNSET
        }

        (target as EnumMap<B0_2, k5.j>)[key] = initial
    }

    /**
     * Stores the value as given, including null, which toString later reports as UNSET.
     */
    fun putConsent(key: B0_2, initial: k5.j?) {
        (target as EnumMap<B0_2, k5.j?>)[key] = initial
    }

    /**
     * An empty stack passes. Otherwise the message reports depth and top scope. Example: two
     * entries with 5 at the head give "data item not completed, stackSize: 2 scope: 5".
     */
    @Throws(IOException::class)
    fun checkStackEmpty() {
        val queue = this@TypedDispatcher.target as ArrayDeque<Long>
        if (!queue.isEmpty()) {
            val log = StringBuilder("data item not completed").append(", stackSize: ").append(queue.size)
                .append(" scope: ").append(peekScope())
            throw IOException(log.toString())
        }
    }

    /**
     * target must be the Service whose context p0_2.b receives. The object is passed through
     * p0_2.g before it is returned.
     */
    fun getSharedConfig(): W_2 {
        val context = target as Service
        val sharedConfig = p0_2.b(context, null, null).i
        p0_2.g(sharedConfig)
        return sharedConfig
    }

    /**
     * Example: expected 3 with head -1 throws "expected non-string scope or scope 3 but found -1".
     * Expected 3 with head 7 returns silently. An empty stack peeks 0, which returns silently
     * unless expected is 0.
     */
    @Throws(IOException::class)
    fun checkScope(expected: Long) {
        var lastScope = peekScope()
        if (lastScope != expected) {
            // Only the string scopes -1 and -2 are reported as a mismatch
            if (lastScope != -1L) {
                if (lastScope != -2L) {
                    return
                }
                lastScope = -2L
            }
            val log = StringBuilder()
            log.append("expected non-string scope or scope ").append(expected)
                .append(" but found ").append(lastScope)
            throw IOException(log.toString())
        }
    }

    /**
     * Reads the deque's first element, or 0 when empty. That is the latest scope only if callers
     * add at the front.
     */
    fun peekScope(): Long {
        val stack = target as ArrayDeque<Long>
        if (stack.isEmpty()) {
            return 0L
        } else {
            return stack.peek() as Long
        }
    }

    override fun a(): Long {
        return 0L
    }

    /**
     * Drops the first character, so "/fonts/a.ttf" opens "fonts/a.ttf". A missing asset yields
     * null instead of an exception, but an empty name makes substring throw.
     */
    override fun b(aName: String): InputStream? {
        val manager = target as AssetManager
        val path = aName.substring(1)
        try {
            return manager.open(path)
        } catch (e: IOException) {
            return null
        }
    }

    /**
     * A deferred that completed or was cancelled counts as disposed.
     */
    override fun c(): Boolean {
        return !(target as Deferred<*>).isActive
    }

    override fun d(descriptor: t_2, data: Any?): Any? {
        return Vc.F_2(target as D_2, descriptor)
    }

    /**
     * Cancels only while the deferred is active, so repeated calls change nothing.
     */
    override fun dispose() {
        if (c()) {
            return
        }
        (this.target as Deferred<*>).cancel(null)
    }

    override fun e(): Deferred<*>? {
        return target as Deferred<*>?
    }

    override fun f(item: U2.a_2?, settings: J2.k_2?, map: MutableMap<*, *>?, value: Long) {
        (target as D6.a_2).j(item, settings, map, value)
    }

    /**
     * Clears every pending post on the handler, then looks for the entry whose b is menu. If
     * found, it posts f0_2 to run 200 ms later with the following entry, or null when menu is
     * last. If menu is not listed, nothing is posted.
     */
    override fun g(menu: m.l_2?, item: m.n_2?) {
        val queue = this@TypedDispatcher.target as m.f_2
        queue.f.removeCallbacksAndMessages(null)

        val entries = queue.h
        val size = entries.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (entries[index] as m.e_2).b) {
                break
            }
            index++
        }

        if (index != -1) {
            val nextIndex = index + 1
            val next = if (nextIndex < entries.size) {
                entries[nextIndex] as m.e_2
            } else {
                null
            }

            val action = f0_2(this@TypedDispatcher, next, item, menu, 9)
            // menu is the token, so i can cancel exactly this post without touching other menus'
            // posts.
            queue.f.postAtTime(action, menu, SystemClock.uptimeMillis() + 200L)
        }
    }

    override fun h(name: String?, responseCode: Int, error: IOException?, response: ByteArray?, headers: MutableMap<*, *>?) {
        val chargesList = target as M1_2
        chargesList.q(name, responseCode, error, response, headers)
    }

    override fun i(menu: m.l_2?, item: m.n_2?) {
        val popup = target as m.f_2
        // Removes only posts tagged with menu, unlike g, which clears everything first.
        popup.f.removeCallbacksAndMessages(menu)
    }

    override fun j(event: w1?) {
        val eventBus = (target as i2.C0_2).e
        // z receives the event only when it is a u1_2, otherwise null, while o0_2 always wraps the
        // original event.
        val eventObj = if (event is u1_2) event else null
        val aFunction = o0_2(9, event)
        val consumer = eventBus.a as Z6.r
        consumer.z(eventObj, aFunction)
    }

    /**
     * Converts the trace into a metric message. It copies the trace fields, counters, attributes
     * and sessions, and recurses into each subtrace by wrapping it in a new kind 15 dispatcher.
     * Nesting depth therefore costs one stack level per level.
     */
    fun buildTraceMetric(): A_2 {
        val builder = A_2.L()
        builder.q((target as Trace).d)
        builder.o((target as Trace).k.a)
        val trace = target as Trace
        builder.p(trace.k.d(trace.t))
        for (counter in ((target as Trace).e.values as Collection<g7.c_2>)) {
            builder.n(counter.a, counter.b.get())
        }
        val subtraces = (target as Trace).h
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                builder.m(TypedDispatcher(15, subtrace).buildTraceMetric())
            }
        }
        val attributes: Map<String, String> = (target as Trace).attributes
        builder.l()
        A_2.w(builder.b as A_2).putAll(attributes)
        val sessionTrace = target as Trace
        // Copies the session list under its own lock, skipping nulls. Sessions added to the trace
        // afterwards do not reach this metric.
        val sessions = synchronized(sessionTrace.g) {
            val copy = ArrayList<j7.a_2>()
            for (session in sessionTrace.g as List<j7.a_2?>) {
                if (session != null) {
                    copy.add(session)
                }
            }
            Collections.unmodifiableList(copy)
        }
        val perfSessions = j7.a_2.b(sessions)
        // Sessions are attached only when j7.a_2.b returns non-null.
        if (perfSessions != null) {
            val sessionList = Arrays.asList(*perfSessions)
            builder.l()
            A_2.y(builder.b as A_2, sessionList)
        }
        return builder.j() as A_2
    }

    override fun l(descriptor: ed.g_2?, data: Any?): Any? {
        return null
    }

    override fun m(descriptor: ed.h_2, data: Any?): Any? {
        return this.d(descriptor, data)
    }

    override fun m0(item: U2.a_2?): Boolean {
        return false
    }

    override fun n(descriptor: ed.B_2?, data: Any?): Any? {
        return null
    }

    override fun o(descriptor: ed.J_2, data: Any?): Any? {
        return this.d(descriptor, data)
    }

    override fun onAdded(o: Any?) {
        val element = o as X3.d_2
        val state = target as T3.e_2

        // Compose elements are collected into the last row, created on demand
        var jetpackComposeRow = xc.n_2.F0(state.o) as T3.d_2?
        if (jetpackComposeRow == null || !state.p) {
            val composeView = X3.f_2(
                "", "JetpackComposeElement", Rect(), null,
                "JetpackComposeElement", false,
                null, 1.0f, ArrayList<Any?>(),
                null, ArrayList<Any?>(), "", true,
                false, null
            )
            jetpackComposeRow = T3.d_2(null, composeView)
            state.o.add(jetpackComposeRow)
            state.p = true
        }

        val view = jetpackComposeRow.b
        val bounds = element.c
        // Rect.union grows the row's bounds to cover the element. On the initially empty Rect, the
        // first union just copies the element's bounds.
        view.c.union(bounds)
        (view.i as MutableList<X3.d_2>).add(element)
    }

    override fun onRemoved(o: Any?) {
        val element = o as X3.d_2
    }

    /**
     * An exception while unwrapping the task result is routed to onError instead of escaping the
     * listener.
     */
    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        (target as SingleEmitter<Any>).let {
            try {
                it.onSuccess(W5.a_2.o(task))
            } catch (e: Exception) {
                it.onError(e)
            }
        }
    }

    /**
     * True for "1" or any casing of "true". Missing keys give false, since parseBoolean(null) is
     * false.
     */
    fun getBooleanParam(key: String): Boolean {
        val value = getNotificationString(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    override fun r(listener: e5.c_2) {
        listener.a(target as LocationResult?)
    }

    /**
     * Missing or empty values give null silently. Non-numeric ones are logged and give null.
     * Example: "42" gives 42, while "4x" logs and gives null.
     */
    fun getIntParam(key: String): Int? {
        val value = getNotificationString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e1: NumberFormatException) {
                val confTag = "NotificationParams"
                Log.w(confTag, "Couldn't parse value of " + stripGcmPrefix(key) +
                        "(" + value + ") into an int")
            }
        }
        return null
    }

    override fun s0(item: U2.a_2?): U2.b_2? {
        return null
    }

    /**
     * Same pattern as getIntParam: empty or missing values give null silently, and malformed JSON
     * is logged before returning null.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val value = getNotificationString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                Log.w(
                    TAG, "Malformed JSON for key " + stripGcmPrefix(key)
                        + ": " + value + ", falling back to default"
                )
            }

        }
        return null
    }

    /**
     * For kind 20 the result is "1" followed by one a value per consent type, in B0_2.values()
     * order, with absent entries written as UNSET. Other kinds use the inherited Any.toString.
     */
    override fun toString(): String {
        when (kind) {
            20 -> {
                // Encodes the consent source of every consent type after a leading "1"
                val stringBuilder = StringBuilder("1")
                for (consentType in B0_2.values()) {
                    var source = (target as EnumMap<B0_2, k5.j?>)[consentType]
                    if (source == null) {
                        source = k5.j.UNSET
                    }
                    stringBuilder.append(source.a)
                }
                return stringBuilder.toString()
            }
            else -> return super.toString()
        }
    }

    override fun u(descriptor: ed.x_2?, data: Any?): Any? {
        return null
    }

    /**
     * Order of lookup: a literal value under key first, then a string resource named by
     * key_loc_key, formatted with key_loc_args when present. Example: body absent, body_loc_key
     * "greet" and args ["x"] give getString(id of greet, "x"). Every lookup goes through
     * getNotificationString, so gcm.notification. fallbacks apply to all three keys.
     */
    fun getLocalizedMessage(
        resources: Resources,
        packageName: String,
        key: String
    ): String? {
        // Check for direct notification message first
        var locKey: String? = getNotificationString(key)
        if (!TextUtils.isEmpty(locKey)) {
            return locKey
        }
        locKey = getNotificationString(key + "_loc_key")
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        // Check for message in resources
        val resourceId = resources.getIdentifier(locKey, "string", packageName)
        // getIdentifier returns 0 when no string resource has that name in packageName.
        if (resourceId == 0) {
            Log.w(
                TAG, stripGcmPrefix(key + "_loc_key") + " resource not found: "
                        + key + " Default value will be used."
            )
            return null
        }
        // Check for format arguments
        val argsArray = getJsonArrayParam(key + "_loc_args")
        // optString turns each element into text, so numbers in the array are passed as strings.
        val args = argsArray?.let { jsonArray ->
            Array<Any?>(jsonArray.length()) { i -> jsonArray.optString(i) }
        }

        // No args array means the resource is returned unformatted. An empty array still goes
        // through the formatting call.
        if (args == null) {
            return resources.getString(resourceId)
        } else {
            try {
                return resources.getString(resourceId, *args)
            } catch (e: MissingFormatArgumentException) {
                Log.w(
                    TAG, "Missing format argument for " + stripGcmPrefix(key) +
                            ": " + Arrays.toString(args) + " Default value will be used.", e
                )
            }

        }
        return null
    }

    override fun v0(value: Long) {

    }

    override fun w(item: r?) {

    }

    override fun x(descriptor: z_2?, data: Any?): Any? {
        return null
    }

    override fun y(descriptor: ed.t_2?, data: Any?): Any? {
        return null
    }

    override fun z(descriptor: v_2?, data: Any?): Any? {
        return null
    }

    companion object {
        val TAG = "NotificationParams"
        val GCM_PREFIX = "gcm.n."
        val GCM_NOTIFICATION_PREFIX = "gcm.notification."

        /**
         * In this class it only shortens keys in log messages. Keys without the prefix pass
         * through unchanged.
         */
        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            return if (key.startsWith(GCM_PREFIX)) key.substring(GCM_PREFIX.length) else key
        }

        /**
         * True when gcm.n.e or gcm.notification.e is exactly "1". Any other value, including
         * "true", gives false.
         */
        @JvmStatic
        fun hasGcmFlag(bundle: Bundle): Boolean {
            return "1" == bundle.getString(GCM_PREFIX + "e") ||
                    "1" == bundle.getString(
                        (GCM_PREFIX + "e").replace(GCM_PREFIX, GCM_NOTIFICATION_PREFIX)
                    )
        }
    }
}
