package start

import android.content.Intent
import android.os.Parcelable
import android.view.View
import backend.BackendServer
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import ordering.OrderOption
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Ordering jobs (issue 11): menu, basket, checkout and payment, driven through the app's screens. */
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
   * another helper and shows nothing yet).
   */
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
   * Jobs 45 and 46: a pre-order session at Harbour Kitchen loads the venue, its menu and time slots
   * from the stand-in; the menu shows its groups, and a group shows its categories and products.
   */
  @Test
  fun job45and46PreOrderMenuShowsGroupsCategoriesAndProducts() {
    openPreOrder()
    assertNotNull(driver.describe(), driver.find("As soon as possible"))
    assertNotNull(driver.describe(), driver.find("Food"))
    assertNotNull(driver.describe(), driver.find("Drinks"))
    driver.click("Food")
    for (category in listOf("Breakfast", "Bakery", "Mains")) assertNotNull(driver.describe(), driver.find(category))
    assertNotNull(driver.describe(), driver.find("Full breakfast"))
    assertNotNull(driver.describe(), driver.find("£11.50"))
  }
}
