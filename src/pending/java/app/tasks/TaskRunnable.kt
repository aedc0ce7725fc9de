/*
 * Runs one of many unrelated jobs, chosen by the integer type given at construction, against the
 * single target object. run() switches on the type and casts target to the class that branch
 * expects. Type codes 0 to 28 each have their own branch, and any other code falls into the final
 * bottom-sheet settling branch. Several branches put this same instance back on a queue: type 0
 * removes its pending copies, type 1 reposts itself for the next animation frame, type 3 reposts
 * itself after a delay, and type 25 resubmits itself to an executor. The instance is therefore
 * also the token used to cancel those posts.
 */
package app.tasks

import android.app.Dialog
import android.content.ComponentName
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.Window
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager
import app.actionbar.IndicatorHost
import app.actionbar.ToolbarMenuController
import app.apiclient.ApiConnection
import app.apiclient.ConnectionHelper
import app.apiresult.ConnectionStatus
import app.autoscroll.AutoScroller
import app.checks.Checks
import app.concurrent.TaskLoopRunner
import app.config.StartupConfig
import app.dragging.DragHelper
import app.drawable.PressFeedbackTouchListener
import app.fetch.FetchContinuation
import app.fetch.RuntimeHolder
import app.installations.InstallationSource
import app.logging.CameraFactory
import app.math.LazyKt
import app.menu.MenuBuilderSupport
import app.modules.MultiTask
import app.payment.bridge.AnalyticsRuntime
import app.payment.bridge.BackgroundTask
import app.payment.bridge.ClientConnection
import app.payment.bridge.ClientRunnable
import app.payment.bridge.ConsumerAdapter
import app.payment.bridge.DataInspector
import app.payment.bridge.EventProcessor
import app.payment.bridge.EventStore
import app.payment.bridge.Flags
import app.payment.bridge.LinkClickHandler
import app.payment.bridge.QueueRunner
import app.payment.bridge.ServiceTask
import app.payment.bridge.SessionComponent
import app.payment.bridge.SessionTimer
import app.payment.bridge.UploadController
import app.payment.bridge.UploadPrefs
import app.productdetails.ProductDetailsOC2Fragment
import app.refresh.RefreshController
import app.sheet.SettleTracker
import app.taskapi.CompletionListener
import app.taskapi.CompletionListenerHolder
import app.taskapi.ReviewListener
import app.util2.ErrorLogger
import app.util4.StringUtils
import app.wakelock.WakeLockWrapper
import app.widget.FileAccess
import app.widget.RefreshableView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.perf.metrics.AppStartTrace
import com.rd.PageIndicatorView
import com.robinhood.ticker.TickerView
import java.io.IOException
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * The target must be an instance of the class that the chosen branch casts to, or run() throws
 * ClassCastException. The target is a var, so it can be replaced before the runnable is posted
 * again.
 */
class TaskRunnable(val type: Int, var target: Any?) : Runnable {
    constructor(type: Int) : this(type, null)
    /**
     * Fixes the type at 9, so run() asks the queue runner's handler to process its queue.
     */
    constructor(queueRunner: QueueRunner, flag: Boolean) : this(9, queueRunner)
    /**
     * Fixes the type at 12, which runs the full upload-component setup on the given handler.
     */
    constructor(handler: LinkClickHandler, config: StartupConfig) : this(12, handler)
    override fun run() {
        when (type) {
            0 -> {
                // Re-sends the host view's last motion event so the view keeps receiving movement
                // while the pointer stays still.
                val receiver = target as HostView
                // Drops any other queued copy of this runnable, so each post produces one
                // simulated event at most.
                receiver.removeCallbacks(this)
                // With no previous event there is nothing to repeat, and nothing is rescheduled.
                val event = receiver.previousMotionEvent ?: return
                val isMouse = event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                val action = event.actionMasked
                // A gesture that has ended is not repeated. That means ACTION_UP for any tool, and
                // also ACTION_HOVER_EXIT for a mouse.
                if (if (isMouse) {
                        action != MotionEvent.ACTION_HOVER_EXIT && action != MotionEvent.ACTION_UP
                    } else {
                        action != MotionEvent.ACTION_UP
                    }
                ) {
                    // For example, a mouse whose last event was HOVER_ENTER gets a HOVER_MOVE,
                    // while a finger whose last event was DOWN gets a MOVE.
                    val staysHover = action == MotionEvent.ACTION_HOVER_MOVE || action == MotionEvent.ACTION_HOVER_ENTER
                    val generatedAction = if (staysHover) MotionEvent.ACTION_HOVER_MOVE else MotionEvent.ACTION_MOVE
                    val receiver = target as HostView
                    // Passes the host's lastEventTime as the event time instead of reading the
                    // clock.
                    receiver.sendSimulatedEvent(event, generatedAction, receiver.lastEventTime, false)
                }
            }
            1 -> {
                // Advances one frame of edge auto-scrolling for as long as the scroller's
                // animating flag stays set.
                val scroller = target as AutoScroller
                val anim = scroller.animating
                if (anim) {
                    val needsReset = scroller.needsReset
                    val state = scroller.scrollState
                    // First frame after a (re)start: the start, delta and clock are set to now,
                    // and stopTime -1 marks the ramp-down as not yet begun.
                    if (needsReset) {
                        scroller.needsReset = false
                        val rightNow = AnimationUtils.currentAnimationTimeMillis()
                        state.startTime = rightNow
                        state.stopTime = -1L
                        state.deltaTime = rightNow
                        state.stopValue = 0.5f
                    }
                    // Stops only after ramp-down has begun (stopTime > 0) and its whole duration
                    // has passed since stopTime.
                    if (state.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > state.stopTime + state.rampDownDuration) {
                        scroller.animating = false
                    } else if (!scroller.shouldAnimate()) {
                        scroller.animating = false
                    } else {
                        val needsCancel = scroller.needsCancel
                        val view = scroller.target
                        // Sends one synthetic ACTION_CANCEL to the target view, then clears the
                        // flag so later frames do not repeat it.
                        if (needsCancel) {
                            scroller.needsCancel = false
                            val now = SystemClock.uptimeMillis()
                            MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0).apply {
                                view.onTouchEvent(this)
                                recycle()
                            }
                        }
                        // deltaTime is 0 only if the reset block above has never run, so there is
                        // no start time to measure from.
                        if (state.deltaTime == 0L) throw RuntimeException("Cannot compute scroll delta before calling start()")
                        val curr = AnimationUtils.currentAnimationTimeMillis()
                        val p = state.getValueAt(curr)
                        // The factor 4p − 4p² peaks at 1 when p = 0.5. For example, with p = 0.5,
                        // 16 ms since the last frame and velocity 2, the list scrolls 16 × 1 × 2 =
                        // 32.
                        val delta = (curr - state.deltaTime) * (p * 4 + -4 * p * p) * state.velocity
                        // Storing the current time makes the next frame's delta cover only the
                        // time since this frame.
                        state.deltaTime = curr
                        scroller.listView.scrollListBy(delta.toInt())
                        // Reposts for the next animation frame. The loop ends only when one of the
                        // stop branches above clears animating.
                        view.postOnAnimation(this)
                    }
                }
            }
            2 -> {
                val helper = target as DragHelper
                helper.setDragState(0)
            }
            3 -> {
                val handler = target as PressFeedbackTouchListener
                // Repeats the click while a view stays pressed. A null pressedView means the press
                // ended, so the chain stops.
                val v = handler.pressedView
                if (v != null) {
                    if (v.isEnabled) {
                        // Schedules the next repeat before calling onClick, so clicks continue
                        // every 300 ms.
                        handler.handler.postDelayed(this, 300)
                        handler.clickListener.onClick(v)
                    } else {
                        // A disabled view ends the repeat. Pending posts are removed and the
                        // pressed state is cleared.
                        handler.handler.removeCallbacks(this)
                        v.isPressed = false
                        handler.pressedView = null
                    }
                }
            }
            4 -> {
                val liveData = target as LiveData<Any?>
                // Takes the pending value and resets the slot to NOT_SET under the data lock, so a
                // value posted after this point is kept separately.
                val pending = synchronized(liveData.mDataLock) {
                    liveData.mPendingData.also { liveData.mPendingData = LiveData.NOT_SET }
                }
                // Delivers the taken value on this thread through setValue.
                liveData.setValue(pending)
            }
            5 -> {
                val v = target as ViewPager
                v.setScrollState(ViewPager.SCROLL_STATE_IDLE)
                v.r()
            }
            6 -> {
                try {
                    val dialog = target as Dialog
                    // Dismisses only a dialog that is still showing. Any exception is caught and
                    // logged, never rethrown.
                    if (dialog.isShowing) dialog.dismiss()
                } catch (throwable: Exception) {
                    if (StringUtils.isBlank("RxUtils")) {
                        ErrorLogger.tree.error(throwable, "Failed to run function on progressDialog")
                    } else {
                        val tree = ErrorLogger.tree
                        tree.tag("RxUtils")
                        tree.error(throwable, "Failed to run function on progressDialog")
                    }
                }
            }
            7 -> {
                val trace = target as AppStartTrace
                if (trace.i_2 == null) {
                    trace.K = true
                }
            }
            8 -> {
                val controller = target as ToolbarMenuController
                val wrappedCallback = controller.windowCallback
                val mb = controller.getMenu()
                // Change notifications are paused only when the menu is a MenuBuilderSupport.
                // Otherwise the menu is rebuilt without pausing.
                val mbSupport = mb as? MenuBuilderSupport
                mbSupport?.stopDispatchingItemsChanged()
                try {
                    mb.clear()
                    // If either callback declines the panel, the menu is cleared again and ends up
                    // empty.
                    if (!wrappedCallback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, mb) || !wrappedCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, mb)) mb.clear()
                } finally {
                    // Runs in finally so notifications resume even if a callback throws.
                    mbSupport?.startDispatchingItemsChanged()
                }
            }
            9 -> {
                val runner = target as QueueRunner
                runner.handler.processQueue()
            }
            10 -> {
                val serviceConnection = target as ClientConnection
                val serviceClient = serviceConnection.client
                val appContext = (serviceConnection.client.runtime as AnalyticsRuntime).context
                // The component name is built only as the argument for the disconnect log line.
                val name = ComponentName(appContext, "com.google.android.gms.measurement.AppMeasurementService")
                serviceClient.checkThread()
                // Acts only while a service is attached, so a repeated disconnect does nothing.
                if (serviceClient.service != null) {
                    serviceClient.service = null
                    serviceClient.log().verbose.logWithArg("Disconnected from device MeasurementService", name)
                    serviceClient.checkThread()
                    serviceClient.onDisconnected()
                }
            }
            11 -> {
                // Records that the app has moved to the background, ends session tracking unless
                // the config is client-side, and may schedule a batch upload.
                val appThread = target as BackgroundTask
                val appService = appThread.owner
                (appService.secondary as ConsumerAdapter).checkThread()
                val service = appService.secondary as ConsumerAdapter
                service.log().debug.log("Application going to the background")
                // The backgrounded preference and the isBackground field are both set before any
                // session or upload work.
                service.prefs().backgrounded.set(true)
                service.checkThread()
                service.isBackground = true
                val runtime = service.runtime as AnalyticsRuntime
                if (!runtime.config.isClientSide()) {
                    val elapsed = appThread.elapsed
                    val tracker = service.sessionTracker
                    // Records the session end with the elapsed value captured by the background
                    // task, then cancels the session timer.
                    tracker.record(false, false, elapsed)
                    (tracker.timer as SessionTimer).cancel()
                }
                service.log().info.logWithArg("Application backgrounded at: timestamp_millis", appThread.timestamp)
                val serviceClient = service.client()
                serviceClient.checkThread()
                serviceClient.checkReady()
                val clientRuntime = serviceClient.runtime as AnalyticsRuntime
                val connection = com.google.android.gms.internal.measurement.v1_2.o(clientRuntime)
                // The request is sent only for a local connection, or for a remote one whose
                // version meets the threshold.
                if (!connection.isRemote() || connection.utils().remoteVersion() >= 242600) {
                    val b = com.google.android.gms.internal.measurement.v1_2.o(clientRuntime)
                    val request = b.buildRequest(true)
                    b.runOrQueue(ServiceTask(b, request, 2))
                }
                val config = runtime.config
                if (config.isEnabled(null, Flags.BATCH_UPLOAD)) {
                    val u = service.utils()
                    val context = runtime.context
                    // A package that matches the configured origin uses a fixed 1000 ms minimum
                    // latency. Any other package reads UPLOAD_LATENCY from config.
                    val millis = if (u.matchesTarget(context.packageName, config.origin)) 1000L else config.getLong(context.packageName, Flags.UPLOAD_LATENCY)
                    service.log().verbose.logWithArg("[sgtm] Scheduling batch upload with minimum latency in millis", millis)
                    runtime.uploadScheduler().scheduleUpload(millis)
                }
            }
            12 -> {
                // Builds the upload components in a fixed order, assigning each to the handler as
                // it is created, and then cleans stale data.
                val linkHandler = target as LinkClickHandler
                linkHandler.scheduler().checkThread()
                val g = UploadController(linkHandler)
                linkHandler.controller = g
                val k = EventStore(linkHandler)
                k.initialize()
                linkHandler.store = k
                val u1 = linkHandler.config()
                val runtimeInfo = linkHandler.runtimeInfo
                Checks.checkNotNull(runtimeInfo)
                u1.runtimeInfo = runtimeInfo
                val s1 = UploadPrefs(linkHandler)
                s1.initialize()
                linkHandler.prefs = s1
                val v1 = EventProcessor(linkHandler)
                v1.initialize()
                linkHandler.processor = v1
                val y1 = DataInspector(linkHandler, 1)
                y1.initialize()
                linkHandler.inspector = y1
                val c1 = SessionComponent(linkHandler)
                c1.initialize()
                linkHandler.session = c1
                linkHandler.queueRunner = QueueRunner(linkHandler)
                val i = linkHandler.readyCount
                val len = linkHandler.expectedCount
                // A mismatch between ready and expected components is only logged, and setup
                // continues.
                if (i != len) linkHandler.log().error.logWithArgs(i, len, "Not all upload components initialized")
                // The initialized flag is set before the store is used below, which presumably
                // satisfies the requireInitialized checks.
                linkHandler.initialized.set(true)
                linkHandler.scheduler().checkThread()
                val store = linkHandler.store
                LinkClickHandler.requireInitialized(store)
                store.pruneExpired()
                val c = linkHandler.store
                LinkClickHandler.requireInitialized(c)
                c.checkThread()
                c.checkInitialized()
                if (c.hasTriggerUris()) {
                    val maxAge = Flags.TRIGGER_URI_MAX_AGE
                    // A max age of 0 turns off pruning of trigger URIs.
                    if (maxAge.get(null) as Long != 0L) {
                        val db = c.database()
                        // Deletes rows whose timestamp is more than maxAge from now in either
                        // direction. For example, with maxAge 1000, a row stamped 1500 ms ago is
                        // removed.
                        val n = db.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", arrayOf(System.currentTimeMillis().toString(), maxAge.get(null).toString()))
                        if (n > 0) c.log().verbose.logWithArg("Deleted stale trigger uris. rowsDeleted", n)
                    }
                }
                // firstRunTime is written only while it is still 0, so the first recorded value is
                // kept.
                if (linkHandler.prefs.firstRunTime.get() == 0L) {
                    linkHandler.prefs.firstRunTime.set(System.currentTimeMillis())
                }
                // Queue processing starts only after every component is in place.
                linkHandler.processQueue()
            }
            13 -> {
                val holder = target as RuntimeHolder
                val scheduler = (holder.runtime as AnalyticsRuntime).uploadScheduler()
                // Schedules an upload after the delay read from UPLOAD_DELAY.
                scheduler.scheduleUpload(Flags.UPLOAD_DELAY.get(null) as Long)
            }
            14 -> {
                var receiver = target as AnalyticsRuntime
                val utils = receiver.appUtils
                AnalyticsRuntime.requireComponent(utils)
                utils.checkThread()
                // Only an eligibility of exactly 1 registers the trigger. Any other value logs a
                // warning and does nothing else.
                if (utils.triggerEligibility() == 1L) {
                    val serviceClient = receiver.serviceClient
                    AnalyticsRuntime.requireClient(serviceClient)
                    serviceClient.checkThread()
                    // Cancels any earlier pending task before starting a new worker, so only the
                    // newest run is kept.
                    serviceClient.pendingTask?.cancel()
                    AnalyticsRuntime.requireClient(serviceClient)
                    val thread = ClientRunnable(3)
                    thread.client = serviceClient
                    // A raw thread is started for ClientRunnable type 3, with the client attached
                    // before start.
                    Thread(thread).start()
                } else {
                    val logger = receiver.logger
                    AnalyticsRuntime.requireLogger(logger)
                    logger.warning.log("registerTrigger called but app not eligible")
                }
            }
            15 -> {
                val indicator = target as PageIndicatorView
                (indicator.a.b as IndicatorHost).getIndicator()
                // Cancels any running animation so the fade starts from the current alpha, then
                // fades to 0 over 250 ms.
                indicator.animate().cancel()
                indicator.animate().alpha(0.0f).setDuration(250L)
            }
            16 -> {
                val layout = target as RefreshableView
                // Clears the pending refresh first, so the state update that follows sees no
                // refresh queued.
                layout.pendingRefresh = null
                layout.drawableStateChanged()
            }
            17 -> {
                val view = target as SearchView.SearchAutoComplete
                // Shows the soft keyboard only while f is true, then sets f to false so the
                // request is made once.
                if (view.f) {
                    val imm = view.context.getSystemService("input_method") as InputMethodManager
                    imm.showSoftInput(view, 0)
                    view.f = false
                }
            }
            18 -> {
                (target as Toolbar).v()
            }
            19 -> {
                val wakeLock = target as WakeLockWrapper
                // Everything runs under the wrapper's lock, so a concurrent acquire or release
                // cannot interleave.
                synchronized(wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", "${wakeLock.tag} ** IS FORCE-RELEASED ON TIMEOUT **")
                        wakeLock.release()
                        // If one release() leaves the lock still held, count is set to 1 and
                        // releaseInternal is called.
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1
                            wakeLock.releaseInternal()
                        }
                    }
                }
            }
            20 -> {
                val handler = target as CompletionListenerHolder
                // Notifies under the holder's lock. A null listener means there is no call.
                synchronized(handler.lock) {
                    (handler.listener as CompletionListener?)?.notifyComplete()
                }
            }
            21 -> {
                val controller = target as RefreshController
                // Does nothing unless the controller is active.
                if (controller.isActive()) {
                    val cached = controller.cache.current()
                    val currentTimeMillis = System.currentTimeMillis()
                    // Inside the backoff window the fetch is deferred through retryLater.
                    if (Date(currentTimeMillis).before(cached.backoffUntil)) {
                        controller.retryLater()
                    } else {
                        val installations = controller.sources as InstallationSource
                        val source1 = installations.getId()
                        val source2 = installations.getToken()
                        // Requests the id and the token in parallel. The continuation runs on the
                        // controller's executor once both finish.
                        val mergedSources = LazyKt.whenAll(source1, source2)
                        val continuation = FetchContinuation(controller, source1, source2, 6)
                        val executor = controller.executor
                        val fetchTask = mergedSources.continueWithTask(executor, continuation)
                        // A MultiTask of type 25 handles completion of the fetch on the same
                        // executor.
                        LazyKt.whenAll(fetchTask).addOnCompleteListener(executor, MultiTask(controller, 25, fetchTask))
                    }
                }
            }
            22 -> {
                val model = target as ProductDetailsOC2Fragment
                // Sets loading to true only when it is currently false, which avoids a redundant
                // state update.
                if (!(model.isLoading.value as Boolean)) model.isLoading.updateState(null, true)
            }
            23 -> {
                val error = IOException("TIMEOUT")
                // Logs only when trySetError succeeds, that is, when no result arrived first.
                if ((target as ReviewListener).trySetError(error)) {
                    Log.w("Rpc", "No response")
                }
            }
            24 -> {
                (target as TickerView).e()
            }
            25 -> {
                // Runs queued tasks one after another on this thread until awaitTaskToRun returns
                // null.
                while (true) {
                    val thisLoop = target as TaskLoopRunner
                    val task = synchronized(thisLoop) { thisLoop.awaitTaskToRun() } ?: return
                    val queue = task.queue!!
                    val loggable: Boolean = TaskLoopRunner.logger.isLoggable(Level.FINE)
                    // startNanos is -1 when FINE logging is off. It is then never read, because
                    // every log call checks loggable.
                    val startNanos: Long = if (loggable) {
                        val start = System.nanoTime()
                        CameraFactory.log(task, queue, "starting")
                        start
                    } else {
                        -1L
                    }
                    try {
                        TaskLoopRunner.runTask(thisLoop, task)
                    } catch (throwable: Throwable) {
                        // Hand the loop to a fresh thread before the failure propagates.
                        try {
                            (thisLoop.backend.executor as ThreadPoolExecutor).execute(this)
                            // The failure is still rethrown after the loop has been resubmitted,
                            // so this thread ends while the loop continues elsewhere.
                            throw throwable
                        } finally {
                            if (loggable) {
                                // The failure duration is logged in finally, so it appears even
                                // though execution leaves through the throw.
                                CameraFactory.log(task, queue, "failed a run in ${CameraFactory.formatDuration(System.nanoTime() - startNanos)}")
                            }
                        }
                    }
                    if (loggable) {
                        // Each successful run is timed from its own start, because startNanos is
                        // reset on every pass.
                        CameraFactory.log(task, queue, "finished run in ${CameraFactory.formatDuration(System.nanoTime() - startNanos)}")
                    }
                }
            }
            26 -> {
                (target as ApiConnection).handleDisconnect()
            }
            27 -> {
                val handler = target as FileAccess
                val client = (handler.connection as ApiConnection).client
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }
            28 -> {
                (target as ConnectionHelper).listener.onFailure(ConnectionStatus(4))
            }
            else -> {
                // Any type code not handled above comes here. Clearing posted allows the next
                // settle step to be posted.
                val handler = target as SettleTracker
                handler.posted = false
                val targetView = handler.behavior as BottomSheetBehavior<*>
                val dragHelper = targetView.M
                // While the drag helper still reports settling, another step is requested toward
                // the same target state.
                if (dragHelper != null && dragHelper.stepSettling()) {
                    handler.continueSettlingToState(handler.targetState)
                } else if (targetView.L == BottomSheetBehavior.STATE_SETTLING) {
                    targetView.J(handler.targetState)
                }
            }
        }
    }
}
