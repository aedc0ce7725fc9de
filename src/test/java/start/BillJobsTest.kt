package start

import app.base.BaseActivity
import backend.BackendServer
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.Base64
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Tabs and bills (jobs 36-43). Home shows nothing yet after a signed-in start, so the start-tab
 * screen is opened the way the app's own navigator opens it from a venue's tab button or a home
 * action (AppNavigator.openStartTab with the venue id, OpenLocationAction kind 2).
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BillJobsTest {
  private val server = BackendServer.startFromSettings()
  private val driver = AppDriver(server)

  @After
  fun stopServer() = server.stop()

  /** Job 36: open a tab at Riverside Bar; the tab's bill shows, with the venue and its PIN. */
  @Test
  fun openTabAtVenue() {
    openStartTab()
    val bill = driver.click("Start a new tab")

    assertEquals(BILL, bill.javaClass.name)
    val screen = driver.describe()
    assertTrue(screen, screen.contains("Riverside Bar"))
    assertTrue(screen, screen.contains("Your tab PIN is"))
    assertEquals(1, openTabs("ada@example.com").size)
  }

  /**
   * Jobs 36 and 37: join Grace's tab with its 4-character PIN; the bill lists her two pale ales
   * and what is due, with the venue.
   */
  @Test
  fun joinFriendsTabAndSeeBill() {
    val pin = friendsTabWithDrinks()
    val bill = joinTab(pin)

    assertEquals(BILL, bill.javaClass.name)
    val screen = driver.describe()
    assertTrue(screen, screen.contains("Riverside Bar"))
    assertTrue(screen, screen.contains("Pale ale (pint)"))
    assertTrue(screen, screen.contains("£5.80"))
    assertTrue(screen, screen.contains("Service charge"))
    assertTrue(screen, screen.contains("£1.45"))
    assertEquals(listOf(pin), openTabs("ada@example.com"))
  }

  /**
   * Job 39: split Grace's tab by item: the split screen lists the tab's items, and claiming the
   * remaining items tells the stand-in which items Ada pays for.
   */
  @Test
  fun splitByItemClaimsItems() {
    val pin = friendsTabWithDrinks()
    joinTab(pin)
    driver.click("Split the bill")
    driver.click("Pay for my items")
    val screen = driver.describe()
    assertTrue(screen, screen.contains("Pale ale (pint)"))
    driver.click("claimButton")

    val tab = call("GET", "orders?isOpen=true&scenario=TAB", signIn("ada@example.com"))
    assertTrue(tab, Regex("\"claimedItemIds\"\\s*:\\s*\\[\"").containsMatchIn(tab))
  }

  /**
   * Job 38: pay Grace's tab with Ada's saved card from the bill's checkout: the stand-in records
   * Ada's card payment of all that was due; as a guest of the tab she then leaves it and the bill
   * closes.
   */
  @Test
  fun payTabWithSavedCard() {
    val pin = friendsTabWithDrinks()
    joinTab(pin)
    driver.click("payButton")
    driver.click("checkoutCheckoutButton")
    val after = driver.settle(3000)

    val tab = call("GET", "orders?scenario=TAB", signIn("+447700900123"))
    assertTrue(tab, Regex("\"userId\":\"1001\",\"type\":\"CARD_ON_FILE\"[^}]*\"amount\":13.05").containsMatchIn(tab))
    assertTrue(tab, tab.contains("\"balance\":0.0"))
    assertTrue(tab, tab.contains("\"firstName\":\"Ada\"") && tab.contains("\"hasLeft\":true"))
    assertTrue(after.javaClass.name != BILL)
  }

  /** Job 43: close an empty tab from its bill; the stand-in's tab is closed. */
  @Test
  fun closeEmptyTab() {
    openStartTab()
    driver.click("Start a new tab")
    assertEquals(1, openTabs("ada@example.com").size)
    driver.back()
    assertTrue(driver.describe(), driver.describe().contains("Your tab is empty."))
    // The prompt's second button closes the tab (BillMainClickListener 5); the first keeps it.
    val after = driver.click("Close tab")

    assertEquals(0, openTabs("ada@example.com").size)
    assertTrue(after.javaClass.name != BILL)
  }

  /** Joins the tab with [pin] from the start-tab screen, as the guest types it; gives the bill. */
  private fun joinTab(pin: String): android.app.Activity {
    openStartTab()
    driver.click("Join with a PIN")
    driver.type("pin_edit_text", pin)
    return driver.click("btn_join")
  }

  private fun openStartTab() {
    driver.startSignedIn()
    (driver.current as BaseActivity<*>).navigationCallback.openStartTab("loc-riverside")
    driver.settle()
  }

  // ---- the stand-in as other guests see it (plain HTTP, as another phone would call it) ----

  private val http = HttpClient.newHttpClient()

  private fun call(method: String, path: String, token: String?, body: String? = null, basic: String? = null): String {
    val request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
      .method(method, if (body == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body))
      .header("Content-Type", "application/json")
      .header("x-pepper-req-nonce", UUID.randomUUID().toString())
    if (token != null) request.header("Authorization", "Bearer $token")
    if (basic != null) request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString(basic.toByteArray()))
    val response = http.send(request.build(), HttpResponse.BodyHandlers.ofString())
    check(response.statusCode() < 300) { "$method $path: ${response.statusCode()} ${response.body()}" }
    return response.body()
  }

  private fun signIn(credential: String): String =
    field(call("POST", "users/login", null, "{}", "$credential:Passw0rd!"), "_id")

  private fun field(json: String, name: String): String =
    Regex("\"$name\"\\s*:\\s*\"([^\"]*)\"").find(json)?.groupValues?.get(1) ?: error("no $name in $json")

  /** Grace opens a tab at Riverside Bar and orders two pale ales to it; gives the tab's PIN. */
  private fun friendsTabWithDrinks(): String {
    val grace = signIn("+447700900123")
    val operation = call("POST", "orders", grace, """{"locationId":"loc-riverside","scenario":"TAB"}""")
    val orderId = field(call("GET", "operations/" + field(operation, "id"), grace), "resultId")
    call("POST", "orders/$orderId/items", grace, """{"items":[{"categoryId":"cat-drinks","productId":"p-pale-ale","quantity":2}]}""")
    return field(call("GET", "orders/$orderId", grace), "pin")
  }

  private fun openTabs(credential: String): List<String> {
    val json = call("GET", "orders?isOpen=true&scenario=TAB", signIn(credential))
    return Regex("\"pin\"\\s*:\\s*\"([^\"]*)\"").findAll(json).map { it.groupValues[1] }.toList()
  }

  private companion object {
    const val BILL = "com.elnono.tenants.tenantname.features.bill.main.BillMainActivity"
  }
}
