package start

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Start, home screen and navigation (issue 8): what the signed-in user sees and does on Home. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeJobsTest {
  private val server = BackendServer.startFromSettings()
  private val driver = AppDriver(server)

  @After
  fun stopServer() = server.stop()

  /** Job 22: Home shows the modules of the tenant's active layout; pulling it down refreshes. */
  @Test
  fun homeShowsActiveLayoutModulesAndPullsToRefresh() {
    driver.startSignedIn()
    val screen = driver.describe()
    for (text in listOf("What would you like to do?", "Order ahead", "Your rewards", "What's on", "Breakfast until 11:30", "Pick the music")) {
      assertTrue("Home shows \"$text\":\n$screen", screen.contains(text))
    }

    val refresh = driver.find("refreshLayout") as SwipeRefreshLayout
    assertTrue("pull to refresh is on", refresh.isEnabled)
    refresh.isRefreshing = true
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
    (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    driver.settle()
    assertFalse("the spinner stops once the refresh is done", refresh.isRefreshing)
    assertTrue(driver.describe().contains("What would you like to do?"))
  }

  /** Job 2: a version check that requires an update shows the prompt; Update opens the store page. */
  @Test
  fun requiredUpdatePromptOpensStorePage() {
    putVersions("""{"must":"4.99.0.9999","should":"4.99.0.9999"}""")
    driver.start()
    val update = driver.find("Update")
    assertNotNull("the update prompt shows:\n${driver.describe()}", update)
    assertTrue(driver.describe().contains("is required"))
    update!!.performClick()
    driver.idle()
    val started: Intent? = shadowOf(driver.app).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, started?.action)
    assertTrue("store page: ${started?.data}", started?.data.toString().contains("id=${driver.app.packageName}"))
  }

  private fun putVersions(json: String) {
    val connection = URL(server.baseUrl() + "__backend/versions").openConnection() as HttpURLConnection
    connection.requestMethod = "PUT"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write(json.toByteArray()) }
    check(connection.responseCode in 200..299) { "versions hook answered ${connection.responseCode}" }
  }
}
