package start

import android.view.View
import android.widget.ProgressBar
import app.base.BaseActivity
import app.coroutines.AwardsListFragment
import app.history.HistoryFragment
import app.vouchers.VouchersFragment
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Loyalty jobs (awards, vouchers, history). While Home shows nothing after sign-in, each screen is
 * opened the way the app opens it: through the activity's own navigator (HomeAction 2:
 * fragmentNavigator.addListener(AwardsListFragment()), HomeAction 1: the same with
 * VouchersFragment, the account screen's History: fragmentStack.show(HistoryFragment())).
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoyaltyJobsTest {
  private val server = BackendServer.startFromSettings()
  private val driver = AppDriver(server)

  @After
  fun stopServer() = server.stop()

  private val navigator get() = (driver.current as BaseActivity<*>).appNavigator

  private fun shows(text: String) = assertNotNull("\"$text\" not shown:\n${driver.describe()}", driver.find(text))

  /**
   * Host work-around, not app behaviour: under Robolectric a Resources made with the public
   * three-argument constructor (the app's localized resources) loads drawable classes through the
   * system class loader, so the framework's indeterminate progress drawable fails to inflate
   * unless its constructor is already cached by an earlier inflation through the usual resources.
   */
  private fun warmProgressDrawable() {
    ProgressBar(driver.app)
  }

  @Test
  fun job65AwardsListAndAwardDetails() {
    driver.startSignedIn()
    warmProgressDrawable()
    navigator.fragmentNavigator.addListener(AwardsListFragment(), true)
    driver.settle()
    // The stand-in's two awards (UsersApi.getAwards), as cards.
    shows("Coffee card")
    shows("Welcome pastry")
    driver.click("Welcome pastry")
    // The details dialog: the award's description, terms and expiry (30 days from sign-up).
    shows("A pastry of your choice, on us.")
    shows("Valid for 30 days after sign-up.")
    val expiry = driver.describe().lines().map { it.trim() }.firstOrNull { it.startsWith("Expires") }
    assertTrue("no expiry:\n${driver.describe()}", expiry != null && !expiry.contains("{{"))
  }

  @Test
  fun job64RedeemVoucher() {
    driver.startSignedIn()
    warmProgressDrawable()
    navigator.fragmentNavigator.addListener(VouchersFragment(), true)
    driver.settle()
    driver.type("Voucher code", "WELCOME50")
    driver.click("Redeem voucher")
    shows("Voucher redeemed")
    driver.click("OK")
    // The stand-in now holds the redemption: the same code again is refused.
    navigator.fragmentNavigator.addListener(VouchersFragment(), true)
    driver.settle()
    driver.type("Voucher code", "WELCOME50")
    driver.click("Redeem voucher")
    shows("This voucher has already been redeemed.")
  }

  @Test
  fun job62History() {
    driver.startSignedIn()
    warmProgressDrawable()
    // A voucher redeemed through its screen is an action of the user's history.
    navigator.fragmentNavigator.addListener(VouchersFragment(), true)
    driver.settle()
    driver.type("Voucher code", "WELCOME50")
    driver.click("Redeem voucher")
    driver.click("OK")
    // The account screen's History entry (MainActivityActions 14): fragmentStack.show(HistoryFragment()).
    navigator.fragmentStack.show(HistoryFragment(), true)
    driver.settle()
    // The first page of UsersApi.getUserActions, newest first: the redemption, dated today.
    shows("Voucher")
    shows(java.text.SimpleDateFormat("MMM d", java.util.Locale.getDefault()).format(java.util.Date()))
  }
}
