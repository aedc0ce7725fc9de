/*
 * Runs BanManager through the login chain with LoginResultHandler kinds 1, 2 and 3 on a Single's
 * error, error replacement and success. The tests check three things: the third refused attempt
 * turns into a LoginRestrictedException, a success clears the lift date, and only some errors
 * count towards a ban.
 */
package app.checkin

import app.analytics.ResourceManager
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.model.users.User
import com.dorvono.peppersdk.model.users.UserLoginResponse
import com.elnono.tenants.tenantname.managers.AntiFraudManager.LoginRestrictedException
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Login lock-out: the login chain's failure counting, ban mapping and clearing. */
@RunWith(RobolectricTestRunner::class)
class LoginBanTest {
  private val context = RuntimeEnvironment.getApplication()
  private val bans = BanManager(context, ResourceManager(context))

  /** The chain BanCheckTransformer puts round a login: count the failure, map it to a ban, clear on success. */
  @Suppress("UNCHECKED_CAST")
  private fun login(answer: Single<Any>): Throwable? = answer
    .doOnError { LoginResultHandler(bans, 1)(it) }
    .onErrorResumeNext(Function { e: Throwable -> LoginResultHandler(bans, 2)(e) as SingleSource<Any> })
    .doOnSuccess { LoginResultHandler(bans, 3)(it) }
    .test().assertTerminated().errors().firstOrNull()

  /**
   * Adding 30 seconds before integer division rounds the remaining time to the nearest minute. For
   * example, 59,990 ms left gives (59,990 + 30,000) / 60,000 = 1. The result is null when no ban
   * is set.
   */
  private fun minutesLeft() = bans.getBanLiftDate()?.let { (it.time - System.currentTimeMillis() + 30_000) / 60_000 }

  private val wrongPassword = RestError(401, "Unauthorized", "Invalid credentials", null)
  private val signedIn = UserLoginResponse(
    User("u1", null, null, "Ada Lovelace", "Ada", "Lovelace", extended = null, credentials = null, externalLoyaltyId = null,
      externalLoyaltyMemberNumber = null, birthdate = null, phoneNumberLastUsedToOrder = null, checkIn = null),
    "token-1",
  )

  @Test
  fun thirdWrongPasswordLocksTheLoginAndASuccessfulLoginLiftsIt() {
    // Below the limit, each failure reaches the subscriber as the very same error object.
    repeat(2) { assertSame(wrongPassword, login(Single.error(wrongPassword))) }
    val third = login(Single.error(wrongPassword))
    assertTrue(third is LoginRestrictedException)
    // The restriction keeps the refused error as its cause and carries the ban manager's message.
    assertSame(wrongPassword, third!!.cause)
    assertEquals(bans.getBanMessage(), third.message)
    assertEquals(1L, minutesLeft())

    // A success produces no error and clears the lift date, so a later wrong password counts from
    // zero again.
    assertNull(login(Single.just(signedIn)))
    assertNull(bans.getBanLiftDate())
    assertSame(wrongPassword, login(Single.error(wrongPassword)))
  }

  @Test
  fun onlyRefusedCredentialsCountAndTheLockGrowsWithTheCount() {
    // These four errors never start a ban, even when each is repeated three times.
    val notCounted = listOf(RestError("pending", 401), RestError("PENDING", 422), RestError("Server error", 500), IOException("offline"))
    repeat(3) { notCounted.forEach { assertSame(it, login(Single.error(it))) } }
    assertNull(bans.getBanLiftDate())

    val refused = RestError("Locked", 422)
    val minutesAfter = (1..6).map { login(Single.error(refused)); minutesLeft() }
    // No lock appears for the first two refusals. The lock then lasts 1, 2 and 5 minutes, and it
    // stays at 5 on the sixth refusal.
    assertEquals(listOf(null, null, 1L, 2L, 5L, 5L), minutesAfter)
  }
}
