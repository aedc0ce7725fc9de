/*
 * Runs after the dependency-graph and logging initializers. It takes the PepperApiClient from the
 * Hilt component and keeps it in pepperSdk. It sets the client's base URL from the config
 * manager's buildLabel and returns the client. ImageLoaderInitializer depends on this step and
 * later reads the client's HTTP client.
 */
package com.elnono.tenants.tenantname.initializers

import android.content.Context
import app.injection.AppComponent
import injection.Injectable2
import androidx.startup.Initializer
import app.tasks2.PepperApiClient
import app.util2.SupportUtils

class PepperSdkInitializer : Initializer<Any> {
    lateinit var pepperSdk: PepperApiClient

    override fun dependencies() = listOf(
        DependencyGraphInitializer::class.java,
        LoggingInitializer::class.java
    )

    override fun create(context: Context): Any {
        val app = context.applicationContext ?: throw IllegalStateException()
        val injectable = (
                dagger.hilt.android.EntryPointAccessors.fromApplication(
                    app,
                    Injectable2::class.java
                ) as AppComponent)
        pepperSdk = injectable.sdk.get()

        val resourceManager = injectable.resourceManager.get()
        // A null config manager throws before any base URL is set.
        val configDataManager = injectable.configDataManager.get()
            ?: throw UninitializedPropertyAccessException("lateinit property configDataManager has not been initialized")
        // buildLabel is nullable and is passed on unchanged, null included.
        val baseUrl: String? = configDataManager.buildLabel
        pepperSdk.setBaseUrl(baseUrl)

        return pepperSdk
    }

}
