/*
 * Serialises a list of menu filters to JSON and stores it in the shared preferences under one key.
 * It holds the store's mutex, so it never interleaves with other writes that take the same lock.
 */
package app.storage

import com.elnono.base.data.model.PersistableMenuFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import kotlin.reflect.typeOf
import kotlinx.coroutines.sync.withLock

class MenuFilterSaver(private val store: PepperPreferences, private val filters: ArrayList<PersistableMenuFilter>) {
  suspend fun save() {
    store.mutex.withLock {
      // The adapter is cached under the ArrayList type but built for List, so later saves looking
      // up ArrayList reuse it.
      val adapter = store.adapterCache.getOrCompute(
        typeOf<ArrayList<PersistableMenuFilter>>()
      ) {
        store.moshi.adapter<List<PersistableMenuFilter>>(typeOf<List<PersistableMenuFilter>>())
      } as JsonAdapter<ArrayList<PersistableMenuFilter>>
      val json = adapter.toJson(this@MenuFilterSaver.filters)
      store.editPreferences(
        store.sharedPreferences, commit = false, PreferenceStringWriter(
          key = "selected_menu_filters_oc2_MAPPED", json = json, 7
        )
      )
    }
  }
}
