/*
 * Signs in against the local backend with plain OkHttp and puts the returned token on the client.
 * It then redeems one code twice and an unknown code once. Errors pass through ApiErrorHandler(9),
 * so the test observer sees a RestError carrying the HTTP status: 422 for the repeated code and
 * 404 for the unknown one.
 */
package api

import app.network.ApiErrorHandler
import app.tasks2.PepperApiClient
import backend.BackendServer
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.model.vouchers.RedeemVoucherRequest
import com.dorvono.peppersdk.model.vouchers.VouchersResponse
import io.reactivex.SingleSource
import java.nio.file.Files
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Redeeming a voucher: the code goes to the backend and a second redemption is refused. */
@RunWith(RobolectricTestRunner::class)
class VouchersApiTest {
  private val server = BackendServer().start(0)

  @After
  fun stopServer() = server.stop()

  /** The session token of a signed-in user (the login answer's "_id"). */
  private fun signIn(): String {
    // The login sends Basic credentials in the Authorization header, with an empty JSON object as
    // the body.
    val login = Request.Builder().url(server.baseUrl() + "api/v1/users/login")
      .header("Authorization", Credentials.basic("ada@example.com", "Passw0rd!")).post("{}".toRequestBody()).build()
    val body = OkHttpClient().newCall(login).execute().use { it.body!!.string() }
    // Takes the first "_id" string value from the raw response body. If there is no match, the !!
    // throws and the test fails before any voucher call.
    return Regex("\"_id\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
  }

  @Test
  fun aCodeIsRedeemedOnceForTheSignedInUser() {
    val client = PepperApiClient("Tenant", "http://127.0.0.1:1/", Files.createTempDirectory("http").toFile(), 1L shl 20)
    client.setBaseUrl(server.baseUrl() + "api/v1")
    // The token must be set before the service's first request, so that the redemption runs as the
    // signed-in user.
    client.core.authToken.value = signIn()
    val vouchers = client.getRestService(VouchersApi::class.java)
    // awaitDone waits up to 10 seconds for the stream to terminate, so the values and errors read
    // afterwards are final.
    fun redeem(code: String) = vouchers.redeemVoucher(RedeemVoucherRequest(code))
      .onErrorResumeNext(ApiErrorHandler<SingleSource<VouchersResponse>>(9)).test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)

    val redeemed = redeem("WELCOME50").assertNoErrors().values().single()
    assertEquals("vch-welcome", redeemed.voucherId)
    assertEquals("1001", redeemed.userId)
    assertTrue(redeemed.dateRedeemed != null)

    // The same user redeeming the same code again gets an error instead of a second voucher.
    val again = redeem("WELCOME50").errors().single()
    assertEquals(422, (again as RestError).statusCode)
    assertEquals(404, (redeem("NOSUCHCODE").errors().single() as RestError).statusCode)
  }
}
