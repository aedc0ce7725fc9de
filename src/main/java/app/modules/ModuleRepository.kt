/*
 * Loads a tenant's layout screens and its modules from the layout REST API, falls back to the
 * LayoutCache copy when a request fails with RestError, and pushes the layout's anchor properties
 * to UiSettingsStore. Construction first restores any cached screens into a sorted UiService, then
 * subscribes to the EventBus. fetchActiveLayout feeds fetch, which hands the screens to
 * ModuleStore kind 4. getModule chooses between a cache read through TaskCallable kind 0 and
 * fetchModules, using the shared moduleStates map: onRefreshModuleCategory marks modules true so
 * they are reloaded, and a fetch sets them back to false.
 */
package app.modules

import api.LayoutApi
import app.analytics.ResourceManager
import app.disposal.Optional2
import app.analytics.UiSettingsStore
import org.greenrobot.eventbus.Subscribe
import app.flags.LayoutKey
import app.flags.StateRegistry
import app.layout2.LayoutCache
import app.location.AwardsTabEvent
import org.greenrobot.eventbus.EventBus
import app.rx.RxTransformers
import app.sorting2.SortingComparator
import app.storage.AppRepository
import app.storage.PepperPreferences
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.model.view.Module
import com.dorvono.peppersdk.model.view.Screens
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleJust
import io.reactivex.schedulers.Schedulers
import ui.theme.UiService
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

class ModuleRepository(
    val context: ResourceManager,
    val moduleView: UiSettingsStore,
    val appComponents: AppRepository,
    val preferences: LayoutCache,
    val moduleStore: PepperPreferences,
    bus: EventBus
) {

    /**
     * Read once at construction and sent with both layout API calls.
     */
    val tenantId = context.getString(R.string.tenant_id)

    init {
        with(preferences.prefs) {
            try {
                // return@with only leaves the with block, so bus.register below still runs when
                // nothing is cached.
                if (!contains("screens")) return@with
                val screens = preferences.getScreens() ?: return@with
                with(screens.anchor) {
                    (modules?.map { it.id } ?: emptyList()).filter { preferences.hasModule(it) }
                        .mapNotNull { preferences.getModule(it) }.let {
                            // Inside with(screens.anchor), properties is the anchor's own; only
                            // modules listed on the anchor that are also cached make it into the
                            // list.
                            moduleView.saveUiProperties(properties)
                            moduleView.registerService(
                                UiService(it.sortedWith(SortingComparator(3)))
                            )
                        }
                }
            } catch (e: Exception) {
                // Any failure while rebuilding from cache wipes the whole preferences file, so the
                // next start begins with no cached screens or modules.
                e.printStackTrace()
                edit().clear().apply()
            }
        }
        // From here on, onRefreshModuleCategory receives AwardsTabEvent posts.
        bus.register(this)
    }

    /**
     * Gets the active tenant layout screens.
     */
    fun fetchActiveLayout() = appComponents.rxUtils.run {
        val timedOut = AtomicBoolean(false)
        (if (StateRegistry.states.containsKey(LayoutKey.ACTIVE_LAYOUT_ID)) {
            // A StateRegistry entry selects a specific layout; a non-String value there throws
            // ClassCastException, and "active" is used only when the entry maps to null.
            appComponents.pepperSdk.getRestService(LayoutApi::class.java)
                .getLayout((StateRegistry.states[LayoutKey.ACTIVE_LAYOUT_ID] ?: "active") as String, tenantId)
                .compose(RxTransformers.mainThread())
                .compose(errorHandler<Screens>())
        } else appComponents.pepperSdk.getRestService(LayoutApi::class.java)
            .getActiveLayout(tenantId)
            .compose(RxTransformers.mainThread())
            .compose(errorHandler<Screens>()))
            .doOnSuccess {
                // Runs before the fallback, so only freshly fetched screens are handed to
                // ModuleStore, never the cached copy.
                ModuleStore(this@ModuleRepository, 0).invoke(it)
            }.onErrorResumeNext {
                // A RestError falls back to cached screens, or rethrows the same error if there
                // are none; any other error passes through.
                if (it is RestError) {
                    SingleJust(
                        preferences.getScreens() ?: throw it
                    )
                } else {
                    throw it
                }
            }.flatMap { screens ->
                moduleView.saveUiProperties(screens.anchor.properties)
                // Runs for fetched and cached screens alike, so UI properties always follow the
                // layout actually returned.
                SingleJust(screens)
            }.map {
                if (timedOut.get()) throw TimeoutException()
                it
            }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * Boot's layout step: fetches the active layout, then its modules (ModuleStore's layout branch),
     * and tells whether the home screen can be built.
     */
    fun fetch(): io.reactivex.Single<Boolean> = fetchActiveLayout().flatMap { screens -> ModuleStore(this, 4).invoke(screens) as Single<Boolean> }

    fun fetchModules(moduleId: String) = run {
        val timedOut = AtomicBoolean(false)
        // Starts the chain on the io scheduler; the single module comes back from ModuleFetcher
        // wrapped in a one-element list.
        SingleFromCallable { moduleStates.keys }.subscribeOn(Schedulers.io())
            .flatMap {
                // The module is fetched for the checked-in venue, if any, and cached (ModuleStore 3).
                (ModuleFetcher(this, moduleId, 0).invoke(Optional2(moduleStore.getCurrentCheckIn()?.locationId)) as Single<Module>)
                    .doOnSuccess { ModuleStore(this, 3).invoke(it) }.map { listOf(it) }
            }.map {
                it.filterIsInstance<Module>()
            }.doOnSuccess {
                it.forEach { module ->
                    moduleStates[module.id] = false
                }
            }.doOnSuccess {
                // Also clears the requested id, even if the returned module carries a different
                // id.
                moduleStates[moduleId] = false
            }.onErrorResumeNext {
                if (it is RestError) {
                    // Offline or server errors yield the cached module, or an empty list, which
                    // getModule maps to null.
                    SingleJust(listOfNotNull(preferences.getModule(moduleId)))
                } else {
                    throw it
                }
            }.map {
                if (timedOut.get()) throw TimeoutException()
                it.filterNotNull()
            }
    }

    @Suppress("UNCHECKED_CAST")
    fun getModule(moduleId: String, forceReload: Boolean): Single<Module?> {
        // A missing moduleStates entry counts as fresh, so a cached module is reloaded only when
        // marked true or when forceReload is set.
        return if (!preferences.hasModule(moduleId) || moduleStates[moduleId] == true || forceReload) {
            fetchModules(moduleId).map { it.firstOrNull() }
        } else {
            // TaskCallable returns Any?, hence the unchecked cast; the cache read happens when the
            // Single is subscribed.
            SingleFromCallable(
                TaskCallable(
                    this,
                    0,
                    moduleId
                )
            ) as Single<Module?>
        }
    }

    /**
     * Per-module reload flags: true means the next getModule must refetch; false or absent lets
     * the cache serve it.
     */
    val moduleStates = HashMap<String, Boolean>()

    @Subscribe
    fun onRefreshModuleCategory(clicked: AwardsTabEvent) {
        (preferences.prefs.getStringSet("modules_master", null)?.mapNotNull {
            // Stored keys carry the prefix that moduleKey builds for an empty id; stripping it
            // gives back the module id, and ids with no cached module are dropped.
            preferences.getModule(it.replace(LayoutCache.moduleKey(""), ""))
        } ?: emptyList()).filter {
            // Only modules whose type equals the clicked tab are marked for reload.
            it.type == clicked.tab
        }.forEach {
            moduleStates[it.id] = true
        }
    }
}
