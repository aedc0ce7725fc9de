package start

import backend.BackendServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The start of the program, as Android starts it (scripts/start.sh runs this class), and its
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
  private val driver = AppDriver(server)

  @After
  fun stopServer() = server.stop()

  @Test
  fun launchWithoutStoredCredentialsReachesWelcome() {
    val screen = driver.start()

    val report = driver.describe()
    File("target/start").mkdirs()
    File("target/start/first-screen.txt").writeText(report)
    assertEquals(WELCOME, screen.javaClass.name)
  }

  private companion object {
    const val WELCOME = "com.elnono.tenants.tenantname.features.welcome.WelcomeActivity"
  }
}
