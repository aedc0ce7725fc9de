package com.elnono.secretdj.api

import android.os.Looper
import backend.BackendServer
import com.elnono.secretdj.api.model.common.SecretDjResponseBase
import com.elnono.secretdj.api.model.createuser.CreateUserResponse
import com.elnono.secretdj.api.model.getuserdetails.GetUserDetailsResponse
import com.elnono.secretdj.api.model.musicdigest.MusicDigestResponse
import com.elnono.secretdj.api.model.requestsong.RequestSongResponse
import com.elnono.secretdj.api.model.signin.SignInResponse
import java.util.concurrent.CompletableFuture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Secret DJ: the background account link and the signed calls of the jukebox screens. */
@RunWith(RobolectricTestRunner::class)
class SecretDjTest {
  private val server = BackendServer().start(0)

  @After
  fun stopServer() = server.stop()

  private fun <T : SecretDjResponseBase> call(start: (Callback<T>) -> Unit): T {
    // The future carries the response body on success or the exception on failure, so the test
    // thread can wait for either.
    val answer = CompletableFuture<T>()
    start(object : Callback<T> {
      override fun onResponse(call: Call<T>, response: Response<T>) { answer.complete(response.body()) }
      override fun onFailure(call: Call<T>, t: Throwable) { answer.completeExceptionally(t) }
    })
    val deadline = System.currentTimeMillis() + 10_000
    // Retrofit delivers callbacks on the main looper, and Robolectric runs that looper's work only
    // when it is idled, so the wait loop idles it each round.
    while (!answer.isDone && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(10)
    }
    // If the deadline passes or the response has no body, getNow gives null and the !! fails the
    // test; a failed call makes getNow throw instead.
    return answer.getNow(null)!!
  }

  /** A linked account as SecretDjAccountManager makes one: generated screen name, hashed generated password. */
  private fun linkedAccount(): Pair<String, String> {
    val screenName = Cryptography.generateScreenName("ada")
    val passwordHash = Cryptography.createPasswordHash(Cryptography.generatePassword())
    // generateScreenName("ada") must give exactly 16 characters.
    assertEquals(16, screenName.length)
    assertTrue(call<CreateUserResponse> { SecretDj(server.secretDjUrl()).createUser("Ada", "Lovelace", screenName, passwordHash, it) }.success)
    return screenName to passwordHash
  }

  @Test
  fun linkedAccountSignsInAndPagesThroughAJukeboxAsTheSongListAsks() {
    val (screenName, passwordHash) = linkedAccount()
    val secretDj = SecretDj(server.secretDjUrl())
    assertTrue(call<SignInResponse> { secretDj.signIn(screenName, passwordHash, it) }.success)

    // SongListFragment.loadItems: venue, jukebox, page size, rows already loaded.
    val page = call<MusicDigestResponse> { secretDj.getSongsForJukebox("sdj-harbour", 501, 3, 2, it) }

    assertTrue(page.message, page.success)
    assertEquals(listOf("Slow Ferry", "Copper Morning", "Night Market"), page.sections.single().items.map { it.text })
    // getUserDetails takes no screen name, so it must get the user from the earlier signIn on the
    // same instance.
    assertEquals(screenName, call<GetUserDetailsResponse> { secretDj.getUserDetails(it) }.user.screenName)
  }

  @Test
  fun aSongRequestQueuesThatSongOnceAtTheVenue() {
    val (screenName, passwordHash) = linkedAccount()
    val secretDj = SecretDj(server.secretDjUrl())
    call<SignInResponse> { secretDj.signIn(screenName, passwordHash, it) }

    // SongDetailsFragment: venue, the user's position, the chosen song.
    fun request() = call<RequestSongResponse> { secretDj.requestSong("sdj-harbour", 51.5055, -0.0235, "s-1002", it) }.response

    val queued = request()
    // The first request queues the song: return code 0 and a message starting with the song's
    // title.
    assertEquals(0, queued.returnCode)
    assertTrue(queued.text, queued.text.startsWith("Paper Lanterns"))
    // Requesting the same song again gives return code 2, so the song is queued only once.
    assertEquals(2, request().returnCode)
  }

  @Test
  fun stateSavedToABundleKeepsSigningCalls() {
    val (screenName, passwordHash) = linkedAccount()
    val first = SecretDj(server.secretDjUrl())
    call<SignInResponse> { first.signIn(screenName, passwordHash, it) }

    // The restored client never signs in itself; its calls must succeed from the state carried in
    // the bundle alone.
    val restored = SecretDj(first.toBundle())

    val details = call<GetUserDetailsResponse> { restored.getUserDetails(it) }
    assertTrue(details.message, details.success)
    assertEquals("Lovelace", details.user.lastName)
  }
}
