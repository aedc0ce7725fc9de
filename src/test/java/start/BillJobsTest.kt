package start

import android.graphics.Rect
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import app.base.BaseActivity
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Tabs and bills. Home shows nothing yet after a signed-in start, so the start-tab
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

  /** Open a tab at Riverside Bar; the tab's bill shows, with the venue and its PIN. */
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
   * Join Grace's tab with its 4-character PIN; the bill lists her two pale ales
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
    assertNull("a tab with something to pay has no close button:\n$screen", driver.find("floating_checkout_button"))
  }

  /**
   * Split Grace's tab by item: the split screen lists the tab's items; claiming the
   * remaining items tells the stand-in which items Ada pays for, and she pays for them from the
   * checkout, with the tenant's default tip (£1.00) that the checkout picks.
   */
  @Test
  fun splitByItemClaimsAndPaysItems() {
    val pin = friendsTabWithDrinks()
    joinTab(pin)
    driver.click("Split the bill")
    driver.click("Pay for my items")
    val screen = driver.describe()
    assertTrue(screen, screen.contains("Pale ale (pint)"))
    driver.click("claimButton")
    driver.click("Pay for items · £5.80")
    driver.click("checkoutCheckoutButton")

    val tab = driver.call("GET", "orders?scenario=TAB", driver.signIn("+447400555666"))
    assertTrue(tab, tab.contains("\"isClaimedBy\":[\"1001\"]"))
    assertTrue(tab, Regex("\"userId\":\"1001\",\"type\":\"CARD_ON_FILE\",\"itemIds\":\\[\"1017\"\\][^}]*\"amount\":7.53").containsMatchIn(tab))
  }

  /**
   * Pay Grace's tab from the bill's checkout with Ada's saved card and a £2.00 tip picked
   * from the tip choices: the stand-in records the tip and Ada's card payment of all that was due
   * with it.
   */
  @Test
  fun payTabWithSavedCardAndTip() {
    joinTab(friendsTabWithDrinks())
    driver.click("payButton")
    driver.click("£2.00")
    assertTrue(driver.describe(), driver.describe().contains("Checkout · £15.05"))
    driver.click("checkoutCheckoutButton")

    val tab = driver.call("GET", "orders?scenario=TAB", driver.signIn("+447400555666"))
    assertTrue(tab, tab.contains("\"type\":\"TIP\",\"value\":2.0"))
    assertTrue(tab, Regex("\"userId\":\"1001\",\"type\":\"CARD_ON_FILE\"[^}]*\"amount\":15.05").containsMatchIn(tab))
    assertTrue(tab, tab.contains("\"balance\":0.0"))
  }

  /**
   * Ada pays the bill of check 4021 at Riverside Bar from Home's Pay your bill (the actions
   * carousel swiped to it): its checkout shows her saved card, which pays.
   */
  @Test
  fun payBillAtTableShowsSavedCard() {
    driver.placeAt(51.5055, -0.0235)
    driver.startSignedIn()
    var carousel = driver.find("Order ahead")!!
    while (carousel !is ViewPager) carousel = carousel.parent as View
    repeat(4) { if (driver.find("Pay your bill") == null) swipeLeft(carousel) }
    driver.click("Pay your bill")
    driver.settle(5000)
    driver.click("Riverside Bar")
    driver.settle(5000)
    driver.type("Check number", "4021")
    (driver.find("Check number") as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
    driver.settle(8000)
    driver.click("Pay £49.95")

    assertTrue(driver.describe(), driver.find("∗∗∗∗ ∗∗∗∗ ∗∗∗∗ 4242") != null && driver.find("Choose payment method") == null)
    driver.click("checkoutCheckoutButton")
    assertTrue(driver.describe(), driver.describe().contains("Payment successful"))
  }

  /** Split Grace's tab equally between its two guests; Ada pays her share. */
  @Test
  fun splitBySharesPaysShare() {
    joinTab(friendsTabWithDrinks())
    driver.click("Split the bill")
    driver.click("Split equally")
    driver.click("Pay £6.53")
    assertTrue(driver.describe(), driver.describe().contains("Checkout · £7.53"))
    driver.click("checkoutCheckoutButton")

    val tab = driver.call("GET", "orders?scenario=TAB", driver.signIn("+447400555666"))
    assertTrue(tab, Regex("\"userId\":\"1001\",\"type\":\"CARD_ON_FILE\"[^}]*\"amount\":7.53").containsMatchIn(tab))
    assertTrue(tab, tab.contains("\"balance\":6.52") && tab.contains("\"splitNumber\":2"))
  }

  /** A custom tip typed in the tip dialog is added to what Ada pays. */
  @Test
  fun customTipFromDialog() {
    joinTab(friendsTabWithDrinks())
    driver.click("payButton")
    driver.click("checkoutTipInput")
    driver.type("amountInput", "2.50")
    driver.click("confirmButton")
    assertTrue(driver.describe(), driver.describe().contains("Checkout · £15.55"))
    driver.click("checkoutCheckoutButton")

    val tab = driver.call("GET", "orders?scenario=TAB", driver.signIn("+447400555666"))
    assertTrue(tab, tab.contains("\"type\":\"TIP\",\"value\":2.5"))
    assertTrue(tab, Regex("\"userId\":\"1001\",\"type\":\"CARD_ON_FILE\"[^}]*\"amount\":15.55").containsMatchIn(tab))
  }

  /** Leave Grace's tab from its bill; Ada is marked as gone and pays nothing. */
  @Test
  fun leaveFriendsTab() {
    joinTab(friendsTabWithDrinks())
    driver.back()
    assertTrue(driver.describe(), driver.describe().contains("You will leave this shared tab."))
    val after = driver.click("Leave tab")

    val tab = driver.call("GET", "orders?scenario=TAB", driver.signIn("+447400555666"))
    assertTrue(tab, tab.contains("\"firstName\":\"Ada\"") && tab.contains("\"hasLeft\":true"))
    assertTrue(tab, tab.contains("\"payments\":[]"))
    assertTrue(after.javaClass.name != BILL)
  }

  /**
   * Closing Ada's own tab with a pale ale on it asks to pay what is due first; she pays it
   * from the checkout and the bill says it is paid.
   */
  @Test
  fun closeFullTabPaysIt() {
    driver.startSignedIn()
    val orderId = adasTabWithAnAle()
    (driver.current as BaseActivity<*>).navigationCallback.openBillForOrderId(orderId)
    driver.settle()
    driver.back()
    assertTrue(driver.describe(), driver.describe().contains("Leave tab with £6.53?"))
    driver.click("Close tab")
    driver.click("checkoutCheckoutButton")
    driver.click("OK")

    assertTrue(driver.describe(), driver.describe().contains("This bill is paid"))
    val tab = driver.call("GET", "orders/$orderId", driver.signIn("ada@example.com"))
    assertTrue(tab, Regex("\"type\":\"CARD_ON_FILE\"[^}]*\"amount\":7.53").containsMatchIn(tab))
  }

  /**
   * With notifications allowed, an open tab shows the active-tab notification, which opens
   * the tab's bill; closing the tab takes it away.
   */
  @Test
  fun activeTabNotification() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    openStartTab()
    driver.click("Start a new tab")
    val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))

    val shown = notifications.allNotifications
    assertEquals(1, shown.size)
    assertEquals("You have an open tab in Order", shown[0].extras.getCharSequence("android.title").toString())
    val opens = shadowOf(shown[0].contentIntent).savedIntent
    assertEquals(BILL, opens.component?.className)
    val tabId = driver.field(driver.call("GET", "orders?isOpen=true&scenario=TAB", driver.signIn("ada@example.com")), "id")
    assertEquals(tabId, opens.getStringExtra("order_id"))
    driver.back()
    driver.click("Close tab")
    assertEquals(0, notifications.allNotifications.size)
  }

  /**
   * The details of Ada's tab (as a home action opens them, AppNavigator.openOrderActions)
   * show the venue, the items and what is due.
   */
  @Test
  fun orderDetails() {
    driver.startSignedIn()
    val orderId = adasTabWithAnAle()
    val component = dagger.hilt.EntryPoints.get(RuntimeEnvironment.getApplication(), injection.Injectable2::class.java) as app.injection.AppComponent
    val order = component.sdk.get().getRestService(api.OrdersApi::class.java).getOrder(orderId).blockingGet()
    (driver.current as BaseActivity<*>).navigationCallback.openOrderActions(order)
    driver.settle()

    val texts = driver.composeTexts()
    assertTrue(texts.toString(), texts.containsAll(listOf("Riverside Bar", "1x Pale ale (pint)", "Due now", "£6.53")))
  }

  /** Close an empty tab from its bill; the stand-in's tab is closed. */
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

  /** An empty tab's own round button closes it, and the bill is left. */
  @Test
  fun closeEmptyTabFromItsButton() {
    openStartTab()
    driver.click("Start a new tab")
    val after = driver.click("floating_checkout_button")

    assertEquals(0, openTabs("ada@example.com").size)
    assertTrue(after.javaClass.name != BILL)
  }

  /**
   * Ada pays £5.00 of Grace's £13.05 tab as a custom amount, with the tenant's default
   * £1.00 tip: her card pays £6.00, the tab's balance goes down by £5.00, and the app does not
   * say the tab is paid.
   */
  @Test
  fun payCustomAmount() {
    joinTab(friendsTabWithDrinks())
    driver.click("Split the bill")
    driver.click("Pay a custom amount")
    driver.type("etMoneyAmount", "5.00")
    driver.click("Pay £5.00")
    assertTrue(driver.describe(), driver.describe().contains("Checkout · £6.00"))
    driver.click("checkoutCheckoutButton")
    val shown = driver.describe()
    assertTrue(shown, shown.contains("Payment successful") && !shown.contains("Your tab has been paid"))

    val tab = driver.call("GET", "orders?scenario=TAB", driver.signIn("+447400555666"))
    assertTrue(tab, Regex("\"userId\":\"1001\",\"type\":\"CARD_ON_FILE\"[^}]*\"amount\":6.0").containsMatchIn(tab))
    assertTrue(tab, tab.contains("\"balance\":8.05"))
  }

  /**
   * Ada has paid what was on her tab (from her other phone); she opens the payment from her
   * history: the order details resend the receipt to her address through the stand-in, and
   * Directions opens the venue in maps.
   */
  @Test
  fun orderDetailsResendReceiptAndMaps() {
    val orderId = adasTabWithAnAle()
    driver.call("PUT", "orders/$orderId", driver.signIn("ada@example.com"), """{"payments":[{"type":"CARD_ON_FILE","amount":6.53}]}""")
    driver.startSignedIn()
    // The account screen's History entry (MainActivityActions 14): fragmentStack.show(HistoryFragment()).
    (driver.current as BaseActivity<*>).appNavigator.fragmentStack.show(app.history.HistoryFragment(), true)
    driver.settle()
    driver.tapRow("Payment")
    driver.settle()

    driver.tapCompose("Resend receipt")
    driver.click("Send")
    assertTrue(driver.describe(), driver.describe().contains("Your receipt has been sent."))
    val outbox = driver.call("GET", "__backend/outbox?to=ada@example.com&purpose=receipt", null)
    assertTrue(outbox, outbox.contains("\"orderId\":\"$orderId\""))
    driver.click("OK")
    driver.tapCompose("Directions")
    val maps = shadowOf(driver.app).nextStartedActivity
    assertEquals(android.content.Intent.ACTION_VIEW, maps.action)
    assertTrue(maps.data.toString(), maps.data.toString().startsWith("geo:0,0?q=") && maps.data.toString().endsWith(" (Riverside Bar)"))
  }

  /** A finger swipes [pager] from its right edge to its left, as one turns a carousel's page. */
  private fun swipeLeft(pager: View) {
    val row = Rect().also { pager.getGlobalVisibleRect(it) }
    val down = SystemClock.uptimeMillis()
    fun send(action: Int, x: Float, after: Long) {
      val event = MotionEvent.obtain(down, down + after, action, x, row.exactCenterY(), 0)
      event.source = InputDevice.SOURCE_TOUCHSCREEN
      pager.rootView.dispatchTouchEvent(event)
      event.recycle()
    }
    send(MotionEvent.ACTION_DOWN, row.right - 10f, 0)
    for (step in 1..10) send(MotionEvent.ACTION_MOVE, row.right - 10f - (row.width() - 20f) * step / 10, step * 20L)
    send(MotionEvent.ACTION_UP, row.left + 10f, 220)
    driver.idle()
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

  /** Grace opens a tab at Riverside Bar and orders two pale ales to it; gives the tab's PIN. */
  private fun friendsTabWithDrinks(): String {
    val grace = driver.signIn("+447400555666")
    val operation = driver.call("POST", "orders", grace, """{"locationId":"loc-riverside","scenario":"TAB"}""")
    val orderId = driver.field(driver.call("GET", "operations/" + driver.field(operation, "id"), grace), "resultId")
    driver.call("POST", "orders/$orderId/items", grace, """{"items":[{"categoryId":"cat-drinks","productId":"p-pale-ale","quantity":2}]}""")
    return driver.field(driver.call("GET", "orders/$orderId", grace), "pin")
  }

  /** Ada opens a tab at Riverside Bar and the bar puts a pale ale on it; gives the tab's id. */
  private fun adasTabWithAnAle(): String {
    val ada = driver.signIn("ada@example.com")
    val operation = driver.call("POST", "orders", ada, """{"locationId":"loc-riverside","scenario":"TAB"}""")
    val orderId = driver.field(driver.call("GET", "operations/" + driver.field(operation, "id"), ada), "resultId")
    driver.call("POST", "orders/$orderId/items", ada, """{"items":[{"categoryId":"cat-drinks","productId":"p-pale-ale","quantity":1}]}""")
    return orderId
  }

  private fun openTabs(credential: String): List<String> {
    val json = driver.call("GET", "orders?isOpen=true&scenario=TAB", driver.signIn(credential))
    return Regex("\"pin\"\\s*:\\s*\"([^\"]*)\"").findAll(json).map { it.groupValues[1] }.toList()
  }

  private companion object {
    const val BILL = "com.elnono.tenants.tenantname.features.bill.main.BillMainActivity"
  }
}
