package com.elnono.tenants.tenantname.initializers

import android.content.Context
import app.maps.DialogFactory
import androidx.startup.Initializer

class MapsInitializer : Initializer<Any> {

    override fun dependencies() = emptyList<Class<Initializer<*>>>()

    override fun create(context: Context): Any {
        // Uses the context as given, not the application context.
        DialogFactory.initialize(context, 2)

        return Unit
    }
}
