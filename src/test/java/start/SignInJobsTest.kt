package start

import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import backend.BackendServer
import com.elnono.otp_input.OTPInputView
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Sign-in, sign-up and account entry (jobs 3, 4, 7, 8, 9), driven through the app's own screens. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignInJobsTest {
  private val server = BackendServer.startFromSettings()
  private val driver = AppDriver(server)

  @After
  fun stopServer() = server.stop()

  @Test
  fun logInWithEmailAndPasswordReachesHome() {
    driver.start()
    driver.click("Log in")
    driver.click("Use email")
    driver.type("Email", "ada@example.com")
    driver.type("Password", "Passw0rd!")
    val screen = driver.click("Sign in")
    assertEquals(MAIN, screen.javaClass.name)
  }

  @Test
  fun resetForgottenPasswordFromTheLoginScreenEndsSignedIn() {
    driver.start()
    driver.click("Log in")
    driver.click("Forgot password?")
    driver.click("Use email")
    driver.type("Email", "ada@example.com")
    driver.click("Send code")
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
    driver.type("city_suggestion", "+447400123456")
    driver.type("Password", "Passw0rd!")
    driver.type("Repeat password", "Passw0rd!")
    driver.click("gdprShareDataSwitch")
    driver.click("sign_up_button")
    pickAdultBirthDate()
    driver.click("Next")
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
    val screen = driver.settle()
    assertEquals(MAIN, screen.javaClass.name)
  }

  private fun pickAdultBirthDate() {
    fun find(v: View): DatePicker? =
      v as? DatePicker ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    val picker = find(driver.current.window.decorView) ?: error("no date picker:\n${driver.describe()}")
    picker.updateDate(1990, 5, 15)
    driver.idle()
  }

  private fun typeCode(code: String) {
    val boxes = mutableListOf<EditText>()
    fun collect(v: View) {
      if (!v.isShown) return
      if (v is EditText && generateSequence(v.parent) { it.parent }.any { it is OTPInputView }) boxes += v
      if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
    }
    collect(driver.current.window.decorView)
    check(boxes.size >= code.length) { "no code boxes on ${driver.current.javaClass.simpleName}:\n${driver.describe()}" }
    code.forEachIndexed { i, c -> boxes[i].requestFocus(); boxes[i].setText(c.toString()); driver.idle() }
    driver.settle()
  }

  /** The last code the stand-in "sent" to [to] for [purpose] (its outbox, read as a plain HTTP GET). */
  private fun outboxCode(to: String?, purpose: String): String {
    val query = (to?.let { "to=" + java.net.URLEncoder.encode(it, "UTF-8") + "&" } ?: "") + "purpose=" + purpose
    val body = URI(server.baseUrl() + "__backend/outbox?" + query).toURL().readText()
    return Regex("\"code\"\\s*:\\s*\"(\\d+)\"").findAll(body).lastOrNull()?.groupValues?.get(1)
      ?: error("no $purpose code for $to in the outbox: $body")
  }

  private companion object {
    const val MAIN = "com.elnono.tenants.tenantname.features.main.MainActivity"
  }
}
