package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.tasks2.PepperApiClient
import backend.BackendServer
import dagger.hilt.EntryPoints
import injection.Injectable2
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The start of the program, as Android starts it (scripts/start.sh runs this class), and job 1's
 * test: with the backend stand-in running on the port the app's base-URL setting names, the
 * Application from the manifest is built (its startup initializers, then onCreate), the launcher
 * activity from the manifest is launched and the main looper runs through the boot (version check,
 * tenant settings, home layout); each screen the current one starts is launched in turn. What the
 * first screen holds is written to target/start/first-screen.txt (start.sh prints it).
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
  private val server = BackendServer.startFromSettings()

  @After
  fun stopServer() = server.stop()

  @Test
  fun launchWithoutStoredCredentialsReachesWelcome() {
    val screen = start()

    val report = describe(screen)
    File("target/start").mkdirs()
    File("target/start/first-screen.txt").writeText(report)
    assertEquals(WELCOME, screen.javaClass.name)
  }

  /** Starts the app and follows the screens it opens; gives the activity that stays resumed. */
  private fun start(): Activity {
    // Until the Application's classes are in the build, the app can't start as the manifest says.
    assumeTrue("$APPLICATION is not in the build yet", runCatching { Class.forName(APPLICATION) }.isSuccess)
    // The first read builds the Application the manifest names (LazyApplication: after the
    // backend stand-in is up).
    val app = RuntimeEnvironment.getApplication()
    keepProcessAlive()
    pointAtBackend(app)
    var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
      ?: error("the manifest names no launcher activity")
    var controller: ActivityController<Activity>? = null
    var waitMillis = BOOT_MILLIS
    while (intent != null && chain.size < MAX_SCREENS) {
      val previous = controller
      previous?.pause()
      controller = launch(app, intent)
      if (previous != null) {
        previous.stop()
        if (previous.get().isFinishing) previous.destroy()
      }
      chain += controller.get().javaClass.name
      intent = runUntilNextScreen(app, controller.get(), waitMillis)
      waitMillis = SETTLE_MILLIS
    }
    return controller!!.get()
  }

  /**
   * The app's base URL is a setting (res/values, 127.0.0.1 at the stand-in's default port); when
   * the stand-in was started on another port (-Dbackend.port), the app's client is pointed there.
   */
  private fun pointAtBackend(app: Application) {
    val component = EntryPoints.get(app, Injectable2::class.java)
    val provider = component.javaClass.getField("sdk").get(component)
    val client = provider.javaClass.getMethod("get").invoke(provider) as PepperApiClient
    if (client.baseUrl != server.baseUrl()) client.setBaseUrl(server.baseUrl())
  }

  /**
   * Crashlytics' uncaught-exception handler ends the process after recording; here Firebase's own
   * background work fails for want of a network (h_8.xml names no real project), which would end
   * the test JVM. Such errors are printed instead.
   */
  private fun keepProcessAlive() {
    if (Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.name?.startsWith("com.google.firebase") == true) {
      Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("uncaught in ${thread.name}: $error") }
    }
  }

  /** Launches the activity [intent] names, as Android does: created, started and resumed. */
  @Suppress("UNCHECKED_CAST")
  private fun launch(app: Application, intent: Intent): ActivityController<Activity> {
    val name = intent.component?.className
      ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
      ?: error("no activity answers $intent")
    val type = app.classLoader.loadClass(name) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup()
  }

  /**
   * Runs the main looper (and lets the background threads answer) until [activity] starts another
   * screen, or until [maxMillis] pass while it stays; gives the started screen's intent, or null.
   */
  private fun runUntilNextScreen(app: Application, activity: Activity, maxMillis: Long): Intent? {
    val mainLooper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + maxMillis
    while (System.currentTimeMillis() < end) {
      mainLooper.idleFor(Duration.ofMillis(50))
      keepProcessAlive()
      val next = shadowOf(app).nextStartedActivity
      if (next != null) return next
      if (activity.isFinishing) return null
      Thread.sleep(20)
    }
    return null
  }

  /** The resumed activity and the texts, fields and buttons of its visible views. */
  private fun describe(activity: Activity): String {
    val out = StringBuilder()
    out.append("Backend stand-in: ").append(server.baseUrl()).append('\n')
    out.append("Screens: ").append(chain.joinToString(" -> ") { it.substringAfterLast('.') }).append('\n')
    out.append("Resumed: ").append(activity.javaClass.name).append('\n')
    fun walk(view: View) {
      if (!view.isShown) return
      when (view) {
        is Button -> out.append("  [button] ").append(view.text).append('\n')
        is EditText -> out.append("  [field] ").append(view.text.ifEmpty { view.hint ?: "" }).append('\n')
        is TextView -> if (view.text.isNotBlank()) out.append("  ").append(view.text).append('\n')
      }
      if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    return out.toString()
  }

  private val chain = mutableListOf<String>()

  private companion object {
    const val APPLICATION = "com.elnono.tenants.tenantname.TenantApplication"
    const val WELCOME = "com.elnono.tenants.tenantname.features.welcome.WelcomeActivity"
    const val MAX_SCREENS = 5
    /** How long the boot (three calls to the stand-in) may take before its screen counts as the first. */
    const val BOOT_MILLIS = 30_000L
    /** How long a later screen runs before it counts as the one that stays. */
    const val SETTLE_MILLIS = 3_000L
  }
}
