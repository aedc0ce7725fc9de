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
import r2.b_2
import app.util2.SupportUtils

class ImageLoaderInitializer : b_2<Any> {

  override fun a() = listOf(
    PepperSdkInitializer::class.java
  )

  override fun b(context: Context): Any {
    val app = context.applicationContext ?: throw IllegalStateException()
    val appComponent = SupportUtils.createApplicationViewModel(
      app,
      Injectable2::class.java
    ) as AppComponent
    // A missing SDK fails startup. The SDK's OkHttp client is also used for image fetching below.
    val pepperSdk = appComponent.sdk.get()
      ?: throw UninitializedPropertyAccessException("lateinit property pepperSdk has not been initialized")
    val okHttpClient = pepperSdk.apiClient.client

    // screen bounds, read through the app-themed context
    val themedContext = ContextThemeWrapper(context, context.applicationInfo.theme)
    val sdkInt = Build.VERSION.SDK_INT
    val bounds: Rect
    // API 30 and up read the current window metrics. Older levels use the default display's
    // metrics, with the origin at 0, 0.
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

    val builder = Z6.r(themedContext)
    val extras = builder.e as J2.h_2
    extras.a(Z2.j.a, c3.b_2(200))
    extras.a(Z2.j.f, false)

    val interceptors = ArrayList<Any>()
    val mappers = ArrayList<Any>()
    val keyers = ArrayList<Any>()
    val fetcherFactories = ArrayList<Any>()
    val decoderFactories = ArrayList<Any>()
    // network fetching goes through the SDK's OkHttp client
    val callFactory = { okHttpClient }
    val fetcherFactory = V2.j(A9.c_2(25, callFactory))
    fetcherFactories.add(Ea.b_2(fetcherFactory, 2, J2.B_2::class))
    // The decoder choice depends on API 28. Exactly one decoder factory is registered either way.
    if (sdkInt >= 28) {
      decoderFactories.add(J2.c_2(P2.a_2(), 0))
    } else {
      decoderFactories.add(J2.c_2(P2.g_2(), 0))
    }
    builder.d = J2.d_2(
      Tc.b_2.X(interceptors),
      Tc.b_2.X(mappers),
      Tc.b_2.X(keyers),
      Tc.b_2.X(fetcherFactories),
      Tc.b_2.X(decoderFactories)
    )

    // square size limit of the screen width
    g5.d_2.e(width)
    // Width is passed for both sides, so a 1080 px wide screen yields a 1080 by 1080 limit.
    val sizeWidth = a3.a_2(width)
    g5.d_2.e(width)
    val sizeHeight = a3.a_2(width)
    extras.a(Z2.i.b, a3.i(sizeWidth, sizeHeight))

    val imageLoader = builder.d()
    // The loader is set before returning, so it exists once this step completes.
    J2.y_2.a.set(imageLoader)
    return ImageRequests
  }
}
