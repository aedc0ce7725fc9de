/*
 * App Startup initializer with no dependencies; create takes no action and returns Unit.
 */
package com.elnono.tenants.tenantname.initializers

import android.content.Context
import androidx.startup.Initializer

class StrictModeInitializer : Initializer<Any> {

    override fun dependencies() = emptyList<Class<Initializer<*>>>()

    override fun create(context: Context): Any {
        return Unit
    }
}
