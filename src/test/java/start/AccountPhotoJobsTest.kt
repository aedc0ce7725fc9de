package start

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Binder
import android.provider.MediaStore
import android.widget.ImageView
import androidx.core.content.IntentCompat
import androidx.core.graphics.drawable.toBitmap
import api.UsersApi
import app.injection.AppComponent
import backend.BackendServer
import dagger.hilt.EntryPoints
import injection.Injectable2
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Change the profile photo, driven through the app's own screens: the account screen is
 * reached from Home's "Account" entry. The gallery and the camera are system screens: the test
 * answers the app's request as the system would, with a picture written to the app's cache; the
 * app's own crop screen then runs and its upload reaches the backend stand-in.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountPhotoJobsTest {
  private val server = BackendServer.startFromSettings()
  private val driver = AppDriver(server)

  @After
  fun stopServer() = server.stop()

  @Test
  fun chooseAPhotoFromTheGalleryCropItAndItIsUploaded() {
    gpuMaxTextureSize(2048)
    driver.startSignedIn()
    assertFalse(users.getUser(userId).blockingGet().hasProfilePhoto)
    driver.click("Account")
    driver.click("Change photo")
    // The gallery: a system screen (tapped here, not through the driver, which would launch it),
    // answered as the system would with the picked picture.
    val home = driver.current
    driver.tap(driver.find("Choose photo") ?: error(driver.describe()))
    driver.idle()
    val request = shadowOf(home).nextStartedActivityForResult ?: error("no gallery opened:\n${driver.describe()}")
    shadowOf(driver.app).nextStartedActivity
    home.answer(request.intent, Intent().setData(pictureInCache()))
    cropAndUpload(home)
    // The account screen opened again shows the uploaded photo, fetched from the avatar's address.
    driver.back()
    driver.click("Account")
    val shown = (driver.find("profileImage") as ImageView).drawable.toBitmap(16, 16).getPixel(8, 8)
    assertTrue("the red photo shows, not ${Integer.toHexString(shown)}", Color.red(shown) > 200 && Color.green(shown) < 60 && Color.blue(shown) < 60)
  }

  @Test
  fun takeAPhotoWithTheCameraCropItAndItIsUploaded() {
    gpuMaxTextureSize(2048)
    driver.startSignedIn()
    // The user allows the camera when Android asks.
    shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA)
    driver.click("Account")
    driver.click("Change photo")
    val home = driver.current
    driver.tap(driver.find("Take photo") ?: error(driver.describe()))
    driver.idle()
    val request = shadowOf(home).nextStartedActivityForResult ?: error("no camera opened:\n${driver.describe()}")
    shadowOf(driver.app).nextStartedActivity
    // The camera app writes its picture where the app asked (EXTRA_OUTPUT), then answers OK.
    val capture = IntentCompat.getParcelableExtra(request.intent, Intent.EXTRA_INTENT, Intent::class.java)!!
    val output = IntentCompat.getParcelableExtra(capture, MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
    driver.app.contentResolver.openOutputStream(output)!!.use { redSquare().compress(Bitmap.CompressFormat.PNG, 100, it) }
    // Android's permission controller takes the app's "revoke the camera when killed" request.
    shadowOf(driver.app).setComponentNameAndServiceForBindService(ComponentName("android", "PermissionControllerService"), Binder())
    home.answer(request.intent, null)
    cropAndUpload(home)
  }

  /** The app's crop screen: the user crops with its button; its answer goes back to Home, which uploads. */
  private fun cropAndUpload(home: Activity) {
    val crop = driver.settle()
    assertTrue(driver.describe(), crop.javaClass.simpleName == "ImageCropActivity")
    val cropRequest = shadowOf(home).nextStartedActivityForResult
    driver.click("OK")
    val result = shadowOf(crop)
    home.answer(cropRequest?.intent ?: Intent(home, crop.javaClass), result.resultIntent, result.resultCode)
    driver.settle()
    assertTrue("the stand-in has the photo", users.getUser(userId).blockingGet().hasProfilePhoto)
  }

  /** Android hands the answer of the screen opened for [request] back to this one. */
  private fun Activity.answer(request: Intent, data: Intent?, code: Int = Activity.RESULT_OK) {
    shadowOf(this).receiveResult(request, code, data)
    driver.idle()
  }

  /**
   * The cropper asks the GPU (EGL) for its largest texture; Robolectric has no GL driver, so the
   * answer a device's GPU gives (the cropper's own fallback) is put where the cropper keeps it.
   */
  private fun gpuMaxTextureSize(size: Int) {
    com.canhub.cropper.BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, size)
  }

  /** A small picture, as the gallery hands one over: a file Uri of a PNG in the app's cache. */
  private fun pictureInCache(): Uri {
    val file = File(driver.app.cacheDir, "gallery.png")
    file.outputStream().use { redSquare().compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
  }

  private fun redSquare() = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

  private val component get() = EntryPoints.get(driver.app, Injectable2::class.java) as AppComponent
  private val users get() = component.sdk.get().getRestService(UsersApi::class.java)
  private val userId get() = component.pepperSdkHelper.get().storageHelper.userId!!
}
