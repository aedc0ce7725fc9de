/*
 * Root App Startup initializer with no dependencies. It resolves the Hilt entry point from the
 * application and returns Unit. Other initializers list it as a dependency, so it runs before
 * them.
 */
package com.elnono.tenants.tenantname.initializers

import android.content.Context
import injection.Injectable2
import androidx.startup.Initializer
import app.util2.SupportUtils

class DependencyGraphInitializer : Initializer<Any> {

    override fun dependencies(): List<Class<Initializer<*>>> = emptyList()

    override fun create(context: Context): Any {
        val application: Context? = context.applicationContext

        // A null application context stops startup here.
        if (application == null) {
            throw IllegalStateException()
        }

        val injectable = dagger.hilt.android.EntryPointAccessors.fromApplication(application, Injectable2::class.java)

        return Unit
    }
}
