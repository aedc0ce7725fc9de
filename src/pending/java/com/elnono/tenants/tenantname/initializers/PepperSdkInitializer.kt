package com.elnono.tenants.tenantname.initializers

import android.content.Context
import app.injection.AppComponent
import injection.Injectable2
import r2.b_2
import app.tasks2.PepperApiClient
import app.util2.SupportUtils

class PepperSdkInitializer : b_2<Any> {
    lateinit var pepperSdk: PepperApiClient

    override fun a() = listOf(
        DependencyGraphInitializer::class.java,
        LoggingInitializer::class.java
    )

    override fun b(context: Context): Any {
        val app = context.applicationContext ?: throw IllegalStateException()
        val injectable = (
                SupportUtils.createApplicationViewModel(
                    app,
                    Injectable2::class.java
                ) as AppComponent)
        // Assigned before the config check, so the property is set even if that check throws.
        pepperSdk = injectable.sdk.get()

        val resourceManager = injectable.resourceManager.get()
        val configDataManager = injectable.configDataManager.get()
            ?: throw UninitializedPropertyAccessException("lateinit property configDataManager has not been initialized")
        // The build label is passed as the base URL and may be null.
        val baseUrl: String? = configDataManager.buildLabel
        pepperSdk.setBaseUrl(baseUrl)

        return pepperSdk
    }

}
