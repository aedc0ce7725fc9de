/*
 * Drives sign-in, sign-up, account, developer-panel and backup flows end to end through the app's
 * real screens under Robolectric, against a BackendServer that each test instance starts and that
 * is stopped after each test. Each test uses AppDriver to start the app signed out or signed in,
 * then clicks and types by visible text or view id name. It asserts on the class of the resulting
 * activity, on text in screens and dialogs, or on the user record fetched back through the app's
 * own injected UsersApi. Private helpers reach what the driver does not: they walk showing
 * dialogs, fill one-time-code boxes, set a date picker, read codes from the server's outbox and
 * make raw HTTP calls as a second client. State is shared only through the server, the driver and
 * the app component reached by a Hilt entry point.
 */
package start

import android.os.ParcelFileDescriptor
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import api.UsersApi
import app.auth.CredentialEncoder
import app.injection.AppComponent
import backend.BackendServer
import dagger.hilt.EntryPoints
import injection.Injectable2
import com.elnono.otp_input.OTPInputView
import com.elnono.tenants.tenantname.backup.PepperBackupAgent
import java.io.File
import org.robolectric.android.controller.BackupAgentController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.BackupDataInputBuilder
import org.robolectric.shadows.BackupDataOutputFactory
import org.robolectric.shadows.ShadowBackupDataOutput
import org.robolectric.shadows.ShadowDialog
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Sign-in, sign-up and account, driven through the app's own screens; the account screen is reached from Home's "Account" entry. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignInJobsTest {
  /**
   * JUnit 4 builds a new instance for every test method, so each test gets its own server and its
   * own driver bound to it.
   */
  private val server = BackendServer.startFromSettings()
  private val driver = AppDriver(server)

  /**
   * Runs after every test, passed or failed, so no server outlives the test that started it.
   */
  @After
  fun stopServer() = server.stop()

  @Test
  fun logInWithEmailAndPasswordReachesHome() {
    driver.start()
    driver.click("Log in")
    driver.click("Use email")
    driver.type("Email", "ada@example.com")
    driver.type("Password", "Passw0rd!")
    // click returns the activity that is current afterwards, and its class name is compared with
    // the constants in the companion object.
    val screen = driver.click("Sign in")
    assertEquals(MAIN, screen.javaClass.name)
  }

  @Test
  fun logInWithPhoneAndPasswordReachesHome() {
    driver.start()
    driver.click("Log in")
    driver.click("Use phone")
    // A number kept for drama, which the phone library refuses: the app says so.
    driver.type("Phone", "+447700900123")
    driver.type("Password", "Passw0rd!")
    driver.click("Sign in")
    // Passing driver.describe() as the message prints the current screen if the expected text is
    // absent.
    assertNotNull(driver.describe(), driver.find("We have texted you a code to reset your password."))
    driver.click("OK")
    // After the first number's message is dismissed, the phone field is retyped and the same
    // password is kept.
    driver.type("Phone", "+447400555666")
    val screen = driver.click("Sign in")
    assertEquals(driver.describe(), MAIN, screen.javaClass.name)
  }

  @Test
  fun resetForgottenPasswordFromTheLoginScreenEndsSignedIn() {
    driver.start()
    driver.click("Log in")
    driver.click("Forgot password?")
    driver.click("Use email")
    driver.type("Email", "ada@example.com")
    driver.click("Send code")
    // The reset code is read from the server's outbox for that address with purpose "reset", then
    // typed digit by digit into the code boxes.
    typeCode(outboxCode("ada@example.com", "reset"))
    driver.type("New password", "N3wPassw0rd!")
    val screen = driver.click("Reset password")
    assertEquals(MAIN, screen.javaClass.name)
  }

  @Test
  fun signUpWithTheFormThenActivateByCodeEndsSignedIn() {
    driver.start()
    driver.click("Sign up")
    driver.type("First name", "Grace")
    driver.type("Last name", "Hopper")
    // The phone number goes into the field whose id name is city_suggestion; the driver matches id
    // names as well as visible labels.
    driver.type("city_suggestion", "+447400123456")
    driver.type("Password", "Passw0rd!")
    driver.type("Repeat password", "Passw0rd!")
    driver.click("gdprShareDataSwitch")
    driver.click("sign_up_button")
    // The sign-up button leads to a date picker, which has to hold a birth date before Next is
    // tapped.
    pickAdultBirthDate()
    driver.click("Next")
    // With a null recipient the outbox is queried by purpose alone, and outboxCode keeps the last
    // match in the reply.
    typeCode(outboxCode(null, "activate"))
    driver.type("Email address", "grace@example.com")
    driver.type("Repeat email address", "grace@example.com")
    val screen = driver.click("Continue")
    assertEquals(MAIN, screen.javaClass.name)
  }

  @Test
  fun continueAsGuestReachesHomeAndStaysThere() {
    driver.start()
    driver.click("Continue as guest")
    // Nothing is clicked after the guest choice, so settle supplies the activity the app lands on.
    val screen = driver.settle()
    assertEquals(MAIN, screen.javaClass.name)
  }

  @Test
  fun signOutFromTheAccountScreenReturnsToWelcome() {
    driver.startSignedIn()
    driver.click("Account")
    driver.click("Sign out")
    assertNotNull("the sign-out question shows:\n${driver.describe()}", driver.find("Are you sure you want to sign out?"))
    // OK confirms the sign-out question, and the app has to fall back to the welcome screen.
    val screen = driver.click("OK")
    assertEquals(WELCOME, screen.javaClass.name)
  }

  @Test
  fun verifiedSignInWithAOneTimeCode() {
    // The server's settings endpoint switches sign-in to PASSWORD_VERIFY before the app starts, so
    // the email step sends a one-time code and the password is asked only after that code is
    // typed.
    driver.call("PUT", "__backend/settings", null, """{"iam":{"appUserAuth":"PASSWORD_VERIFY"}}""")
    driver.start()
    driver.click("Log in")
    driver.click("Use email")
    driver.type("Email", "ada@example.com")
    driver.click("Sign in")
    assertNotNull(driver.describe(), driver.find("We sent a sign-in link to ada@example.com."))
    // lastCode gives null when nothing was sent, and that null becomes an error that prints the
    // screen.
    typeCode(server.lastCode("ada@example.com", "otp") ?: error("no code sent:\n${driver.describe()}"))
    driver.type("Password", "Passw0rd!")
    val screen = driver.click("Sign in")
    assertEquals(driver.describe(), MAIN, screen.javaClass.name)
  }

  @Test
  fun editFirstNameOnYourDetailsIsSaved() {
    driver.startSignedIn()
    driver.click("Account")
    driver.click("Your details")
    // A stored, valid birth date must not raise the date validation message when Your details
    // opens.
    assertNull("no date message under the stored date:\n${driver.describe()}", driver.find("Please enter a valid date."))
    driver.type("firstName", "Augusta")
    driver.click("confirmDetailsBtn")
    // The check reads the backend record through UsersApi for the signed-in user, not the text
    // field, so it proves the change was saved.
    assertEquals("Augusta", users.getUser(userId).blockingGet().firstName)
  }

  @Test
  fun deleteTheAccountFromYourDetails() {
    driver.startSignedIn()
    driver.click("Account")
    driver.click("Your details")
    val screen = driver.click("Delete account")
    assertEquals(WELCOME, screen.javaClass.name)
    // A login with the deleted account's credentials has to fail; runCatching turns the exception
    // from blockingGet into a failed Result.
    val login = runCatching { users.loginWithAuth(CredentialEncoder.encode("ada@example.com", "Passw0rd!"), null).blockingGet() }
    assertTrue("the stand-in no longer knows the account", login.isFailure)
  }

  @Test
  fun addAndVerifyASecondEmailFromYourDetails() {
    driver.startSignedIn()
    driver.click("Account")
    driver.click("Your details")
    driver.click("Add a secondary sign-in")
    driver.type("Email address", "ada.work@example.com")
    driver.click("Send code")
    typeCode(server.lastCode("ada.work@example.com", "verify") ?: error("no code sent:\n${driver.describe()}"))
    val credentials = users.getUser(userId).blockingGet().credentials.orEmpty()
    // orEmpty turns a null list into a failed assertion instead of a crash, and the message prints
    // the whole list.
    assertTrue("$credentials", credentials.any { it.credential == "ada.work@example.com" && it.isVerified })
  }

  @Test
  fun preferencesSetTheDefaultTipAndMarketingOptIn() {
    driver.startSignedIn()
    driver.click("Account")
    driver.click("Preferences")
    driver.click("Receive offers and news")
    assertTrue("marketing opt-in saved", users.getUser(userId).blockingGet().hasAgreedToReceiveMarketing)
    driver.click("OK") // "Thank you. You will now receive our offers."
    driver.click("Default tip")
    // The picker's value is set by reflection through setValue(int); the value 2 is what gives
    // "£2.00" in the question and 2.0 as the stored amount.
    driver.find("tipPicker")!!.let { it.javaClass.getMethod("setValue", Int::class.javaPrimitiveType).invoke(it, 2) }
    driver.click("Save")
    // The app asks before setting a default tip.
    assertNotNull(driver.describe(), driver.find("A default tip of £2.00 will be added."))
    driver.click("OK")
    // The amount is a double, so it is compared within a tolerance of 0.001.
    assertEquals(2.0, users.getUser(userId).blockingGet().defaultTip!!.amount, 0.001)
    assertNotNull("the row shows the tip:\n${driver.describe()}", driver.find("defaultTipValue"))
  }

  @Test
  fun aboutShowsTheVersionAndItsPages() {
    driver.startSignedIn()
    driver.click("Account")
    driver.click("About")
    // Each label is asserted on its own, so a failure names the one label that is missing.
    for (label in listOf("Version 4.14.052-SDF.1452", "Terms and conditions", "FAQ", "App info")) {
      assertNotNull("\"$label\" on About:\n${driver.describe()}", driver.find(label))
    }
    driver.click("Terms and conditions")
    assertNotNull(driver.describe(), driver.find("Terms of the stand-in tenant: orders are paid when they are placed."))
  }

  @Test
  fun hiddenDeveloperPanelFromTheAboutVersion() {
    driver.startSignedIn()
    driver.click("Account")
    driver.click("About")
    val version = driver.find("Version 4.14.052-SDF.1452") ?: error(driver.describe())
    // Six taps on the version label, idling after each, open the developer panel; settle then
    // waits for it before Apply is tapped.
    repeat(6) { driver.tap(version); driver.idle() }
    driver.settle()
    driver.click("Apply")
    // The label holds a line break, so the text has to match it exactly, newline included.
    assertNotNull(driver.describe(), driver.find("Change Current Layout\nCurrent: active"))
    assertNotNull(driver.describe(), driver.find("TemplateURL: " + server.baseUrl()))
    // The layout id: the tenant's layouts come from the stand-in; the one typed becomes the active one.
    driver.click("Change Current Layout\nCurrent: active")
    driver.type("Enter required layout id", "layout-simple")
    driver.click("Apply")
    // The finally block removes the layout key from StateRegistry.values even when the assertion
    // fails.
    try {
      assertNotNull(driver.describe(), driver.find("Change Current Layout\nCurrent: layout-simple"))
    } finally {
      // The choice outlives the test (a process-wide registry): back to the tenant's active layout.
      app.flags.StateRegistry.values.remove(app.flags.LayoutKey.ACTIVE_LAYOUT_ID)
    }
  }

  @Test
  fun threeFailedLogInsLockTheLogInForAWhile() {
    driver.start()
    driver.click("Log in")
    driver.click("Use email")
    driver.type("Email", "ada@example.com")
    // The first two wrong passwords each raise an error dialog that has to be dismissed; the third
    // raises the lock-out message, which is handled after the loop.
    for (attempt in 1..3) {
      driver.type("Password", "wrong$attempt")
      driver.click("Sign in")
      if (attempt < 3) {
        assertNotNull(dialogs(), openDialogView("The credentials are not valid."))
        driver.tap(openDialogView("OK")!!)
        driver.settle()
      }
    }
    // A minute from the third failure: "1 minute 0 seconds" when the app's clock has not moved on since.
    val ban = openDialogView(Regex("Too many attempts\\. Try again in (1 minute 0 seconds|\\d+ seconds?)\\."))
    assertNotNull("the lock-out message shows:\n${dialogs()}", ban)
    driver.tap(openDialogView("OK")!!)
    driver.settle()
    // Even the right password is refused until the lock lifts.
    driver.type("Password", "Passw0rd!")
    val screen = driver.click("Sign in")
    assertNotNull(dialogs(), openDialogView(Regex("Too many attempts.*")))
    // The correct password during the lock must not reach Home.
    assertTrue(screen.javaClass.name != MAIN)
  }

  /** A view of a showing dialog whose text matches [text]. */
  private fun openDialogView(text: String): View? = openDialogView(Regex(Regex.escape(text)))

  /**
   * Searches each showing dialog's decor view depth first and returns the first shown TextView
   * whose whole text matches; a hidden view is skipped along with all its children. Regex.matches
   * needs a full match, so the String overload escapes its text to match it literally.
   */
  private fun openDialogView(text: Regex): View? {
    fun find(v: View): View? = if (!v.isShown) null else
      (v as? android.widget.TextView)?.takeIf { text.matches(it.text) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { d -> d.window?.decorView?.let { find(it) } }
  }

  /**
   * Builds a failure message from the driver's screen description plus, for each showing dialog,
   * its class name and the text of every TextView in it, shown or not.
   */
  private fun dialogs(): String = driver.describe() + "Open dialogs: " +
    ShadowDialog.getShownDialogs().filter { it.isShowing }.joinToString { d ->
      val texts = mutableListOf<String>()
      fun walk(v: View) { if (v is android.widget.TextView) texts += v.text.toString(); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
      d.window?.decorView?.let { walk(it) }
      d.javaClass.simpleName + texts
    }

  @Test
  fun loginKeptAcrossADeviceRestore() {
    driver.startSignedIn()
    // Android's backup: the agent is created and asked for its data.
    val backup = BackupAgentController.of(PepperBackupAgent()).create().get()
    val out = BackupDataOutputFactory.newInstance()
    backup.onBackup(null, out, stateFile())
    val entities = Shadow.extract<ShadowBackupDataOutput>(out).entities
    // A new device: nothing stored, then Android restores the backup before the app first runs.
    PreferenceManager.getDefaultSharedPreferences(driver.app).edit().clear().commit()
    // The captured entities are replayed into a BackupDataInput, and a second agent restores them
    // with app version code 1.
    val input = BackupDataInputBuilder.newBuilder().apply { entities.forEach { addEntity(it) } }.build()
    BackupAgentController.of(PepperBackupAgent()).create().get().onRestore(input, 1, stateFile())
    // driver.chain records the names of started activities; its size before start limits the route
    // to this start, and take(2) allows screens after Home.
    val before = driver.chain.size
    driver.start()
    val route = driver.chain.drop(before).map { it.substringAfterLast('.') }
    assertEquals("Boot goes to Home with the restored login: $route", listOf("BootActivity", "MainActivity"), route.take(2))
    // The restored token is the session: Home fetched the guest's profile with it.
    assertEquals("Ada", component.pepperSdkHelper.get().storageHelper.getUser()?.firstName)
  }

  /**
   * Each call makes a new temporary file, so the backup and the restore each get their own empty
   * state file.
   */
  private fun stateFile(): ParcelFileDescriptor =
    ParcelFileDescriptor.open(File.createTempFile("backup", ".state"), ParcelFileDescriptor.MODE_READ_WRITE)

  private fun pickAdultBirthDate() {
    // Returns the first DatePicker found depth first, whether shown or not.
    fun find(v: View): DatePicker? =
      v as? DatePicker ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    val picker = find(driver.current.window.decorView) ?: error("no date picker:\n${driver.describe()}")
    // DatePicker months count from 0, so month index 5 is June.
    picker.updateDate(1990, 5, 15)
    driver.idle()
  }

  /**
   * Fills the one-time-code boxes: every shown EditText that has an OTPInputView among its
   * ancestors.
   */
  private fun typeCode(code: String) {
    val boxes = mutableListOf<EditText>()
    fun collect(v: View) {
      if (!v.isShown) return
      if (v is EditText && generateSequence(v.parent) { it.parent }.any { it is OTPInputView }) boxes += v
      if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
    }
    // Dialogs are searched before the current window, so boxes in a showing dialog are filled
    // first.
    ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { d -> d.window?.decorView?.let { collect(it) } }
    collect(driver.current.window.decorView)
    // At least as many boxes as digits are needed; a six-digit code needs six boxes, and any extra
    // boxes stay empty.
    check(boxes.size >= code.length) { "no code boxes on ${driver.current.javaClass.simpleName}:\n${driver.describe()}" }
    // Each digit gets focus and text, then an idle, so the code view can react before the next box
    // is filled.
    code.forEachIndexed { i, c -> boxes[i].requestFocus(); boxes[i].setText(c.toString()); driver.idle() }
    driver.settle()
  }

  /** The last code the stand-in "sent" to [to] for [purpose] (its outbox, read as a plain HTTP GET). */
  private fun outboxCode(to: String?, purpose: String): String {
    // Builds "to=<encoded address>&purpose=reset", or just "purpose=activate" when to is null;
    // URLEncoder escapes characters such as "@" and "+".
    val query = (to?.let { "to=" + java.net.URLEncoder.encode(it, "UTF-8") + "&" } ?: "") + "purpose=" + purpose
    val body = URI(server.baseUrl() + "__backend/outbox?" + query).toURL().readText()
    // Every "code":"digits" pair in the reply matches, and the last one is returned; no match
    // raises an error that includes the body.
    return Regex("\"code\"\\s*:\\s*\"(\\d+)\"").findAll(body).lastOrNull()?.groupValues?.get(1)
      ?: error("no $purpose code for $to in the outbox: $body")
  }

  /**
   * These are getters, so each use reads the component from the current app object through the
   * Hilt entry point.
   */
  private val component get() = EntryPoints.get(driver.app, Injectable2::class.java) as AppComponent
  private val users get() = component.sdk.get().getRestService(UsersApi::class.java)
  /**
   * The non-null assertion throws when nobody is signed in; the tests use it only after
   * startSignedIn.
   */
  private val userId get() = component.pepperSdkHelper.get().storageHelper.userId!!


  @Test
  fun signOutIsRefusedWhileATabIsOpen() {
    driver.startSignedIn()
    // Ada's tab at Riverside Bar, opened at the stand-in; the app opens its bill (as from its notification).
    val ada = signIn("ada@example.com")
    // The order call returns an operation, and the operation's resultId is the id of the tab
    // order.
    val operation = call("POST", "orders", ada, """{"locationId":"loc-riverside","scenario":"TAB"}""")
    val orderId = field(call("GET", "operations/" + field(operation, "id"), ada), "resultId")
    (driver.current as app.base.BaseActivity<*>).navigationCallback.openBillForOrderId(orderId)
    driver.settle()
    // Back from the bill, followed by "Keep it open", leaves the tab open before the sign-out
    // attempt.
    driver.back()
    driver.click("Keep it open")
    driver.click("Account")
    driver.click("Sign out")
    assertNotNull("the refusal shows:\n${driver.describe()}", driver.find("Please close your open tab before signing out."))
    val screen = driver.click("OK")
    assertEquals(MAIN, screen.javaClass.name)
    assertNull("the refusal closes:\n${driver.describe()}", openDialogView("Please close your open tab before signing out."))
    // The refusal must leave the stored session in place.
    assertTrue("still signed in", component.pepperSdkHelper.get().storageHelper.isLoggedIn())
  }

  @Test
  fun homeAsksForAMissingDateOfBirthAndSavesIt() {
    // An account made elsewhere without a birth date (as another phone signs up, plain HTTP).
    val id = field(call("POST", "users", null, """{"firstName":"Charles","lastName":"Babbage","hasAgreedToShareData":true,
      "credentials":[{"id":"charles@example.com","token":"Passw0rd!","provider":"EMAIL"}]}"""), "_id")
    // The account is activated with the outbox code sent to that address before the app signs in
    // with it.
    call("POST", "users/activate", null, """{"id":"$id","token":"${outboxCode("charles@example.com", "activate")}"}""")
    driver.startSignedIn("charles@example.com")
    assertNotNull("the prompt shows:\n${dialogs()}", openDialogView("Add your date of birth"))
    clickInDialogs("dobEditText")
    driver.click("Switch to text input mode")
    // In text input mode the date is typed as month/day/year.
    driver.type("Date", "06/15/1990")
    driver.click("OK")
    clickInDialogs("Save")
    val saved = users.getUser(userId).blockingGet().birthdate ?: error("no birth date stored:\n${dialogs()}")
    // The stored instant is formatted in UTC, so the comparison does not depend on the test
    // machine's time zone.
    assertEquals("1990-06-15", java.text.SimpleDateFormat("yyyy-MM-dd").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(saved))
    assertNull(dialogs(), openDialogView("Add your date of birth"))
  }

  /** Clicks the view labelled [label] (text, hint, content description or id name) in the topmost showing dialog that has one. */
  private fun clickInDialogs(label: String) {
    // A view's labels are its text, hint, content description and resource entry name; runCatching
    // drops the name when the view's id has no resource entry.
    fun labels(v: View) = listOfNotNull((v as? android.widget.TextView)?.text?.toString(), (v as? android.widget.TextView)?.hint?.toString(),
      v.contentDescription?.toString(), runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull())
    fun find(v: View): View? = if (!v.isShown) null else v.takeIf { label in labels(it) }
      ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    // The shown-dialog list is searched in reverse, so the dialog last in that list is tried
    // first.
    val view = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().firstNotNullOfOrNull { d -> d.window?.decorView?.let(::find) }
      ?: error("no \"$label\" in a dialog:\n${dialogs()}")
    driver.tap(view)
    driver.settle()
  }

  @Test
  fun pickAPhoneCountryCodeOnSignUp() {
    driver.start()
    driver.click("Sign up")
    driver.click("Country code +44")
    driver.click("Ireland")
    driver.type("city_suggestion", "851234567")
    assertNotNull("the chosen code shows:\n${driver.describe()}", driver.find("+353"))
    // single() fails unless exactly one SignUpFragment is attached.
    val presenter = (driver.current as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
      .filterIsInstance<app.signup.SignUpFragment>().single().presenter as app.signup.SignUpPresenter
    // The presenter joins the chosen code and the typed number: "+353" plus "851234567" gives
    // "+353851234567".
    assertEquals("+353851234567", (presenter.credential.value as auth.login.PhoneCredential).credential)
  }

  /** The stand-in as another phone calls it (plain HTTP). */
  private fun call(method: String, path: String, token: String?, body: String? = null, basic: String? = null): String {
    // Sends a JSON request as a second client, with a fresh random nonce header on every call.
    val request = java.net.http.HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
      .method(method, if (body == null) java.net.http.HttpRequest.BodyPublishers.noBody() else java.net.http.HttpRequest.BodyPublishers.ofString(body))
      .header("Content-Type", "application/json")
      .header("x-pepper-req-nonce", java.util.UUID.randomUUID().toString())
    if (token != null) request.header("Authorization", "Bearer $token")
    // Basic credentials arrive as "credential:password" and are Base64 encoded here.
    if (basic != null) request.header("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(basic.toByteArray()))
    val response = java.net.http.HttpClient.newHttpClient().send(request.build(), java.net.http.HttpResponse.BodyHandlers.ofString())
    // Any status of 300 or more throws, and the message includes the method, path, status and
    // body.
    check(response.statusCode() < 300) { "$method $path: ${response.statusCode()} ${response.body()}" }
    return response.body()
  }

  private fun signIn(credential: String): String = field(call("POST", "users/login", null, "{}", "$credential:Passw0rd!"), "_id")

  /**
   * Returns the first string value under the given key, wherever it occurs in the JSON; non-string
   * values do not match.
   */
  private fun field(json: String, name: String): String =
    Regex("\"$name\"\\s*:\\s*\"([^\"]*)\"").find(json)?.groupValues?.get(1) ?: error("no $name in $json")

  private companion object {
    // Screens are compared by class name strings, so the tests do not need the activity classes
    // themselves.
    const val MAIN = "com.elnono.tenants.tenantname.features.main.MainActivity"
    const val WELCOME = "com.elnono.tenants.tenantname.features.welcome.WelcomeActivity"
  }
}
