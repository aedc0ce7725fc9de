package start

import android.net.Uri
import api.UsersApi
import com.elnono.tenants.tenantname.features.main.MainActivity
import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity
import com.elnono.tenants.tenantname.ui.customViews.v4.SimpleLocationView
import push.DeepLink
import push.NotificationType
import push.PushNotification
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.disposal.Optional2
import app.injection.AppComponent
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import dagger.hilt.EntryPoints
import injection.Injectable2
import org.robolectric.RuntimeEnvironment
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Start, home screen and navigation: what the signed-in user sees and does on Home. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeJobsTest {
  private val server = BackendServer.startFromSettings()
  private val driver = AppDriver(server)

  @After
  fun stopServer() = server.stop()

  /** Home shows the modules of the tenant's active layout; pulling it down refreshes. */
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

  /**
   * Signed in with location not allowed, where the tenant doesn't limit the check-in range
   * (Home's check-in suggestion then asks for a position), Home asks for location and shows no raw error.
   */
  @Test
  fun homeWithoutLocationShowsNoRawError() {
    driver.call("PUT", "__backend/settings", null, """{"checkins":{"limitLocationRange":false}}""")
    driver.startSignedIn("+447400555666")
    driver.settle(5000)
    val screen = driver.describe()
    assertTrue(screen, screen.contains("Location is off"))
    assertFalse(screen, screen.contains("The MaybeSource is empty"))
  }

  /** A version check that requires an update shows the prompt; Update opens the store page. */
  @Test
  fun requiredUpdatePromptOpensStorePage() {
    driver.call("PUT", "__backend/versions", null, """{"must":"4.99.0.9999","should":"4.99.0.9999"}""")
    driver.start()
    val update = driver.find("Update")
    assertNotNull("the update prompt shows:\n${driver.describe()}", update)
    assertTrue(driver.describe().contains("is required"))
    driver.tap(update!!)
    driver.idle()
    val started: Intent? = shadowOf(driver.app).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, started?.action)
    assertTrue("store page: ${started?.data}", started?.data.toString().contains("id=${driver.app.packageName}"))
  }

  /** "Open a tab" on Home checks in at the venue in range and offers to start a tab there. */
  @Test
  fun openTabFromHomeModule() {
    startNear(51.5055, -0.0235)
    // A check-in asks for a fresh fix, which the fused provider never gives under Robolectric: the
    // fix is pinned as the debug menu pins one (LocationProvider.fetchLocation answers with it).
    val store = (EntryPoints.get(driver.app, Injectable2::class.java) as AppComponent).provideLocationStoreProvider.get()
    store.gpsSubject.onNext(Optional2(Pair("Harbour Kitchen", store.getLastLocation()!!)))
    driver.click("Open a tab")
    driver.settle(3000)
    assertNotNull("the start-a-tab screen shows:\n${driver.describe()}", driver.find("Start a new tab"))
  }

  /** "Order ahead" on Home lets the user pick a venue and opens the pre-order journey there. */
  @Test
  fun orderAheadFromHomeModule() {
    startNear(51.5055, -0.0235)
    driver.click("Order ahead")
    driver.settle(5000)
    driver.click("Harbour Kitchen")
    driver.settle(8000)
    assertEquals(PreOrderOC2Activity::class.java, driver.current.javaClass)
    assertTrue("the journey is at the picked venue:\n${driver.describe()}", driver.describe().contains("Harbour Kitchen"))
  }

  /**
   * "Order to your table" on Home: at the picked venue, the table number and the keyboard's
   * Done open an order at table 9, whose "Add items" leads to the menu at that table.
   */
  @Test
  fun orderToTableFromHomeModule() {
    startNear(51.5055, -0.0235)
    driver.click("Order to your table")
    driver.settle(5000)
    driver.click("Riverside Bar")
    driver.settle(5000)
    driver.type("Table number", "9")
    (driver.find("orderTable") as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
    driver.settle(8000)
    val open = driver.call("GET", "orders?isOpen=true&scenario=ORDER_TO_TABLE", driver.signIn("ada@example.com"))
    assertTrue(open, open.contains("\"deliveryLocation\":\"9\"") && driver.current.javaClass.simpleName == "BillMainActivity")
    driver.click("Add items")
    driver.click("OK") // "Start an order to your table at Riverside Bar?"
    assertTrue("the menu:\n${driver.describe()}", driver.current is PreOrderOC2Activity)
  }

  /** Home's loyalty card shows the points balance, the rewards module the user's awards, the map module the venue in range. */
  @Test
  @Config(qualifiers = "h800dp") // the loyalty card draws its balance once it is wholly on screen
  fun homeShowsBalanceRewardsAndNearbyVenue() {
    startNear(51.5080, -0.0990)
    driver.settle()
    val screen = driver.describe()
    assertTrue("the loyalty card shows the balance:\n$screen", screen.contains("120 points"))
    assertTrue("the rewards module shows an award:\n$screen", screen.contains("Welcome pastry"))
    val card = driver.find("simple_location_card") as SimpleLocationView
    assertEquals("Riverside Bar", card.locationNameTv.text)
  }

  /** Tapping a push message opens Home with its dialog; its button follows the deep link; a new push token reaches the profile. */
  @Test
  fun pushMessageDialogFollowsDeepLinkAndTokenSyncs() {
    startNear(51.5055, -0.0235)
    openPush(PushNotification("push-1", NotificationType.GENERAL, "Happy hour", "Two for one at Riverside Bar", null, "Show me",
      DeepLink("https://www.company.example/happy-hour", "loc-riverside")))
    val screen = driver.describe()
    assertTrue("the message shows:\n$screen", screen.contains("Happy hour") && screen.contains("Two for one at Riverside Bar"))
    driver.tap(driver.find("Show me")!!)
    driver.idle()
    val opened: Intent? = shadowOf(driver.app).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, opened?.action)
    assertEquals("https://www.company.example/happy-hour", opened?.data.toString())

    // Firebase hands the app a new token (its token task's success listener): the profile gets it.
    component().dataProvider.get().updateUserDetails("fcm-token-1")
    driver.settle()
    assertEquals("fcm-token-1", component().storageHelper.get().preferences.getString("gcmToken", null))
  }

  /** A link to a PDF (here a push message's deep link) opens the app's PDF viewer on it. */
  @Test
  fun pdfLinkOpensPdfViewer() {
    startNear(51.5055, -0.0235)
    val pdf = server.baseUrl() + "media/allergens.pdf"
    openPush(PushNotification("push-2", NotificationType.GENERAL, "Allergens", "Our allergen guide", null, "Open", DeepLink(pdf, "loc-harbour")))
    driver.tap(driver.find("Open")!!)
    driver.idle()
    val opened: Intent? = shadowOf(driver.app).peekNextStartedActivity()
    assertEquals(PDFViewerActivity::class.java.name, opened?.component?.className)
    assertEquals(pdf, opened?.getStringExtra("pdf_uri"))
    driver.settle()
    assertTrue("the viewer opened: ${driver.chain}", driver.chain.contains(PDFViewerActivity::class.java.name))
  }

  /** An invitation link with another user's referral code applies it: both get a stamp on the coffee card. */
  @Test
  fun referralLinkAppliesCode() {
    val graceToken = call("POST", "users/login", "{}", "Basic " + android.util.Base64.encodeToString("+447400555666:Passw0rd!".toByteArray(), android.util.Base64.NO_WRAP))
      .let { Regex("\"_id\"\\s*:\\s*\"([^\"]+)\"").find(it)!!.groupValues[1] }
    val code = Regex("\"code\"\\s*:\\s*([0-9]+)").find(call("POST", "referals", "{}", "Bearer $graceToken"))!!.groupValues[1]
    driver.startSignedIn()
    driver.current.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/invite?code=$code")).setClass(driver.app, MainActivity::class.java))
    driver.settle()
    val coffee = component().sdk.get().getRestService(UsersApi::class.java).getAwards(null).blockingGet().items.first { it.title == "Coffee stamp card" }
    assertEquals(1, coffee.points?.available)
  }

  /**
   * Back on Home after a payment (which leaves "user_is_good_to_review" set, as
   * CheckoutPresenter.onPaymentResult does), where the tenant allows it, the app asks Google Play for
   * the review prompt; Play's stand-in (no Play Store here) answers that it cannot show one.
   */
  @Test
  fun homeAsksPlayForReviewAfterPayment() {
    driver.call("PUT", "__backend/settings", null, """{"inAppReviewPromptsEnabled":true}""")
    val app = RuntimeEnvironment.getApplication()
    (EntryPoints.get(app, Injectable2::class.java) as AppComponent).storageHelper.get().sharedPreferences.edit().putBoolean("user_is_good_to_review", true).commit()
    startNear(51.5055, -0.0235)
    assertTrue("Play was asked for the review flow", ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("Play Store app is either not installed") })
  }

  /** Opens the app as tapping the notification of [push] does (the launcher, with the message as its payload). */
  private fun openPush(push: PushNotification) {
    driver.current.startActivity(Intent(driver.app, BootActivity::class.java).putExtra("notification_payload", push))
    driver.settle()
  }

  private fun component() = EntryPoints.get(driver.app, Injectable2::class.java) as AppComponent

  /** A request to the backend stand-in, as another device of the tenant makes it; gives the body. */
  private fun call(method: String, path: String, body: String?, auth: String): String {
    val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
    connection.requestMethod = method
    connection.setRequestProperty("Authorization", auth)
    connection.setRequestProperty("Content-Type", "application/json")
    if (body != null) {
      connection.doOutput = true
      connection.outputStream.use { it.write(body.toByteArray()) }
    }
    return connection.inputStream.bufferedReader().readText()
  }

  /** Signed in, the device at [latitude], [longitude]. */
  private fun startNear(latitude: Double, longitude: Double) {
    driver.placeAt(latitude, longitude)
    driver.startSignedIn()
  }

}
