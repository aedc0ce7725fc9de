package start

import android.content.Intent
import android.os.Parcelable
import app.base.BaseActivity
import app.dialog2.BarcodeDialogFragment
import backend.BackendServer
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import ordering.OrderOption
import com.elnono.tenants.tenantname.features.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Checkout and payment jobs, driven through the app's screens. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CheckoutJobsTest {
  private val server = BackendServer.startFromSettings()
  private val driver = AppDriver(server)

  @After
  fun stopServer() = server.stop()

  /** Signed in as ada, opens the ordering journey at [location] as AppNavigator.openPreOrder does. */
  private fun openPreOrder(location: String = "loc-harbour") {
    val home = driver.startSignedIn()
    home.startActivity(
      Intent(home, PreOrderOC2Activity::class.java)
        .putExtra("location", location)
        .putExtra("mode", OrderOption.PREORDER)
        .putExtra("focusAction", null as Parcelable?)
    )
    driver.settle(8_000)
  }

  /**
   * Signed in as ada at Harbour Kitchen, picks Fish and chips (no options) from Food › Mains and
   * takes it straight to the checkout ("Add for £15.00", the buy-now button), accepting the longer
   * preparation time; the basket is calculated by the stand-in. No tip is picked.
   */
  private fun checkoutFishAndChips() {
    openPreOrder()
    driver.click("Food")
    driver.scrollTo("Fish and chips")
    driver.click("Fish and chips")
    driver.click("Add for £15.00")
    driver.click("OK")
    driver.settle(3_000)
    driver.click("£0.00") // the tenant's default tip is picked only when the basket was priced first
  }

  /**
   * The checkout shows the price breakdown the stand-in calculated for the basket
   * (subtotal, what is left to pay), the venue's order note to fill in, and the amount on the pay
   * button.
   */
  @Test
  fun checkoutShowsPriceBreakdownAndNotes() {
    checkoutFishAndChips()
    val screen = driver.describe()
    assertNotNull(screen, driver.find("Subtotal"))
    assertNotNull(screen, driver.find("To pay"))
    assertNotNull(screen, driver.find("£15.00"))
    assertNotNull(screen, driver.find("Notes for the kitchen"))
    assertNotNull(screen, driver.find("Checkout · £15.00"))
  }

  /**
   * Paying with ada's saved card places the order (createOrder, the operation polled, the
   * order loaded) and closes the journey; the stand-in holds the paid, closed order.
   */
  @Test
  fun placeAndPayWithSavedCard() {
    checkoutFishAndChips()
    driver.click("Checkout · £15.00")
    driver.settle(5_000)
    assertEquals(driver.describe(), MainActivity::class.java.name, driver.current.javaClass.name)
    val orders = driver.call("GET", "orders?sort=-id&scenario=PREORDER", driver.signIn("ada@example.com"))
    assertTrue(orders, orders.contains("\"productId\":\"p-fish\""))
    assertTrue(orders, Regex("\"type\":\"CARD_ON_FILE\"[^}]*\"amount\":15.0").containsMatchIn(orders))
    assertTrue(orders, orders.contains("\"isOpen\":false"))
  }

  /** A preset tip is added to what is paid and sent with the order as a TIP adjustment. */
  @Test
  fun tipPresetIsPaidWithTheOrder() {
    checkoutFishAndChips()
    driver.click("£2.00")
    driver.click("Checkout · £17.00")
    driver.settle(5_000)
    val orders = driver.call("GET", "orders?sort=-id&scenario=PREORDER", driver.signIn("ada@example.com"))
    assertTrue(orders, Regex("\"type\":\"TIP\"[^}]*\"value\":2.0").containsMatchIn(orders))
  }

  /**
   * Ada's past pre-order of fish and chips shows under the menu's recent orders; its add
   * button puts it back in the basket, which the stand-in prices at the checkout (subtotal £15.00).
   */
  @Test
  fun reorderFromRecentOrders() {
    driver.call("POST", "orders", driver.signIn("ada@example.com"),
      """{"scenario":"PREORDER","locationId":"loc-harbour","items":[{"categoryId":"cat-mains","productId":"p-fish","quantity":1}],"payments":[{"type":"CARD_ON_FILE","amount":15.0}]}""")
    openPreOrder()
    driver.click("Recent orders")
    driver.click("actionBtn")
    driver.find("OK")?.let { driver.click("OK") } // a longer preparation time is confirmed
    driver.tapRow("summary_card")
    assertNotNull(driver.describe(), driver.find("Subtotal"))
    assertNotNull(driver.describe(), driver.find("£15.00"))
  }

  /**
   * With a croissant in the basket, ada's welcome pastry award shows at checkout; applied,
   * it takes the croissant off what is paid and goes with the order to the stand-in.
   */
  @Test
  fun applyLoyaltyAwardAtCheckout() {
    openPreOrder()
    driver.click("Food")
    driver.scrollTo("Croissant")
    driver.click("Croissant")
    driver.click("Add for £2.90")
    driver.find("OK")?.let { driver.click("OK") }
    driver.settle(3_000)
    driver.click("£0.00") // no tip
    driver.tapRow("Welcome pastry")
    driver.click("Checkout · £0.00")
    driver.settle(5_000)
    val orders = driver.call("GET", "orders?sort=-id&scenario=PREORDER", driver.signIn("ada@example.com"))
    assertTrue(orders, Regex("\"awardId\":\"welcome-pastry[^}]*\"type\":\"AWARD\"").containsMatchIn(orders))
  }

  /**
   * The coupon code SAVE10 goes with the basket to the stand-in; its 10 % off shows in the
   * price breakdown and on the pay button, and the order is placed with it.
   */
  @Test
  fun couponCode() {
    checkoutFishAndChips()
    driver.type("checkoutCouponInput", "SAVE10")
    driver.click("checkoutCouponApplyButton")
    assertNotNull(driver.describe(), driver.find("10% off (SAVE10)"))
    driver.click("Checkout · £13.50")
    driver.settle(5_000)
    val orders = driver.call("GET", "orders?sort=-id&scenario=PREORDER", driver.signIn("ada@example.com"))
    assertTrue(orders, Regex("\"couponCode\":\"SAVE10\"").containsMatchIn(orders))
  }

  /**
   * At checkout ada's saved card is the payment method chosen (Google Pay's stand-in is
   * never ready); with phone capture on, the pay button waits for a phone number, then the order
   * is paid with the card.
   */
  @Test
  fun savedCardIsChosenAndAPhoneNumberGiven() {
    driver.call("PUT", "__backend/settings", null, """{"capturePhoneNumberOnOrder": {"PREORDER": true}}""")
    checkoutFishAndChips()
    assertNotNull(driver.describe(), driver.find("∗∗∗∗ ∗∗∗∗ ∗∗∗∗ 4242"))
    val pay = driver.find("Checkout · £15.00") ?: error(driver.describe())
    assertFalse("pay waits for the phone number", pay.isEnabled)
    driver.type("checkoutPhoneInput", "+447400123456")
    assertTrue("pay is enabled once the phone number is given", pay.isEnabled)
    driver.click("Checkout · £15.00")
    driver.settle(5_000)
    assertTrue(Regex("\"type\":\"CARD_ON_FILE\"[^}]*\"amount\":15.0").containsMatchIn(driver.call("GET", "orders?sort=-id&scenario=PREORDER", driver.signIn("ada@example.com"))))
  }

  /**
   * With ada's saved card removed (CardsApi.deleteCard, as Payment methods does), the checkout's
   * "Choose payment method" opens the picker; its "Add a card" row is what a finger taps, and the
   * app, which registers no cards, says so.
   */
  @Test
  fun addCardFromThePaymentMethodPicker() {
    val login = driver.call("POST", "users/login", null, "{}", "ada@example.com:Passw0rd!")
    driver.call("DELETE", "cards/" + driver.field(login.substringAfter("\"card\""), "_id"), driver.field(login, "_id"))
    checkoutFishAndChips()
    driver.click("Choose payment method")
    driver.click("Add a card")
    assertNotNull(driver.describe(), driver.find("Card registration is not supported in this app"))
  }

  /**
   * With ada's saved card expired, the checkout says so by the card; a tap on the disabled
   * pay button brings the payment section on screen, and Change opens the picker with the expired
   * card's row.
   */
  @Test
  fun expiredCardIsShownAndChangedAtCheckout() {
    driver.call("POST", "cards", driver.signIn("ada@example.com"), """{"last4": "1881", "expires": "03/21"}""")
    checkoutFishAndChips()
    assertNotNull(driver.describe(), driver.find("Expired card"))
    assertFalse(driver.describe(), (driver.find("Checkout · £15.00") ?: error(driver.describe())).isEnabled)
    val section = driver.find("checkoutDetailsSection") ?: error(driver.describe())
    assertFalse("the payment section starts below the fold", section.getGlobalVisibleRect(android.graphics.Rect()))
    driver.click("footerButton") // the disabled pay button's place
    driver.settle(1_000)
    assertTrue("the payment section is on screen", section.getGlobalVisibleRect(android.graphics.Rect()))
    driver.click("Change")
    assertNotNull(driver.describe(), driver.find("expiredCardLayout"))
  }

  /**
   * A gift card entered at checkout shows its balance (£5.00) and pays that part of the
   * order (a GIFT_CARD payment); the saved card pays the rest.
   */
  @Test
  fun giftCardPaysPartOfTheOrder() {
    checkoutFishAndChips()
    driver.type("checkoutGiftCardInput", "6006490000000001")
    driver.click("Apply gift card")
    assertNotNull(driver.describe(), driver.find("Balance: £5.00"))
    driver.click("Checkout · £10.00")
    driver.settle(5_000)
    val orders = driver.call("GET", "orders?sort=-id&scenario=PREORDER", driver.signIn("ada@example.com"))
    assertTrue(orders, Regex("\"type\":\"GIFT_CARD\"[^}]*\"amount\":5.0").containsMatchIn(orders))
    assertTrue(orders, Regex("\"type\":\"CARD_ON_FILE\"[^}]*\"amount\":10.0").containsMatchIn(orders))
  }

  /**
   * Account › Payment methods shows the saved card; tapping it offers to remove it, and
   * confirming removes it at the stand-in (CardsApi.deleteCard) and from the screen.
   */
  @Test
  fun viewAndRemoveTheSavedCard() {
    driver.startSignedIn()
    driver.click("Account")
    driver.click("Payment methods")
    assertTrue(driver.composeTexts().toString(), driver.composeTexts().any { it.contains("4242") })
    driver.tapCompose("4242")
    driver.settle()
    driver.click("OK")
    assertFalse(driver.composeTexts().toString(), driver.composeTexts().any { it.contains("4242") })
    val login = driver.call("POST", "users/login", null, "{}", "ada@example.com:Passw0rd!")
    assertTrue(login, login.contains("\"hasPaymentCard\":false"))
  }

  /**
   * Google Wallet is a Play service whose stand-in is never available, so the loyalty
   * barcode offers no "add to Google Wallet" button (the app hides it when the wallet is absent).
   */
  @Test
  fun noGoogleWalletButtonWhileTheWalletIsAbsent() {
    driver.startSignedIn()
    // As Home's loyalty barcode action (HomeAction 5) opens it.
    val dialog = BarcodeDialogFragment()
    dialog.arguments = android.os.Bundle().apply { putString("title", "Your code"); putString("description", "Show it to staff") }
    (driver.current as BaseActivity<*>).appNavigator.activity.showDialog(dialog)
    driver.settle()
    assertNotNull("the barcode dialog is open:\n${driver.describe()}", driver.find("closeButton"))
    assertNull(driver.describe(), driver.find("incAddToWalletButton"))
  }
}
