package start

import android.content.Intent
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import ordering.OrderOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Ordering jobs: menu, basket, checkout and payment, driven through the app's screens. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderingJobsTest {
  private val server = BackendServer.startFromSettings()
  private val driver = AppDriver(server)

  @After
  fun stopServer() = server.stop()

  /**
   * Signed in as ada, opens the ordering journey at [location] with the intent the app's own
   * AppNavigator.openPreOrder builds (Home, which offers the "order" action, is being mended by
   * another helper and shows nothing yet). Order-to-table passes the table and its open order.
   */
  private fun openPreOrder(
    location: String = "loc-harbour",
    mode: OrderOption = OrderOption.PREORDER,
    table: String? = null,
    orderId: String? = null,
  ) {
    val home = driver.startSignedIn()
    home.startActivity(
      Intent(home, PreOrderOC2Activity::class.java)
        .putExtra("location", location)
        .putExtra("mode", mode)
        .putExtra("tableId", table)
        .putExtra("order_id", orderId)
        .putExtra("focusAction", null as Parcelable?)
    )
    driver.settle(8_000)
  }

  /** The text (or, for a ticker, the description) of the view whose id name is [name]. */
  private fun shown(name: String): String? =
    driver.find(name)?.let { (it as? TextView)?.text?.toString() ?: it.contentDescription?.toString() }

  /**
   * A pre-order session at Harbour Kitchen loads the venue, its menu and time slots
   * from the stand-in; the menu shows its groups, and a group shows its categories and products.
   */
  @Test
  fun preOrderMenuShowsGroupsCategoriesAndProducts() {
    openPreOrder()
    assertNotNull(driver.describe(), driver.find("As soon as possible"))
    assertNotNull(driver.describe(), driver.find("Food"))
    assertNotNull(driver.describe(), driver.find("Drinks"))
    driver.click("Food")
    for (category in listOf("Breakfast", "Bakery", "Mains")) assertNotNull(driver.describe(), driver.find(category))
    assertNotNull(driver.describe(), driver.find("Full breakfast"))
    assertNotNull(driver.describe(), driver.find("£11.50"))
  }

  /** Ticking "Vegan" in the menu's filters leaves only vegan dishes in the Food group. */
  @Test
  fun filterMenuByDietaryTag() {
    openPreOrder()
    driver.click("Filter")
    driver.tapRow("Vegan")
    driver.click("Apply Filters")
    driver.click("Food")
    assertNotNull(driver.describe(), driver.scrollTo("Grain salad"))
    assertNull(driver.describe(), driver.scrollTo("Fish and chips"))
    assertNull(driver.describe(), driver.scrollTo("Quay burger"))
  }

  /** The menu search finds "Latte" by part of its name, and only the matching dishes. */
  @Test
  fun searchMenu() {
    openPreOrder()
    driver.click("appBarActionButton")
    driver.type("etSearchMenu", "latt")
    driver.settle()
    assertNotNull(driver.describe(), driver.find("Latte"))
    assertNull(driver.describe(), driver.find("Flat white"))
  }

  /**
   * The burger's details list its modifiers (a required cooking choice, optional sides);
   * the add button prices the chosen options and the burger goes in the basket with them.
   */
  @Test
  fun productDetailsWithModifiers() {
    openPreOrder()
    driver.click("Food")
    driver.tapRow("Quay burger")
    assertNotNull(driver.describe(), driver.find("Cooking *"))
    assertNotNull(driver.describe(), driver.find("Sides"))
    driver.tapRow("Medium")
    driver.tapRow("Fries")
    assertEquals(driver.describe(), "Add 1 to basket · £16.50", shown("productAddToCartButton"))
    driver.click("productAddToCartButton")
    driver.find("OK")?.let { driver.click("OK") } // a longer preparation time is confirmed
    assertEquals(driver.describe(), "1", shown("summaryItemCount"))
  }

  /**
   * A collapsed group: the flat white's "Extra shots" starts closed; a tap on its header
   * opens it, and two shots raise the add button's price by £1.20.
   */
  @Test
  fun collapsedModifierOpensFromItsHeader() {
    openPreOrder()
    driver.click("Drinks")
    driver.tapRow("Flat white")
    assertNull(driver.describe(), driver.find("Extra shot"))
    assertEquals(driver.describe(), "Add 1 to basket · £3.20", shown("productAddToCartButton"))
    driver.tapRow("Extra shots")
    driver.settle()
    (driver.find("productScrollView") as androidx.core.widget.NestedScrollView).fullScroll(android.view.View.FOCUS_DOWN) // swiped up, above the add panel
    repeat(2) { driver.click("plusButton") }
    assertEquals(driver.describe(), "Add 1 to basket · £4.40", shown("productAddToCartButton"))
  }

  /**
   * Fish and chips goes in the basket (the longer preparation confirmed), twice; the
   * basket card on the menu counts both and totals them.
   */
  @Test
  fun addToBasket() {
    openPreOrder()
    driver.click("Food")
    repeat(2) { addFishAndChips() }
    assertEquals(driver.describe(), "2", shown("summaryItemCount"))
    assertEquals(driver.describe(), "£30.00", shown("summaryTotal"))
  }

  /**
   * Editing a line: the line of two fish and chips opens from the checkout with its quantity; one
   * more and "Update" make it three, and the checkout shows the stand-in's new price for it.
   */
  @Test
  fun editBasketLineFromCheckout() {
    openPreOrder()
    driver.click("Food")
    repeat(2) { addFishAndChips() }
    editLineFromCheckout("Fish and chips")
    assertEquals(driver.describe(), "2", ((driver.find("+")!!.parent as ViewGroup).getChildAt(1) as TextView).text)
    driver.click("+")
    driver.click("Update")
    driver.settle(3_000)
    assertNotNull(driver.describe(), driver.scrollTo("×3"))
    assertNotNull(driver.describe(), driver.scrollTo("£45.00"))
  }

  /**
   * Removing a line: of fish and chips and a medium burger with fries, the fish line opened from
   * the checkout goes down to 0 and "Update" takes it out; the checkout lists only the burger,
   * priced with its fries by the stand-in.
   */
  @Test
  fun removeBasketLineWithQuantityZero() {
    openPreOrder()
    driver.click("Food")
    addFishAndChips()
    driver.tapRow("Quay burger")
    driver.tapRow("Medium")
    driver.tapRow("Fries")
    driver.click("productAddToCartButton")
    driver.find("OK")?.let { driver.click("OK") }
    editLineFromCheckout("Fish and chips")
    driver.click("-")
    driver.click("Update")
    driver.settle(3_000)
    assertNull(driver.describe(), driver.scrollTo("Fish and chips"))
    assertNotNull(driver.describe(), driver.scrollTo("Quay burger"))
    assertNotNull(driver.describe(), driver.scrollTo("£16.50"))
  }

  /** Puts one fish and chips in the basket, its longer preparation confirmed. */
  private fun addFishAndChips() {
    driver.tapRow("Fish and chips")
    driver.click("productAddToCartButton")
    driver.find("OK")?.let { driver.click("OK") }
  }

  /** Opens the basket (the checkout) from the basket card and taps its line of [product]. */
  private fun editLineFromCheckout(product: String) {
    driver.tapRow("summary_card")
    driver.settle(3_000)
    driver.tapRow(product)
  }

  /**
   * Outside its hours: with the venue's clock at about 03:00, before the breakfast's
   * 07:00-11:30, the full breakfast can't be added: its add button is off, and adding it for its
   * price says why.
   */
  @Test
  fun breakfastOutsideItsHoursIsRefused() {
    val offset = Math.floorMod(3 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).hour + 12, 24) - 12
    driver.call("PUT", "__backend/tenant", null, """{"_timeZone": "${java.time.ZoneOffset.ofHours(offset).id}"}""")
    openPreOrder()
    driver.click("Food")
    driver.tapRow("Full breakfast")
    assertFalse(driver.describe(), driver.find("Add 1 to basket · £11.50")!!.isEnabled)
    driver.click("Add for £11.50")
    assertNotNull(driver.describe(), driver.find("This product is unavailable."))
  }

  /** After a flat white goes in, the croissant it suggests is offered. */
  @Test
  fun upsellRecommendation() {
    openPreOrder()
    driver.click("Drinks")
    driver.tapRow("Flat white")
    driver.click("productAddToCartButton")
    driver.find("OK")?.let { driver.click("OK") }
    repeat(5) { if (driver.find("Add a croissant") == null) driver.settle(1_000) } // the offer follows a 500 ms debounce
    assertNotNull(driver.describe(), driver.find("Add a croissant"))
  }

  /**
   * A later time slot picked in the picker becomes the order's time in the app bar. The
   * venue keeps the device's time zone and offers all of the day's slots, so the test holds at any hour.
   */
  @Test
  fun chooseOrderTime() {
    driver.call("PUT", "__backend/tenant", null, """{"_timeZone": "${java.util.TimeZone.getDefault().id}"}""")
    driver.call("PUT", "__backend/timeslots", null, """{"default": {"leadMins": -1440}}""")
    openPreOrder()
    driver.click("timeSlotButton")
    val slots = driver.find("endList") as RecyclerView
    val later = 3
    slots.smoothScrollToPosition(later) // the guest scrolls the slots; the one that stops centred is picked
    driver.settle(1_500)
    val slot = (slots.layoutManager!!.findViewByPosition(later) as ViewGroup).let { row ->
      (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<TextView>().first().text.toString()
    }
    driver.click("Confirm")
    assertEquals(driver.describe(), "Today $slot", shown("timeSlotButton"))
  }

  /**
   * At table 7 of Riverside Bar, with Ada's tab open there, a lemonade from the menu is
   * sent to the tab without paying: the stand-in's tab then holds it.
   */
  @Test
  fun sendBasketToTableOrder() {
    val ada = driver.signIn("ada@example.com")
    val operation = driver.call("POST", "orders", ada, """{"locationId":"loc-riverside","scenario":"TAB","deliveryLocation":"7"}""")
    val tab = driver.field(driver.call("GET", "operations/" + driver.field(operation, "id"), ada), "resultId")
    openPreOrder("loc-riverside", OrderOption.ORDER_TO_TABLE, "7", tab)
    assertNotNull(driver.describe(), driver.find("Table 7"))
    driver.click("Drinks")
    driver.tapRow("Lemonade")
    driver.click("productAddToCartButton")
    driver.tapRow("summary_card")
    driver.click("Order")
    assertTrue(driver.describe(), driver.call("GET", "orders/$tab", ada).contains("\"productId\":\"p-lemonade\""))
  }

  /** Puts fish and chips, then a medium burger with fries, in the basket and opens it (the checkout). */
  private fun basketOfFishAndBurger() {
    openPreOrder()
    driver.click("Food")
    driver.tapRow("Fish and chips")
    driver.click("productAddToCartButton")
    driver.find("OK")?.let { driver.click("OK") }
    driver.tapRow("Quay burger")
    driver.tapRow("Medium")
    driver.tapRow("Fries")
    driver.click("productAddToCartButton")
    driver.find("OK")?.let { driver.click("OK") }
    assertEquals(driver.describe(), "£31.50", shown("summaryTotal")) // the burger's options counted
    driver.tapRow("summary_card")
    driver.settle(3_000)
  }

  /**
   * Items, clear basket: the checkout lists the basket's lines with their options and
   * prices; "Clear basket", confirmed, empties it and the checkout says the basket is empty.
   */
  @Test
  fun checkoutItemRowsAndClearBasket() {
    basketOfFishAndBurger()
    assertNotNull(driver.describe(), driver.scrollTo("Fish and chips"))
    assertNotNull(driver.describe(), driver.scrollTo("Quay burger"))
    assertNotNull(driver.describe(), driver.scrollTo("Medium, Fries"))
    driver.click("Clear basket")
    driver.click("Clear")
    driver.settle(2_000)
    assertNotNull(driver.describe(), driver.find("Basket empty"))
    driver.click("OK")
    assertEquals(driver.describe(), com.elnono.tenants.tenantname.features.main.MainActivity::class.java.name, driver.current.javaClass.name)
  }
}
