package com.elnono.tenants.tenantname.initializers

import app.analytics.AnalyticsTracker
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import app.injection.AppComponent
import injection.Injectable2
import r2.b_2
import app.util2.SupportUtils

class AnalyticsManagerInitializer : b_2<Any> {

    override fun a() = listOf(LoggingInitializer::class.java)

    override fun b(context: Context): Any {
        val app = context.applicationContext ?: throw IllegalStateException()
        // If the config manager is missing, startup fails with a lateinit-style error.
        val configDataManager = (SupportUtils.createApplicationViewModel(
            app,
            Injectable2::class.java) as AppComponent).configDataManager.get()
            ?: throw UninitializedPropertyAccessException("lateinit property configDataManager has not been initialized")

        // Sets the Firebase instance on the shared tracker; the tracker object itself is returned.
        AnalyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        return AnalyticsTracker
    }
}
