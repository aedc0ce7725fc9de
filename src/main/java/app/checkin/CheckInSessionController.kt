/*
 * Owns an automatic check-in session bound to one activity, sharing flows, flags and a composite
 * of Rx subscriptions with the helper objects that receive it. Construction registers refreshTimer
 * with the process lifecycle and a LifecycleDispatcher with the activity. It then starts three
 * collector coroutines in the activity's lifecycleScope, so they stop when the activity is
 * destroyed. Anchor refresh events from the bus launch DelayedFlagJob.
 */
package app.checkin

import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.flows.SuspendEmitterAdapter
import app.bus.AnchorRefreshFinishedEvent
import org.greenrobot.eventbus.EventBus
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import org.greenrobot.eventbus.Subscribe
import navigation.AppNavigator
import app.disposal.DisposableSlot
import app.storage.AppRepository
import app.sdk.StoragePreferences
import app.layout2.LocationStore
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CheckInSessionController(
    val lifecycleOwner: androidx.appcompat.app.AppCompatActivity,
    @JvmField val currentSession: LocationStore,
    @JvmField val configDataManager: ConfigDataManager,
    val checkInManager: CheckInManager,
    val sdkHelper: AppRepository,
    val bus: EventBus,
    val navigationCallback: AppNavigator,
    val resourceManager: ResourceManager,
    @JvmField val storageHelper: StoragePreferences,
    val permissionsManager: PermissionRequester
) {

    val disposables = CompositeDisposable()
    /**
     * Delegated to a DisposableSlot over disposables; its KProperty is the one listed in
     * delegatedProperties.
     */
    var autoCheckInTaskDisposer: Disposable? by DisposableSlot(disposables)
    /**
     * One shared single-thread scheduler, so work scheduled on it runs one task at a time in
     * submission order.
     */
    val scheduler: Scheduler = Schedulers.single()
    val checkedInCount = MutableStateFlow(0)
    val running = AtomicBoolean(false)
    val refreshTimer = BillInput(0, this)

    @JvmField val locationEnabled = MutableStateFlow(false)
    @JvmField val checkInEnabled = MutableStateFlow(false)
    val countTracker = SuspendEmitterAdapter(checkedInCount, 1)
    @JvmField val pendingCheckIn = MutableStateFlow(false)
    @JvmField val destroyed = AtomicBoolean(false)

    /** [permissionsManager] under the name the automatic check-in's permission steps read. */
    @JvmField val permissionChecker: PermissionRequester = permissionsManager

    /** The bus and the process observer under the names the lifecycle hooks read them by. */
    val eventBus: EventBus get() = bus
    /**
     * The same object that init registers with the process lifecycle.
     */
    val appLifecycleObserver: BillInput get() = refreshTimer

    /** A pending automatic check-in starts once this turns true (CheckInFlow kind 2). */
    val checkInTrigger: Flow<Boolean> get() = pendingCheckIn

    /** The running automatic check-in; CheckInFlow replaces it, disposing the previous one. */
    @JvmField val autoCheckInTasks = DisposableSlot(disposables)

    init {
        // Registered with the process lifecycle rather than the activity, so it sees app
        // foreground and background changes, not only this screen's.
        ProcessLifecycleOwner.get().lifecycle.addObserver(refreshTimer)
        lifecycleOwner.lifecycle.addObserver(LifecycleDispatcher(0, this))

        lifecycleOwner.lifecycleScope.launch(block = StartStateCollectionCoroutine(this, null))

        lifecycleOwner.lifecycleScope.launch(block = StartPermissionCollectionCoroutine(this, null))

        lifecycleOwner.lifecycleScope.launch(block = LifecycleCollectJob(this, null))
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(CheckInSessionController::autoCheckInTaskDisposer)
    }

    /**
     * Called by EventBus only while this controller is registered on a bus; each event starts a
     * fresh job.
     */
    @Subscribe
    fun onAnchorRefreshFinishedEvent(event: AnchorRefreshFinishedEvent) {
        // Runs DelayedFlagJob off the main thread on Dispatchers.Default, yet inside the activity
        // scope, so destruction cancels it.
        lifecycleOwner.lifecycleScope.launch(
            kotlinx.coroutines.Dispatchers.Default,
            block = DelayedFlagJob(this, null)
        )
    }
}
