/*
 * Builds the app-wide Coil ImageLoader once PepperSdkInitializer has run. It takes the OkHttp
 * client from the SDK core, reads the screen bounds and registers a network fetcher plus an
 * animated-image decoder. It caps bitmaps at a square the width of the screen, installs the loader
 * as the Coil singleton and returns ImageRequests.
 */
package com.elnono.tenants.tenantname.initializers

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.WindowManager
import app.injection.AppComponent
import app.image.request.ImageRequests
import injection.Injectable2
import androidx.startup.Initializer
import app.util2.SupportUtils
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.allowHardware
import coil3.request.crossfade
import coil3.request.maxBitmapSize
import coil3.size.Dimension
import coil3.size.Size

class ImageLoaderInitializer : Initializer<Any> {

  override fun dependencies() = listOf(
    PepperSdkInitializer::class.java
  )

  override fun create(context: Context): Any {
    val app = context.applicationContext ?: throw IllegalStateException()
    val appComponent = dagger.hilt.android.EntryPointAccessors.fromApplication(
      app,
      Injectable2::class.java
    ) as AppComponent
    // A null SDK from the component throws here, before any loader is built.
    val pepperSdk = appComponent.sdk.get()
      ?: throw UninitializedPropertyAccessException("lateinit property pepperSdk has not been initialized")
    val okHttpClient = pepperSdk.core.httpClient

    // screen bounds, read through the app-themed context
    val themedContext = ContextThemeWrapper(context, context.applicationInfo.theme)
    val sdkInt = Build.VERSION.SDK_INT
    val bounds: Rect
    // API 30 and later read bounds from currentWindowMetrics; older versions fill DisplayMetrics
    // from the default display.
    if (sdkInt >= 30) {
      val windowManager = themedContext.getSystemService(WindowManager::class.java)!!
      bounds = windowManager.currentWindowMetrics.bounds!!
    } else {
      val metrics = DisplayMetrics()
      val windowManager = themedContext.getSystemService(WindowManager::class.java)!!
      windowManager.defaultDisplay.getMetrics(metrics)
      bounds = Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
    val width = bounds.width()

    val builder = ImageLoader.Builder(themedContext)
    // Crossfade of 200 ms between placeholder and result.
    builder.crossfade(200)
    // Hardware bitmaps are turned off, so decoded images are ordinary software bitmaps.
    builder.allowHardware(false)

    val components = ComponentRegistry.Builder()
    // network fetching goes through the SDK's OkHttp client
    val callFactory = { okHttpClient }
    val fetcherFactory = OkHttpNetworkFetcherFactory(callFactory = callFactory)
    components.add(fetcherFactory)
    // AnimatedImageDecoder needs API 28 or later; older versions fall back to GifDecoder.
    if (sdkInt >= 28) {
      components.add(AnimatedImageDecoder.Factory())
    } else {
      components.add(GifDecoder.Factory())
    }
    builder.components(components.build())

    // square size limit of the screen width
    // Width is passed for both sides, so a 1080 px wide screen yields a 1080 by 1080 limit.
    val sizeWidth = Dimension(width)
    val sizeHeight = Dimension(width)
    builder.maxBitmapSize(Size(sizeWidth, sizeHeight))

    val imageLoader = builder.build()
    // setUnsafe sets the singleton directly and replaces any loader already set.
    SingletonImageLoader.setUnsafe(imageLoader)
    return ImageRequests
  }
}
