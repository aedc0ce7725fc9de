/*
 * Runs after DependencyGraphInitializer. It plants a CrashlyticsTree into Timber, so Timber log
 * calls from then on also reach that tree, and it returns Logger.
 */
package com.elnono.tenants.tenantname.initializers

import android.content.Context
import app.logging2.CrashlyticsTree
import injection.Injectable2
import app.logging.Logger
import androidx.startup.Initializer
import app.util2.SupportUtils

class LoggingInitializer : Initializer<Any> {

    override fun dependencies() = listOf(
        DependencyGraphInitializer::class.java
    )

    override fun create(context: Context): Any {
        val application: Context? = context.applicationContext
        if (application == null) {
            throw IllegalStateException()
        }
        val injectable = dagger.hilt.android.EntryPointAccessors.fromApplication(
            application,
            Injectable2::class.java
        )

        val forest = timber.log.Timber.Forest
        val crashlyticsTree: timber.log.Timber.Tree = CrashlyticsTree()
        // the forest itself may not be planted
        if (crashlyticsTree === forest) {
            throw IllegalArgumentException("Cannot plant Timber into itself.")
        }
        // App Startup runs each initializer once per process, so only one such tree is planted
        // here.
        timber.log.Timber.plant(crashlyticsTree)

        return Logger
    }
}
