/*
 * Gathers many unrelated callbacks behind one class, where an integer type and an untyped delegate
 * decide which behaviour applies. Each secondary constructor picks a type and builds or wraps the
 * delegate. Each method casts delegate to the one class it needs, so calling a method that does
 * not match the stored delegate fails with a cast exception. The type field is read only by G0,
 * which chooses among four binder request layouts; every other method depends on the delegate
 * alone. Shared state is the delegate itself, changed by the map methods, the storage and the
 * helper setters, and the companion keeps one shared instance built from the application context.
 */
package app.settings

import A4.r
import Jd.q
import M4.s_2
import Q.N0_2
import Q.S_2
import Q.d0_2
import R4.o_2
import W4.l0_2
import W4.m0_2
import app.base.BaseBottomSheetDialog
import app.credential.secondary.AddCredentialViewModel
import app.credential.secondary.AddSecondaryCredentialFragment
import app.databinding.SecondaryCredentialBinding
import app.dialog2.ResultSink
import app.drawable.ActionHost
import app.flows.ActionClickListener
import app.input.OtpCallbackListener
import app.response.AppUtils
import app.ui.base.DebugFragment
import v.x_2

import android.content.ClipData
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.ContentInfo
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.elnono.base.ui.custom_views.PepperButton

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONException
import org.json.JSONObject

/**
 * type is fixed at construction, while delegate stays writable so the secondary constructors can
 * replace the null that the primary one stores.
 */
class ServiceDelegate(@JvmField val type: Int, @JvmField var delegate: Any?) :
    OtpCallbackListener,
    z4.n_2,
    D1.c_2,
    E5.i,
    ResultSink,
    D1.h_2,
    S5.a_2,
    coil3.target.Target {
    /**
     * The owner argument is discarded; only type and delegate are kept.
     */
    constructor(owner: Any?, type: Int, delegate: Any?) : this(type, delegate)

    /**
     * The primary constructor runs first with a null delegate, then delegate is filled by type: 25
     * keeps it null, and any type not listed gets an E1.h_2 built around this instance.
     */
    constructor(type: Int) : this(type, null as Any?) {
        when (type) {
            19 -> {
                delegate = if (Build.VERSION.SDK_INT >= 28) {
                    f7.b_2(10)
                } else {
                    Q6.f_2()
                }
            }

            23 -> {
                delegate = AtomicInteger(0)
            }

            25 -> {}

            // Type 29 creates the x_2 map that putValue, removeValue and removeFromAll cast
            // delegate to.
            29 -> {
                delegate = x_2()
            }

            else ->
                delegate = E1.h_2(this)
        }
    }

    constructor(data: ClipData, flags: Int) : this(3, C0.i.h(data, flags))

    /**
     * Type 0 keeps the storage object from t4.b_2 as delegate, which clearPreferences later casts
     * back.
     */
    constructor(applicationContext: Context) : this(0, null as Any?) {
        val storage = t4.b_2.a(applicationContext)
        delegate = storage
        storage.b()
        // The stored account key selects which options entry is read; an empty or null key skips
        // the lookup entirely.
        val accountKey = storage.d("defaultGoogleSignInAccount")
        if (!TextUtils.isEmpty(accountKey)) {
            val optionsJson = storage.d(t4.b_2.f("googleSignInOptions", accountKey))
            if (optionsJson != null) {
                // A JSONException from parsing the stored options is swallowed, so malformed
                // stored data does not stop construction.
                try {
                    GoogleSignInOptions.z(optionsJson)
                } catch (unused: JSONException) {
                }
            }
        }
    }

    /**
     * Type 11 points delegate at the settings JSON file under store.c, which readCachedSettings
     * opens.
     */
    constructor(store: E6.d_2) : this(11, File(store.c as File, "com.crashlytics.settings.json"))

    /**
     * Adds value under key, turning a key with several distinct values into a v.A_2 set. Single
     * values are compared by identity: putting the same instance twice leaves one entry, while an
     * equal but distinct object starts a set holding both.
     */
    fun putValue(key: Any?, value: Any?) {
        val map = delegate as x_2
        // map.d gives the slot when the key is present and a negative number otherwise; the
        // bitwise inverse of that number is the slot to fill, so -5 means insert at slot 4.
        val index = map.d(key)
        val absent = index < 0
        val existing: Any? = if (absent) null else map.c[index]
        var newValue = value
        if (existing != null) {
            // An existing set absorbs the new value and stays the stored object.
            if (existing is v.A_2) {
                existing.a(value)
                newValue = existing
            } else if (existing !== value) {
                // A second value for the key turns the entry into a set.
                val set = v.A_2()
                set.a(existing)
                set.a(value)
                newValue = set
            } else {
                newValue = existing
            }
        }
        // For a new key, key and value go straight into map.b and map.c at the inverted slot.
        if (absent) {
            val slot = index.inv()
            map.b[slot] = key
            map.c[slot] = newValue
            return
        }
        map.c[index] = newValue
    }

    /**
     * Removes one value from key and reports whether anything was removed; a missing key returns
     * false. A single stored value matches by equals, whereas putValue and removeFromAll compare
     * single values by identity. A value held in a set drops the whole key only when removal
     * succeeded and the set's g() check then holds.
     */
    fun removeValue(key: Any?, value: Any?): Boolean {
        val map = delegate as x_2
        val existing = map.e(key) ?: return false
        if (existing is v.A_2) {
            val removed = existing.j(value)
            if (removed && existing.g()) {
                map.g(key)
            }
            return removed
        }
        if (existing == value) {
            map.g(key)
            return true
        }
        return false
    }

    /**
     * Removes value from every key by scanning the map's control words directly instead of looking
     * keys up. Each Long in map.a packs the control bytes of eight slots. The last element is
     * never scanned as a group, so an array of one element or fewer visits nothing.
     */
    fun removeFromAll(value: Any?) {
        val map = delegate as x_2
        val metadata = map.a
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // Skip groups whose eight slots are all empty or deleted.
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    // Earlier groups scan 8 slots and the last group 7: with lastGroup 2, group 0
                    // gives (0 - 2).inv() = 1, shifted to 0, so count is 8; at group 2 the
                    // difference is 0, its inverse -1, shifted to 1, so count is 7.
                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                    for (offset in 0 until count) {
                        // A low byte below 128, with its high bit clear, marks a slot whose value
                        // is examined; index is group * 8 + offset, so group 2 and offset 3 give
                        // 19.
                        if ((slots and 0xffL) < 128L) {
                            val index = (group shl 3) + offset
                            val entry = map.c[index]
                            // A set loses the value and counts as emptied when its g() check then
                            // holds; a single value counts only when it is the identical instance.
                            val emptied = if (entry is v.A_2) {
                                entry.j(value)
                                entry.g()
                            } else {
                                entry === value
                            }
                            if (emptied) {
                                // Emptied slots are passed to map.h by index, so no second key
                                // lookup is needed.
                                map.h(index)
                            }
                        }
                        // Shifting moves the next slot's control byte into the low eight bits.
                        slots = slots shr 8
                    }
                    // Only the last group has a short count, so the scan ends there.
                    if (count != 8) {
                        return
                    }
                }
                if (group == lastGroup) {
                    return
                }
                group++
            }
        }
    }

    /**
     * Only bitmap results reach the ActionHost callback, converted through Sc.J_2.n; other image
     * kinds are dropped.
     */
    override fun onSuccess(result: coil3.Image) {
        if (result is coil3.BitmapImage) {
            (delegate as ActionHost).callback.a(
                Sc.J_2.n(
                    result.bitmap
                )
            )
        }
    }

    /**
     * k(false) runs only when o accepts the typeface; a null typeface is passed to o unchanged.
     */
    override fun D(typeface: Typeface?) {
        val helper = delegate as N5.c_2
        if (helper.o(typeface)) {
            helper.k(false)
        }
    }

    /**
     * Sends one binder request whose layout depends on type, with the delegate supplying the
     * request in the class each branch expects. Types 2, 16 and 27 have their own branches and
     * every other type uses the last one.
     */
    override fun G0(client: Any?, reviewListener: Any?) {
        when (type) {
            2 -> {
                val connection = client as C4.d_2
                val source = reviewListener as p5.g_2
                val service: R4.a_2 = connection.t() as C4.a_2
                val parcel = Parcel.obtain()
                // The interface token comes first so the receiving side can check the interface
                // before reading the request.
                parcel.writeInterfaceToken(service.d)
                // A null request is written as flag 0 with no body; otherwise flag 1 precedes the
                // parceled request, the usual nullable Parcelable layout.
                val request = delegate as r?
                if (request == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    request.writeToParcel(parcel, 0)
                }
                try {
                    // Flag 1 is IBinder.FLAG_ONEWAY, so the call does not wait and needs no reply
                    // parcel; the finally block recycles the parcel even when transact throws.
                    service.c.transact(1, parcel, null, 1)
                } finally {
                    parcel.recycle()
                }
                // source.b(null) runs as soon as the one-way call is sent, with no answer from the
                // remote side.
                source.b(null)
            }
            16 -> {
                val connection = client as l0_2
                val source = reviewListener as p5.g_2
                // The callback binder wrapping source is written into the request so the remote
                // side can report back through it.
                val callback = L4.b_2(source)
                val service = connection.t() as m0_2
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.c)
                parcel.writeStrongBinder(callback)
                // This branch casts without a null check, so a null delegate fails here, and it
                // always writes presence flag 1.
                val request = delegate as s_2
                parcel.writeInt(1)
                request.writeToParcel(parcel, 0)
                val reply = Parcel.obtain()
                try {
                    // Flags 0 make the call wait for the reply; readException rethrows any
                    // exception the remote side wrote, and both parcels are recycled in every
                    // case.
                    service.b.transact(1, parcel, reply, 0)
                    reply.readException()
                } finally {
                    parcel.recycle()
                    reply.recycle()
                }
            }
            27 -> {
                val connection = client as R4.f_2
                val source = reviewListener as p5.g_2
                val request = delegate as R4.c_2
                val callback = R4.e_2(source)
                val service: R4.a_2 = connection.t() as o_2
                // Here the service supplies the parcel through d() and sends it with e using code
                // 2; only request.k follows the callback.
                val parcel = service.d()
                parcel.writeStrongBinder(callback)
                parcel.writeString(request.k)
                service.e(parcel, 2)
            }
            else -> {
                val connection = client as R4.f_2
                val source = reviewListener as p5.g_2
                // The default branch writes a nullable r4.h_2 request through R4.j.c and sends it
                // with code 3.
                val callback = R4.b_2(2, source)
                val service: R4.a_2 = connection.t() as o_2
                val request = delegate as r4.h_2?
                val parcel = service.d()
                parcel.writeStrongBinder(callback)
                R4.j.c(parcel, request)
                service.e(parcel, 3)
            }
        }
    }

    override fun onStart(image: coil3.Image?) {
    }

    /**
     * a, b, f and j all need a ContentInfo.Builder delegate: b, f and j pass it with their
     * argument to C0.i helpers, and a builds the ContentInfo and wraps it for the caller.
     */
    override fun a(): D1.f_2 {
        return D1.f_2(A5.h_2((delegate as ContentInfo.Builder).build()))
    }

    override fun b(bundle: Bundle?) {
        C0.i.w(
            (delegate as ContentInfo.Builder),
            bundle
        )
    }

    /**
     * Shows the signing certificate digests in a bottom sheet, but only after the password's hash
     * equals a fixed digest; a mismatch throws SecurityException before any package lookup.
     */
    override fun onResult(password: String) {
        if (AppUtils.hash(password) != "c6d46f4e990fa4a0beade78e1d10e84afc7c2d42476135849159249773d9190694d480a2a60030ca91b7d706c6de85be6f01c88d2d2e3e6f502914a159340b78") {
            throw SecurityException("Failed to provide pass for show certificate")
        }
        val delegate = delegate as DebugFragment
        var arraysAsList: List<Signature?> = emptyList()
        // Any failure while reading signing data, such as the package not being installed, is
        // swallowed and leaves the list empty, so the sheet then shows whatever hashSignatures
        // makes of no signatures.
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                val packageInfo = delegate.requireContext().packageManager.getPackageInfo("com.example.storefront", PackageManager.GET_SIGNING_CERTIFICATES)
                val signingInfo: SigningInfo? = packageInfo.signingInfo
                if (signingInfo != null) {
                    // With several signers the current APK signers are listed; with one signer its
                    // rotation history is listed, which can hold more than one certificate.
                    if (signingInfo.hasMultipleSigners()) {
                        val apkContentsSigners = signingInfo.apkContentsSigners
                        arraysAsList = apkContentsSigners.asList()
                    } else {
                        val signingCertificateHistory = signingInfo.signingCertificateHistory
                        arraysAsList = signingCertificateHistory.asList()
                    }
                }
            } else {
                val packageInfo2 = delegate.requireContext().packageManager.getPackageInfo("com.example.storefront", PackageManager.GET_SIGNATURES)
                val signatureArr: Array<Signature>? = packageInfo2.signatures
                if (signatureArr != null) {
                    arraysAsList = signatureArr.asList()
                }
            }
        } catch (unused: Exception) {
        }

        // All SHA1 results come before all SHA256 results, each separated by a blank line.
        val joinToString = (
            DebugFragment.hashSignatures("SHA1", arraysAsList) +
                DebugFragment.hashSignatures("SHA256", arraysAsList)
            ).joinToString("\n\n")

        val nestedScrollView = NestedScrollView(delegate.requireContext(), null)
        ViewGroup.LayoutParams(-1, -1)
        // Unit 1 is dp, so the padding is 16 dp converted for this screen's density, for example
        // 32 px at density 2.0.
        val i2 = TypedValue.applyDimension(
            1,
            16f,
            delegate.resources.displayMetrics
        ).toInt()
        nestedScrollView.setPadding(i2, i2, i2, i2)
        // Turning off clipToPadding lets content scroll through the padded area instead of being
        // cut at its edge.
        nestedScrollView.clipToPadding = false
        delegate.styler().styleContainer(nestedScrollView)

        val linearLayout = LinearLayout(delegate.requireContext())
        // Orientation 1 stacks the text and button vertically.
        linearLayout.orientation = 1
        nestedScrollView.addView(linearLayout)

        val textView = TextView(delegate.requireContext())
        textView.text = joinToString
        delegate.styler().styleText(textView)
        // -1 and -2 are match-parent width and wrap-content height.
        linearLayout.addView(textView, -1, -2)

        val pepperButton = PepperButton(delegate.requireContext(), null)
        pepperButton.text = "Copy All"
        delegate.styler().styleButton(pepperButton)
        // The listener gets the same joined text shown above, so the button acts on exactly what
        // is displayed.
        pepperButton.setOnClickListener(
            ActionClickListener(
                delegate,
                5,
                joinToString
            )
        )
        linearLayout.addView(pepperButton,
            LinearLayout.LayoutParams(
                -1,
                -2
            ).apply {
                // The button sits 16 dp below the text.
                topMargin = AppUtils.dpToPx(16.0f, delegate.resources).toInt()
            })

        val bottomSheetDialog = BaseBottomSheetDialog(delegate.requireContext())
        bottomSheetDialog.setContentView(nestedScrollView)
        bottomSheetDialog.show()
    }

    /**
     * Stops any running animation before moving, and a zero delta returns false without touching
     * the view. The delta is truncated before it is passed to j, so 2.9 becomes 2 and 0.5 becomes
     * 0 while still returning true.
     */
    override fun d(delta: Float): Boolean {
        if (delta == 0f) return false
        h()
        (delegate as NestedScrollView).j(delta.toInt())
        return true
    }

    /**
     * Completing input clicks the action button only when onValueChanged left it enabled, so a
     * blank value does nothing.
     */
    override fun onValueComplete(value: String) {
        val addSecondaryCredentialFragment = delegate as AddSecondaryCredentialFragment

        val dialogSecondaryCredentialBinding =
            addSecondaryCredentialFragment.getBinding() as SecondaryCredentialBinding
        val isEnabled = dialogSecondaryCredentialBinding.actionButton.isEnabled

        if (isEnabled) {
            val dialogSecondaryCredentialBinding2 =
                addSecondaryCredentialFragment.getBinding() as SecondaryCredentialBinding
            dialogSecondaryCredentialBinding2.actionButton.performClick()
        }
    }

    override fun f(uri: Uri?) {
        C0.i.v(
            (delegate as ContentInfo.Builder),
            uri
        )
    }

    override fun g(): Float {
        return -(delegate as NestedScrollView).verticalScrollFactorCompat
    }

    override fun h() {
        (delegate as NestedScrollView).d.abortAnimation()
    }

    override fun j(flags: Int) {
        C0.i.u(
            (delegate as ContentInfo.Builder),
            flags
        )
    }

    /**
     * Blank includes whitespace-only text, so three spaces disable the button just like an empty
     * string.
     */
    override fun onValueChanged(value: String) {
        val addSecondaryCredentialFragment = delegate as AddSecondaryCredentialFragment
        val addCredentialViewModel = addSecondaryCredentialFragment.getViewModel() as AddCredentialViewModel

        val isBlank = value.isBlank()
        val isEnabled = !isBlank

        val dialogSecondaryCredentialBinding =
            addSecondaryCredentialFragment.getBinding() as SecondaryCredentialBinding
        dialogSecondaryCredentialBinding.actionButton.isEnabled = isEnabled
    }

    /**
     * A bitmap error image is delivered to the same callback as a loaded one.
     */
    override fun onError(image: coil3.Image?) {
        if (image is coil3.BitmapImage) {
            (delegate as ActionHost).callback.a(
                Sc.J_2.n(
                    image.bitmap
                )
            )
        }
    }

    /**
     * These session hooks do no work: commands return false, both root lookups return null and
     * events are ignored.
     */
    fun onCommand(id: Int, action: Int, bundle: Bundle?): Boolean {
        return false
    }

    fun onGetRoot(id: Int): E1.g_2? {
        return null
    }

    fun onGetRootStub(id: Int): E1.g_2? {
        return null
    }

    fun onSessionEvent(
        id: Int,
        node: E1.g_2?,
        key: String?,
        bundle: Bundle?,
    ) {
    }

    /**
     * When the loader's b() reports 1 the result is returned at once as Q0.k_2(true); otherwise a
     * new state starting at false is returned, after Q0.g_2 holding that state and this instance
     * is handed to the loader through g.
     */
    fun resolve(): N0_2 {
        val loader = V1.k_2.a()
        if (loader.b() == 1) {
            return Q0.k_2(true)
        }
        val state: d0_2 = Q.d_2.G(false, S_2.f)
        loader.g(Q0.g_2(state, this))
        return state
    }

    /**
     * Finds the descriptor for a Java class, resolving nested classes through their enclosing
     * class. For A.B.C it resolves A from its package, then looks up B in A's scope and C in B's
     * by simple name; a failure at any level returns null.
     */
    fun resolveClassDescriptor(classRef: hd.o_2): bd.e_2? {
        val fqName = classRef.c()
        val jClass = classRef.a
        val declaringClass = jClass.declaringClass
        val outerRef = if (declaringClass != null) hd.o_2(declaringClass) else null
        if (outerRef != null) {
            val outerDescriptor = resolveClassDescriptor(outerRef)
            // A null outer descriptor or scope leaves classifier null, and a classifier that is
            // not a bd.e_2 is rejected too.
            val scope: q? = outerDescriptor?.i0()
            val classifier = scope?.f(
                zd.f_2.e(jClass.simpleName),
                jd.b_2.FROM_JAVA_LOADER
            )
            if (classifier is bd.e_2) {
                return classifier
            }
        } else {
            val parent = fqName.e()
            // A one-element list's first item is just c's result, so a null from c leads to null
            // here.
            val fragment =
                listOf((delegate as nd.e_2).c(parent)).firstOrNull() as od.q?
            if (fragment != null) {
                return fragment.j_2.d.v(
                    zd.f_2.e(jClass.simpleName),
                    classRef
                )
            }
        }
        return null
    }

    /**
     * Encodes value to a string with an N6.e_2 context built from the builder's four settings,
     * flushing its output before the writer is read. An IOException is swallowed and whatever was
     * written before it is returned.
     */
    fun seekTo(value: Any?): String {
        val writer = StringWriter()
        try {
            val builder = delegate as N6.d_2
            val encoderContext = N6.e_2(
                writer,
                builder.a,
                builder.b,
                builder.c,
                builder.d
            )
            encoderContext.h(value)
            encoderContext.j()
            encoderContext.b.flush()
        } catch (iOException: IOException) {
        }

        return writer.toString()
    }

    /**
     * Stores value on the helper, then calls b() on each listed I4.j, empties the list and clears
     * helper.b. The value is assigned before the entries run, so anything they read from helper.a
     * already sees it.
     */
    fun setValue(value: I4.c_2?) {
        val helper = delegate as I4.a_2
        helper.a = value
        val iterator = helper.c.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as I4.j).b()
        }
        helper.c.clear()
        helper.b = null
    }

    /**
     * Holds both this instance's monitor and the storage's own lock, so it also excludes other
     * code that takes that lock.
     */
    @Synchronized
    fun clearPreferences() {
        val storage = delegate as t4.b_2
        val reentrantLock = storage.a
        reentrantLock.lock()
        try {
            storage.b.edit().clear().apply()
        } finally {
            reentrantLock.unlock()
        }
    }

    /**
     * Only version 3 uses Q6.f_2; any other version, such as 2 or 4, logs an error and falls back
     * to f7.b_2(4). A missing settings_version makes getInt throw JSONException to the caller.
     */
    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): G6.d_2 {
        val i = json.getInt("settings_version")
        val tVar: G6.f_2 =
            if (i != 3) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version $i. Using default settings values.",
                    null as Throwable?
                )
                f7.b_2(4)
            } else {
                Q6.f_2()
            }
        return tVar.d(
            delegate as nc.b_2,
            json
        )
    }

    /**
     * Returns the JSON in the type-11 settings file, or null when the file is missing or cannot be
     * read or parsed. Levels 3 and 2 are DEBUG and VERBOSE, so those messages appear only when the
     * tag is loggable at that level.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null
        try {
            val file = delegate as File
            var jSONObject: JSONObject? = null
            if (file.exists()) {
                fileInputStream = FileInputStream(file)
                jSONObject = JSONObject(y6.f_2.i(fileInputStream))
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
            }
            return jSONObject
        } catch (exception: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exception)
            return null
        } finally {
            // The stream is handed to y6.f_2.b in every case, including when no file was opened
            // and it is still null.
            y6.f_2.b(fileInputStream, "Error while closing settings cache file.")
        }
    }

    companion object {
        /**
         * Holds the shared object created by getInstance.
         */
        @JvmField
        var instance: ServiceDelegate? = null

        /**
         * Wraps a non-hierarchical CollectionInfo with the given sizes and selection mode under
         * type 5.
         */
        @JvmStatic
        fun collectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): ServiceDelegate {
            return ServiceDelegate(
                5,
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode)
            )
        }

        /**
         * The first call builds the instance from the application context, and later calls return
         * it whatever context they pass; keeping the application context avoids holding the
         * caller's activity or service. Locking both the companion and the class object lets only
         * one thread create it.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ServiceDelegate {
            val applicationContext = context.applicationContext
            synchronized(ServiceDelegate::class.java) {
                var current = instance
                if (current == null) {
                    current = ServiceDelegate(applicationContext)
                    instance = current
                }
                return current
            }
        }
    }
}
