package com.elnono.tenants.tenantname.initializers

import android.content.Context
import app.logging2.CrashlyticsTree
import injection.Injectable2
import logger.Logger
import r2.b_2
import app.util2.SupportUtils

class LoggingInitializer : b_2<Any> {

    override fun a() = listOf(
        DependencyGraphInitializer::class.java
    )

    override fun b(context: Context): Any {
        val application: Context? = context.applicationContext
        if (application == null) {
            throw IllegalStateException()
        }
        // Done for its effect on the application before the tree is planted.
        val injectable = SupportUtils.createApplicationViewModel(
            application,
            Injectable2::class.java
        )

        val forest = Xe.c_2.a
        val crashlyticsTree: Xe.b_2 = CrashlyticsTree()
        // the forest itself may not be planted
        if (crashlyticsTree === forest) {
            throw IllegalArgumentException("Cannot plant Timber into itself.")
        }
        val trees = Xe.c_2.b
        // The list and its array copy change under the list's own lock, so they always match when
        // the lock is released.
        synchronized(trees) {
            trees.add(crashlyticsTree)
            Xe.c_2.c = trees.toTypedArray()
        }

        return Logger
    }
}
