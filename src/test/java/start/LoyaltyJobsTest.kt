package start

import android.graphics.PointF
import android.media.MediaPlayer
import android.widget.MediaController
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.elnono.secretdj.ui.fragment.SongDetailsFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import api.UsersApi
import app.injection.AppComponent
import com.elnono.tenants.tenantname.features.main.MainActivity
import dagger.hilt.EntryPoints
import injection.Injectable2
import org.robolectric.shadows.ShadowDialog
import app.base.BaseActivity
import app.coroutines.AwardsListFragment
import app.history.HistoryFragment
import app.vouchers.VouchersFragment
import backend.BackendServer
import org.junit.After
import org.junit.Before
import com.elnono.secretdj.SecretDJCommunicator
import com.elnono.secretdj.api.Cryptography
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

  /**
   * Host work-around, not app behaviour: one Robolectric sandbox runs all tests of the class, so
   * the Secret DJ communicator (a process-wide singleton) would still hold the venue resolvers of
   * earlier tests' screens, which are never destroyed; each test starts with a fresh one, as a new
   * process does.
   */
  @Before
  fun freshSecretDjCommunicator() {
    SecretDJCommunicator::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
  }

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
  fun awardsListAndAwardDetails() {
    // The tenant shows the user's loyalty barcode at the top of the awards list.
    driver.call("PUT", "__backend/settings", null, """{"loyaltyProvider": "TIUMI", "app": {"awardsScreenBarcodePosition": "INLINE"}}""")
    driver.startSignedIn()
    warmProgressDrawable()
    navigator.fragmentNavigator.addListener(AwardsListFragment(), true)
    driver.settle()
    shows("Show this code to staff to check in while offline.")
    val barcode = mutableListOf<View>()
    fun collect(view: View) {
      if (view is android.widget.ImageView && view.isShown && (view.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap != null) barcode += view
      if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }
    collect(driver.current.window.decorView)
    assertTrue("no barcode image:\n${driver.describe()}", barcode.isNotEmpty())
    // The stand-in's awards (UsersApi.getAwards), as cards, below the barcode.
    shows("Welcome pastry")
    driver.click("Welcome pastry")
    // The details dialog: the award's description, terms and expiry (30 days from sign-up).
    shows("A pastry of your choice, on us.")
    shows("Valid for 30 days after sign-up.")
    val expiry = driver.describe().lines().map { it.trim() }.firstOrNull { it.startsWith("Expires") }
    assertTrue("no expiry:\n${driver.describe()}", expiry != null && !expiry.contains("{{"))
  }

  @Test
  fun redeemVoucher() {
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
  fun history() {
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

  private val component get() = EntryPoints.get(driver.app, Injectable2::class.java) as AppComponent
  private val users get() = component.sdk.get().getRestService(UsersApi::class.java)
  private val userId get() = component.pepperSdkHelper.get().storageHelper.userId!!

  /**
   * A physical stamp pressed on the open dialog, as Android delivers it: the stamp's three pins
   * go down one after another (DOWN, POINTER_DOWN, POINTER_DOWN) on the dialog's window, then
   * come up again.
   */
  private fun pressStamp() {
    val root = ShadowDialog.getLatestDialog().window!!.decorView
    val area = driver.find("stampDetector")!!
    val at = IntArray(2).also { area.getLocationInWindow(it) }
    val cx = at[0] + area.width / 2f
    val cy = at[1] + area.height / 2f
    val pins = listOf(PointF(cx - 60, cy + 40), PointF(cx + 60, cy + 40), PointF(cx, cy - 70))
    val downTime = SystemClock.uptimeMillis()
    fun send(action: Int, count: Int) {
      val properties = Array(count) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
      val coords = Array(count) { i -> MotionEvent.PointerCoords().apply { x = pins[i].x; y = pins[i].y; pressure = 1f; size = 1f } }
      val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
      root.dispatchTouchEvent(event)
      event.recycle()
    }
    fun pointer(action: Int, index: Int) = action or (index shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
    send(MotionEvent.ACTION_DOWN, 1)
    send(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), 2)
    send(pointer(MotionEvent.ACTION_POINTER_DOWN, 2), 3)
    send(pointer(MotionEvent.ACTION_POINTER_UP, 2), 3)
    send(pointer(MotionEvent.ACTION_POINTER_UP, 1), 2)
    send(MotionEvent.ACTION_UP, 1)
  }

  @Test
  fun earnStampWithPhysicalStampCard() {
    driver.call("PUT", "__backend/settings", null, """{"physicalStampsEnabled": true}""")
    driver.startSignedIn()
    warmProgressDrawable()
    navigator.fragmentNavigator.addListener(AwardsListFragment(), true)
    driver.settle()
    // A stamp card opens the stamp dialog (AppNavigator.showAwardSummary), in earn mode.
    driver.click("Coffee card")
    shows("To earn")
    pressStamp()
    driver.settle()
    // The stand-in decrypted the impression (nonce and pin positions) and added the stamp.
    val card = users.getAwards(null).blockingGet().items.first { it.perkId == "coffee-card" }
    assertEquals(1, card.points!!.available)
  }

  /** Signed in near Harbour Kitchen (its venue has a Secret DJ jukebox); Home's Secret DJ card opens the jukebox. */
  private fun openSecretDj(checkInFirst: Boolean = false) {
    driver.placeAt(51.5055, -0.0236)
    driver.startSignedIn()
    if (checkInFirst) {
      (driver.current as MainActivity).navigationCallback.openLocationPicker(emptyArray())
      driver.settle(5000)
      driver.click("Harbour Kitchen")
      driver.click("Check in")
      driver.back()
      driver.back()
    }
    driver.click("Request songs with Secret DJ")
    driver.settle(5000)
    shows("Harbour Classics")
  }

  @Test
  fun browseJukeboxesAndSongs() {
    openSecretDj()
    driver.click("Harbour Classics")
    shows("Tide Line")
    shows("The Quay Lights")
    driver.click("Tide Line")
    shows("Request a song")
    // Preview: the app hands the song's preview URL to the media player, which prepares it. Host
    // limit, not app behaviour: Robolectric's player plays only sources it was told of, and this
    // one finishes preparing when the test says so.
    val preview = DataSource.toDataSource(driver.app, Uri.parse(server.baseUrl() + "media/preview-1001.mp3"))
    ShadowMediaPlayer.addMediaInfo(preview, ShadowMediaPlayer.MediaInfo(30_000, -1))
    driver.click("Preview")
    val page = (driver.current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SongDetailsFragment>().single()
    fun <T> field(name: String) = SongDetailsFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(page) as T
    val player = field<MediaPlayer>("mediaPlayer")
    assertEquals(preview, shadowOf(player).dataSource)
    assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).state)
    // Prepared, the preview plays: the page's player controls show in place of "Preview".
    shadowOf(player).invokePreparedListener()
    driver.idle()
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
    assertTrue(field<MediaController>("mediaControllerView").isShowing)
    assertNull(driver.describe(), driver.find("Preview"))
  }

  @Test
  fun requestSongWhenCheckedIn() {
    openSecretDj(checkInFirst = true)
    driver.click("Harbour Classics")
    driver.click("Tide Line")
    driver.click("Request a song")
    shows("Song requested")
    shows("Tide Line by The Quay Lights is number 1 in the queue")
    // A second request right after: still checked in, it reaches the stand-in too.
    requestAnother("Paper Lanterns")
    shows("Paper Lanterns by Mira Vale is number 2 in the queue")
  }

  /** Closes the answer, goes back to the jukebox's songs and requests [song]. */
  private fun requestAnother(song: String) {
    driver.click("ok")
    driver.back()
    driver.click(song)
    driver.click("Request a song")
  }

  @Test
  fun checkInFromInsideSecretDj() {
    openSecretDj()
    driver.click("Harbour Classics")
    driver.click("Paper Lanterns")
    driver.click("Request a song")
    // Not checked in: Secret DJ asks to check in at the venue first.
    shows("Harbour Kitchen")
    driver.click("Check in")
    assertEquals(listOf("loc-harbour"), users.getUserCheckins(userId).blockingGet().checkIns.map { it.locationId })
    // Checked in now: the song is requested, and so is the next one, without asking again.
    driver.click("Request a song")
    shows("Paper Lanterns by Mira Vale is number 1 in the queue")
    requestAnother("Tide Line")
    shows("Tide Line by The Quay Lights is number 2 in the queue")
  }

  @Test
  fun secretDjRefusesLinkedAccountWithChangedPassword() {
    // Ada's profile holds the Secret DJ account she linked; its password has since changed at the Secret DJ server.
    driver.call("GET", "secretdj/createuser?screenname=tenant_ada&password=" + Cryptography.createPasswordHash("new secret"), null)
    driver.call("PUT", "users/1001", driver.signIn("ada@example.com"),
      """{"extended":{"secretDJScreenname":"tenant_ada","secretDJPassword":"${Cryptography.createPasswordHash("old secret")}"}}""")
    driver.placeAt(51.5055, -0.0236)
    driver.startSignedIn()
    driver.click("Request songs with Secret DJ")
    driver.settle(5000)
    shows("Invalid screen name or password")
    assertNull(driver.describe(), driver.find("Harbour Classics"))
  }

  @Test
  fun secretDjAccountLinkedInBackground() {
    openSecretDj()
    // The Secret DJ account made for the user on first use is kept on the user's profile.
    val extended = users.getUser(userId).blockingGet().extended
    assertTrue("$extended", extended?.secretDJScreenname?.startsWith("tenant_") == true && extended.secretDJPassword != null)
  }

  @Test
  fun songListSwipesOnIntoNextPage() {
    openSecretDj()
    driver.click("Harbour Classics")
    // The jukebox has 12 songs: the list holds the first 10 and, swiped to its end, asks for the rest.
    val songs = driver.find("songsRv") as RecyclerView
    songs.scrollBy(0, 100_000)
    // They arrive as the user swipes on, before the next frame has laid them out: the swipe carries on into them.
    val main = shadowOf(Looper.getMainLooper())
    val until = System.currentTimeMillis() + 5000
    while (songs.adapter!!.itemCount < 12 && System.currentTimeMillis() < until) if (main.isIdle) Thread.sleep(10) else main.runOneTask()
    songs.scrollBy(0, 100_000)
    driver.idle()
    shows("Last Orders")
  }
}
