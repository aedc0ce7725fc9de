package start

import android.content.Intent
import android.os.Parcelable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.base.BaseActivity
import app.dialog2.BarcodeDialogFragment
import backend.BackendServer
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import ordering.OrderOption
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Payment jobs (issue 11: payment method and phone, saved card, gift card, Google Wallet), driven through the app's screens. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaymentJobsTest {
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

  /** Fish and chips from Food › Mains straight to the checkout (as CheckoutJobsTest does). */
  private fun checkoutFishAndChips() {
    openPreOrder()
    driver.click("Food")
    driver.scrollTo("Fish and chips")
    driver.click("Fish and chips")
    driver.click("Add for £15.00")
    driver.click("OK")
    driver.settle(3_000)
  }

  /** Merges [json] into the stand-in's tenant settings (its test hook), before the app loads them. */
  private fun tenantSettings(json: String) {
    val connection = java.net.URL(server.baseUrl() + "__backend/settings").openConnection() as java.net.HttpURLConnection
    connection.requestMethod = "PUT"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write(json.toByteArray()) }
    check(connection.responseCode < 300) { "settings: ${connection.responseCode}" }
  }

  private fun paidOrders() = driver.call("GET", "orders?sort=-id&scenario=PREORDER", driver.signIn("ada@example.com"))

  private fun composeRoots(view: android.view.View): List<androidx.compose.ui.platform.ViewRootForTest> =
    (if (view is androidx.compose.ui.platform.ViewRootForTest) listOf(view) else emptyList()) +
      (if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList())

  /** The texts of the Compose content on screen (the saved payment method screen is drawn with Compose). */
  private fun composeTexts(): List<String> = composeRoots(driver.current.window.decorView)
    .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

  /** Taps the Compose node that holds [label] and takes taps. */
  private fun composeClick(label: String) {
    val node = composeRoots(driver.current.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.first { n ->
      n.config.getOrNull(SemanticsActions.OnClick) != null &&
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(label) }
    }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    driver.settle()
  }

  /**
   * Job 59: at checkout ada's saved card is the payment method chosen (Google Pay's stand-in is
   * never ready); with phone capture on, the pay button waits for a phone number, then the order
   * is paid with the card.
   */
  @Test
  fun job59SavedCardIsChosenAndAPhoneNumberGiven() {
    tenantSettings("""{"capturePhoneNumberOnOrder": {"PREORDER": true}}""")
    checkoutFishAndChips()
    assertNotNull(driver.describe(), driver.find("∗∗∗∗ ∗∗∗∗ ∗∗∗∗ 4242"))
    val pay = driver.find("Checkout · £15.00") ?: error(driver.describe())
    assertFalse("pay waits for the phone number", pay.isEnabled)
    driver.type("checkoutPhoneInput", "+447400123456")
    assertTrue("pay is enabled once the phone number is given", pay.isEnabled)
    driver.click("Checkout · £15.00")
    driver.settle(5_000)
    assertTrue(Regex("\"type\":\"CARD_ON_FILE\"[^}]*\"amount\":15.0").containsMatchIn(paidOrders()))
  }

  /**
   * Job 56: a gift card entered at checkout shows its balance (£5.00) and pays that part of the
   * order (a GIFT_CARD payment); the saved card pays the rest.
   */
  @Test
  fun job56GiftCardPaysPartOfTheOrder() {
    checkoutFishAndChips()
    driver.type("checkoutGiftCardInput", "6006490000000001")
    driver.click("Apply gift card")
    assertNotNull(driver.describe(), driver.find("Balance: £5.00"))
    driver.click("Checkout · £10.00")
    driver.settle(5_000)
    val orders = paidOrders()
    assertTrue(orders, Regex("\"type\":\"GIFT_CARD\"[^}]*\"amount\":5.0").containsMatchIn(orders))
    assertTrue(orders, Regex("\"type\":\"CARD_ON_FILE\"[^}]*\"amount\":10.0").containsMatchIn(orders))
  }

  /**
   * Job 67: Account › Payment methods shows the saved card; tapping it offers to remove it, and
   * confirming removes it at the stand-in (CardsApi.deleteCard) and from the screen.
   */
  @Test
  fun job67ViewAndRemoveTheSavedCard() {
    driver.startSignedIn()
    driver.click("Account")
    driver.click("Payment methods")
    assertTrue(composeTexts().toString(), composeTexts().any { it.contains("4242") })
    composeClick("4242")
    driver.click("OK")
    assertFalse(composeTexts().toString(), composeTexts().any { it.contains("4242") })
    val login = driver.call("POST", "users/login", null, "{}", "ada@example.com:Passw0rd!")
    assertTrue(login, login.contains("\"hasPaymentCard\":false"))
  }

  /**
   * Job 68: Google Wallet is a Play service whose stand-in is never available, so the loyalty
   * barcode offers no "add to Google Wallet" button (the app hides it when the wallet is absent).
   */
  @Test
  fun job68NoGoogleWalletButtonWhileTheWalletIsAbsent() {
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
