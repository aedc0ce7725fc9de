/*
 * Fetches the version pair from the local backend through the client and checks the minimum and
 * recommended values it reports.
 */
package api

import app.tasks2.PepperApiClient
import backend.BackendServer
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VersionApiTest {
  /**
   * Port 0 picks a free port, so parallel runs do not collide.
   */
  private val server = BackendServer().start(0)

  @After
  fun stopServer() = server.stop()

  @Test
  fun versionsComeThroughTheClientFromTheBackendOnThisMachine() {
    val client = PepperApiClient("Tenant", "http://127.0.0.1:1/", Files.createTempDirectory("http").toFile(), 1L shl 20)
    client.setBaseUrl(server.baseUrl() + "api/v1")

    // blockingGet waits for the Single to finish. An error from the call would be thrown here
    // rather than reaching the assertions.
    val versions = client.getRestService(VersionApi::class.java).getVersions().blockingGet()

    assertEquals("4.0.0.1400", versions.minimumVersion)
    assertEquals("4.14.0.1452", versions.recommendedVersion)
  }
}
