/*
 * Stores layout screens and modules in shared preferences and builds the load step for a screens
 * anchor, with kind choosing the branch. Saving a module (kind 3) adds its key to the
 * modules_master string set, which pruning (kind 2) reads to drop modules that are no longer
 * listed. For a templated anchor, the default branch fetches every module id through kind 1 and
 * lets ModuleFlagHandler note empty results. It then registers the sorted modules, prunes storage
 * and emits whether nothing failed.
 */
package app.modules

import app.layout.LayoutType
import app.sorting2.SortingComparator
import app.ui.settings.SimpleSettingsType
import ui.theme.UiService
import app.layout2.LayoutCache
import com.dorvono.peppersdk.model.view.Module
import com.dorvono.peppersdk.model.view.Screens
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each branch casts value to the type it expects, so the caller must pair kind with a matching
 * input.
 */
class ModuleStore(val repository: ModuleRepository, val kind: Int): Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
       return when(kind) {
           0 -> {
               val screens = value as Screens
               val preferences = repository.preferences
               val editor = preferences.sharedPreferences.edit()
               // Kind 0 replaces the single screens entry with the adapter's JSON; apply writes it
               // to disk asynchronously.
               editor.putString("screens", preferences.screensAdapter.toJson(screens))
               editor.apply()
               Unit
           }
           // Kind 1 maps the fetched list to Pair(first module or null, whether the list was
           // empty), so any modules after the first are dropped.
           1 -> {
               val id = value as String
               // A module the backend could not give is flagged (ModuleFlagHandler 0).
               repository.fetchModules(id).map { modules -> Pair(modules.firstOrNull(), modules.isEmpty()) }
           }
           2 -> {
               val modules = value as List<Module>
               val preferences = repository.preferences
               synchronized(preferences) {
                   val keys = modules.map { LayoutCache.moduleKey(it.id) }
                   val stored = preferences.sharedPreferences.getStringSet("modules_master", null)
                   // With no master set, nothing is pruned. For example, stored {a,b,c} and listed
                   // {a,c} leave stale {b}, so only b's entry is removed, and modules_master
                   // itself is not rewritten.
                   if (stored != null) {
                       // remove every stored module that is no longer in the list
                       val stale = HashSet(stored)
                       for (key in keys) {
                           stale.remove(key)
                       }
                       val editor = preferences.sharedPreferences.edit()
                       for (key in stale) {
                           editor.remove(key)
                       }
                       editor.apply()
                   }
               }
               Unit
           }
           3 -> {
               val module = value as Module
               val preferences = repository.preferences
               val key = LayoutCache.moduleKey(module.id)
               val sharedPreferences = preferences.sharedPreferences
               val editor = sharedPreferences.edit()
               editor.putString(key, preferences.moduleAdapter.toJson(module))
               editor.apply()
               // keep track of the key in the master set of stored modules
               val stored = sharedPreferences.getStringSet("modules_master", null)
               // A null set starts empty, and the stored set is copied rather than changed in
               // place before the new set is written.
               val keys = if (stored == null) HashSet<String>() else HashSet(stored)
               keys.add(key)
               sharedPreferences.edit().putStringSet("modules_master", keys).apply()
               Unit
           }
           else -> {
               val screens = value as Screens
               val anchorModule = screens.anchor
               when(screens.anchor.style) {
                   LayoutType.SIMPLE_FIXED -> {
                       // Registration runs only when the Single is subscribed, and then it emits
                       // true.
                       Completable.fromAction { repository.moduleView.registerService(SimpleSettingsType()) }.toSingleDefault(true)
                   }
                   LayoutType.MODULE_TEMPLATED  -> {
                       // emits false once any fetched module comes back flagged
                       val anyError = AtomicBoolean(false)
                       // A null module list gives no ids, so an empty list is registered, kind 2
                       // removes every key in modules_master, and the result is true.
                       val ids = screens.anchor.modules?.map { it.id } ?: emptyList()
                       // flatMapSingle can emit results in the order the fetches finish rather
                       // than in id order, and the list is sorted afterwards; the final map turns
                       // the collected list into the inverse of anyError.
                       Observable.fromIterable(ids)
                           .flatMapSingle(DelegatingAdapter(ModuleStore(repository, 1), 1) as Function<Any, SingleSource<Any>>)
                           // A module that could not be loaded (Pair(null, true)) only sets the flag
                           // and is left out: Maybe.fromCallable completes empty on a null result,
                           // where map would fail the whole load on it.
                           .flatMapMaybe { fetched -> Maybe.fromCallable<Any> { ModuleFlagHandler(anyError, 0).invoke(fetched) } }
                           .toList()
                           .doOnSuccess { modules -> repository.moduleView.registerService(UiService((modules as List<Module?>).filterNotNull().sortedWith(SortingComparator(3)))) }
                           .doOnSuccess(DelegatingAdapter(ModuleStore(repository, 2), 5))
                           .map(DelegatingAdapter(ModuleFlagHandler(anyError, 1), 0))
                   }
                   else -> Single.just(true)
               }
           }
        }
    }
}
