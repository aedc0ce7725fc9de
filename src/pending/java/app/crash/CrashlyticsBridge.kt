/*
 * Packs many unrelated roles into one class: each constructor stores a role number in kind and two
 * objects in primary and secondary, and each method casts those two fields to the types its role
 * needs. The roles include name resolution over a string and record pool, sending or deleting
 * cached crash reports, task continuations, weak-keyed registries that can be failed together,
 * marker files, a lazily inflated splash view, and an options set built from strings. Methods
 * never check kind, so calling one on an instance built for another role ends in a
 * ClassCastException.
 */
package app.crash

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.ResourceManager
import app.base.BaseBottomSheetDialog
import app.base.BaseFragment
import app.callbacks.ResultRunnable
import app.callbacks.ViewConfig
import app.maps.DialogFactory
import app.executors.CallbackExecutor
import app.firebase.CrashlyticsController
import app.firebase.persistence.MarkerDirectory
import app.firebase.persistence.ReportStore
import okio.Buffer
import okio.ByteString
import com.squareup.moshi.JsonWriter
import app.metadata.StringTable
import app.metadata.proto.RecordKind
import app.metadata.proto.RecordPool
import app.metadata.proto.StringPool
import app.payment.bridge.MultiRoleAdapter
import app.results.CallbackResult
import app.tasks.CompletionListener
import app.tasks.EventSource
import app.tasks.ResultContinuation
import app.tasks.ReviewListener
import app.tasks.ReviewRunnable
import app.tasks.SuccessContinuation
import app.threading.ImageSpanFactory
import app.ui.AnimationResult
import app.util.TaskUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger

class CrashlyticsBridge : SuccessContinuation, StringTable, ResultContinuation, CompletionListener {

    // Selects which role this instance plays; primary and secondary hold that role's state.
    private val kind: Int
    private val primary: Any?
    private val secondary: Any?

    constructor(secondary: Any?, primary: Any?, @Suppress("UNUSED_PARAMETER") discriminator: Boolean, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 13 builds two synchronized weak-keyed maps, which are the registries that failAll and
     * unregister read. Any other kind gets two fresh AtomicInteger counters.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
                // Weak keys let an entry be collected without explicit removal, and the
                // synchronized wrapper is the lock failAll takes while copying.
                this.primary = Collections.synchronizedMap(WeakHashMap<Any, Boolean>())
                this.secondary = Collections.synchronizedMap(WeakHashMap<Any, Boolean>())
            }
            else -> {
                this.primary = AtomicInteger()
                this.secondary = AtomicInteger()
            }
        }
    }

    constructor(strings: StringPool, qualifiedNames: RecordPool) {
        kind = 1
        primary = strings
        secondary = qualifiedNames
    }

    constructor(first: Function1<*, *>?, second: Function1<*, *>?) {
        kind = 3
        primary = first
        secondary = second
    }

    /**
     * The splash layout is inflated with the activity's inflater only on the first read of the
     * lazy value, so nothing is built until a splash method runs.
     */
    constructor(activity: BootActivity?) {
        kind = 11
        primary = activity
        secondary = lazy {
            LayoutInflater.from(primary as BootActivity)
                .inflate(R.layout.splash_screen_view, null, false) as ViewGroup
        }
    }

    constructor(resourceManager: ResourceManager, activityInfo: BaseFragment?) {
        kind = 10
        primary = resourceManager
        secondary = activityInfo
    }

    constructor(resourceManager: ResourceManager, element: BaseBottomSheetDialog?) {
        kind = 9
        primary = resourceManager
        secondary = element
    }

    constructor(launcher: String?, typeToken: DialogFactory?, intent: ImageSpanFactory?) {
        this.kind = 5
        this.primary = typeToken
        this.secondary = launcher
    }

    constructor(authResult: ActionHost?, rootComponent: ViewConfig?, rootProject: Int) {
        this.kind = 14
        this.primary = rootComponent
        this.secondary = authResult
    }

    /**
     * Follows the record chain from index back through prev links until -1, prepending each name
     * so both lists come out outermost first. IDENTIFIER names go to the first list, CONTAINER and
     * LITERAL_STRING names go to the second, and any CONTAINER sets the flag. Example: record 2
     * LITERAL_STRING "Inner" (prev 1), record 1 CONTAINER "Outer" (prev 0) and record 0 IDENTIFIER
     * "pkg" (prev -1) give ([pkg], [Outer, Inner], true).
     */
    fun resolveName(index: Int): Triple<List<String>, List<String>, Boolean> {
        val outerDecls = LinkedList<String>()
        val innerDecls = LinkedList<String>()

        var container = false

        var current = index
        while (current != -1) {
            val record = (secondary as RecordPool).records[current]
            val name = (primary as StringPool).strings[record.nameIndex]
            when (record.kind!!) {
                RecordKind.CONTAINER -> {
                    container = true
                    innerDecls.addFirst(name)
                }
                RecordKind.IDENTIFIER -> outerDecls.addFirst(name)
                RecordKind.LITERAL_STRING -> innerDecls.addFirst(name)
            }
            current = record.prev
        }

        return Triple(outerDecls, innerDecls, container)
    }

    /**
     * secondary must be a kind 13 registry instance; the held listener is removed from its second
     * weak map, the one failAll fails with an ApiException.
     */
    override fun unregister(builder: EventSource) {
        ((secondary as CrashlyticsBridge).secondary as MutableMap<Any?, Any?>).remove(primary as ReviewListener)
    }

    /**
     * task must be a Boolean: true sends cached reports, false deletes them, and anything else
     * throws a ClassCastException.
     */
    override fun sendOrDeleteCachedReports(task: Any?): EventSource {
        val send = task as Boolean
        val crashlyticsController = secondary as CrashlyticsController
        return if (send) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
            }
            val reportsSender = crashlyticsController.reportsSender
            if (!send) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (reportsSender.pendingTask as ReviewListener).complete(null)
            // After the sender's pending task is completed, the primary source is continued on
            // success on the background worker's executor, and that continuation is returned.
            val executor = crashlyticsController.backgroundWorker.executor
            (primary as EventSource).continueOnSuccess(executor, AnimationResult(this))
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            // Deletion removes the files in the file store that match the controller's filter,
            // then every file in the three report directories.
            val reportFiles = MarkerDirectory.toFileList(
                (crashlyticsController.fileStore.directory as File).listFiles(CrashlyticsController.fileFilter)
            )
            for (file in reportFiles) {
                file.delete()
            }
            val directories = (crashlyticsController.reportManager.store as ReportStore).directories
            ReportStore.deleteFiles(MarkerDirectory.toFileList((directories.mainReportsDir as File).listFiles()))
            ReportStore.deleteFiles(MarkerDirectory.toFileList((directories.secondaryReportsDir as File).listFiles()))
            ReportStore.deleteFiles(MarkerDirectory.toFileList((directories.tertiaryReportsDir as File).listFiles()))
            crashlyticsController.reportWriter.complete(null)
            TaskUtils.completedTask(null)
        }
    }

    /**
     * Code 0 hands result.value to the executor inside a ReviewRunnable; any other code is passed
     * on in a ResultRunnable, without the value.
     */
    fun dispatchResult(result: CallbackResult) {
        val resolvedResult = result.code
        val animationResult = secondary as CallbackExecutor
        val msg = primary as MultiRoleAdapter
        if (resolvedResult == 0) {
            animationResult.execute(ReviewRunnable(msg, result.value, false, 9))
        } else {
            animationResult.execute(ResultRunnable(resolvedResult, 2, msg))
        }
    }

    /**
     * An unsuccessful task is returned unchanged. A successful task whose Bundle result has the
     * "google.messenger" key triggers a new request with the Bundle held in secondary, chained on
     * success; otherwise the task itself is returned.
     */
    override fun extractResult(task: EventSource): Any? {
        val taskContinuation = primary as BuildChannel
        if (!task.isSuccessful()) {
            return task
        }
        val bundle = task.getResult() as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            taskContinuation.request(secondary as Bundle)
                .continueOnSuccess(ChildListProvider.instance, LongPressData.instance)
        } else {
            task
        }
    }

    /**
     * True when the chain from index holds any CONTAINER record.
     */
    override fun getBoolean(bool: Int): Boolean {
        return resolveName(bool).third
    }

    override fun getString(index: Int): String {
        return (primary as StringPool).strings[index]
    }

    /**
     * With the resolveName example this gives "pkg/Outer.Inner"; with no IDENTIFIER records it
     * gives just "Outer.Inner".
     */
    override fun getQualifiedName(index: Int): String {
        val (outerDecls, innerDecls) = resolveName(index)
        val simpleName: String = innerDecls.joinToString(".")
        if (outerDecls.isEmpty()) return simpleName
        val outerClasses = outerDecls.joinToString("/")
        return "$outerClasses/$simpleName"
    }

    /**
     * Pending results are failed through b0 with the status, and listeners are failed with an
     * ApiException wrapping it. With hasState false, only entries whose value is true are failed;
     * with hasState true, every entry is failed.
     */
    fun failAll(status: Status, hasState: Boolean) {
        // Each map is copied under its own lock, so the loops run without holding it while other
        // threads register or remove entries.
        val pendingResults = synchronized(primary as Map<*, *>) { HashMap<Any?, Any?>(primary as Map<*, *>) }
        val completionSources = synchronized(secondary as Map<*, *>) { HashMap<Any?, Any?>(secondary as Map<*, *>) }
        for (cause in pendingResults.entries) {
            if (!hasState && !(cause.value as Boolean)) continue
            (cause.key as BasePendingResult<*>).b0(status)
        }
        for (cause in completionSources.entries) {
            if (!hasState && !(cause.value as Boolean)) continue
            (cause.key as ReviewListener).fail(ApiException(status))
        }
    }

    /**
     * Creates an empty file named by primary in the marker directory; an existing file is left as
     * is, and an IOException is only logged.
     */
    fun createMarkerFile() {
        val s = primary as String
        try {
            val retryController = secondary as MarkerDirectory
            File(retryController.directory as File, s).createNewFile()
        } catch (exception: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $s", exception)
        }
    }

    /**
     * If this runs before addSplashView, it inflates the layout, finds no parent and removes
     * nothing.
     */
    fun removeSplashView() {
        val createTabRoot = getSplashContainer().parent
        if (createTabRoot is ViewGroup) {
            createTabRoot.removeView(getSplashContainer())
        }
    }

    fun addSplashView() {
        val boolean = (primary as BootActivity).findViewById<ViewGroup>(android.R.id.content)
        val rootView: View = boolean.rootView
        if (rootView is ViewGroup) {
            rootView.addView((secondary as Lazy<*>).value as ViewGroup)
        }
    }

    fun getSplashContainer(): ViewGroup {
        return (secondary as Lazy<*>).value as ViewGroup
    }

    fun getSplashScreenView(): View {
        return getSplashContainer().findViewById(R.id.splashscreen_icon_view)
    }

    companion object {

        @JvmStatic
        fun fromStrings(vararg strings: String): CrashlyticsBridge {
            try {
                val utf8 = arrayOfNulls<ByteString>(strings.size)
                val buffer = Buffer()
                for (i in strings.indices) {
                    // Writing each string as a JSON value yields it quoted and escaped, and
                    // dropping the first byte removes the opening quote, so "id" is kept as the
                    // bytes id followed by a closing quote.
                    JsonWriter.of(buffer).value(strings[i])
                    buffer.readByte()
                    utf8[i] = buffer.readByteString(buffer.size)
                }
                return CrashlyticsBridge(strings.clone(), 16, okio.Options.of(*utf8.requireNoNulls()))
            } catch (e: IOException) {
                // Writes only touch an in-memory Buffer, so an IOException is rethrown as an
                // AssertionError.
                throw AssertionError(e)
            }
        }
    }
}
