/*
 * The first test fetches the active layout from the local backend, writes it into LayoutCache's
 * preferences under "screens" and reads it back. The second test passes module and flag pairs
 * through two DelegatingAdapter steps that share one AtomicBoolean, and checks the Boolean the
 * load ends with.
 */
package app.layout2

import api.LayoutApi
import app.modules.DelegatingAdapter
import app.modules.ModuleFlagHandler
import app.sdk.JsonConfig
import app.tasks2.PepperApiClient
import backend.BackendServer
import com.dorvono.peppersdk.model.view.Module
import com.dorvono.peppersdk.model.view.Screens
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import io.reactivex.Observable
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Home built from the tenant's layout: the layout cached for the next start, and the module load's outcome. */
@RunWith(RobolectricTestRunner::class)
class HomeLayoutCacheTest {
  private val server = BackendServer().start(0)

  @After
  fun stopServer() = server.stop()

  @Test
  fun activeLayoutReadsBackAsModuleStoreWroteItAndAModuleNeverStoredIsAbsent() {
    val layouts = PepperApiClient("Tenant", "http://127.0.0.1:1/", Files.createTempDirectory("http").toFile(), 1L shl 20)
      .apply { setBaseUrl(server.baseUrl() + "api/v1") }.getRestService(LayoutApi::class.java)
    // Any use of this adapter throws, so the null from getModule below shows that no module JSON
    // was parsed.
    val notRead = object : JsonAdapter<Module>() {
      override fun fromJson(reader: JsonReader): Module = error("no module is stored")
      override fun toJson(writer: JsonWriter, value: Module?) = error("no module is stored")
    }
    val cache = LayoutCache(RuntimeEnvironment.getApplication(), JsonConfig.moshi.adapter(Screens::class.java), notRead)
    val screens = layouts.getActiveLayout("stand-in-tenant").blockingGet()

    // ModuleStore kind 0.
    cache.sharedPreferences.edit().putString("screens", cache.screensAdapter.toJson(screens)).apply()

    // Comparing the serialised JSON checks the whole structure round-trips, not just the module
    // ids.
    assertEquals(cache.screensAdapter.toJson(screens), cache.screensAdapter.toJson(cache.getScreens()))
    assertEquals(screens.anchor.modules!!.map { it.id }, cache.getScreens()!!.anchor.modules!!.map { it.id })
    assertNull(cache.getModule(screens.anchor.modules!!.first().id))
  }

  @Test
  fun theLoadReportsFalseOnceAnyModuleCameBackFlagged() {
    // Four modules with index 0 to 3, used as both position and order value.
    val modules = (0..3).map { Module("mod-$it", it, null, null, secondaryAction = null, items = null, properties = null) }
    // ModuleStore's templated branch: each fetch gives (module, flagged); the load ends with "nothing flagged".
    fun load(flagged: Set<Int>): Any {
      // A fresh flag for each load keeps one run's outcome from leaking into the next.
      val anyError = AtomicBoolean(false)
      return Observable.fromIterable(modules.mapIndexed { i, m -> Pair(m, i in flagged) })
        .map(DelegatingAdapter(ModuleFlagHandler(anyError, 0), 2))
        .toList()
        .map(DelegatingAdapter(ModuleFlagHandler(anyError, 1), 0))
        .blockingGet()
    }

    // No flagged module gives true, while one or several flagged modules give false.
    assertEquals(listOf(true, false, false), listOf(load(emptySet()), load(setOf(2)), load(setOf(0, 3))))
  }
}
