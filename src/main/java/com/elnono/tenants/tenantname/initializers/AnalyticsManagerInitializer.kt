/*
 * App Startup initializer that runs after LoggingInitializer. It resolves the Hilt app component,
 * requires a config manager from it, and then sets the shared Firebase Analytics instance on
 * AnalyticsTracker, which it returns.
 */
package com.elnono.tenants.tenantname.initializers

import app.analytics.AnalyticsTracker
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import app.injection.AppComponent
import injection.Injectable2
import androidx.startup.Initializer
import app.util2.SupportUtils

class AnalyticsManagerInitializer : Initializer<Any> {

    override fun dependencies() = listOf(LoggingInitializer::class.java)

    override fun create(context: Context): Any {
        // A null application context stops startup with IllegalStateException.
        val app = context.applicationContext ?: throw IllegalStateException()
        // The entry point is cast to AppComponent, and a null config manager throws instead of
        // continuing.
        val configDataManager = (dagger.hilt.android.EntryPointAccessors.fromApplication(
            app,
            Injectable2::class.java) as AppComponent).configDataManager.get()
            ?: throw UninitializedPropertyAccessException("lateinit property configDataManager has not been initialized")

        AnalyticsTracker.analytics = FirebaseAnalytics.getInstance(context)

        return AnalyticsTracker
    }
}
