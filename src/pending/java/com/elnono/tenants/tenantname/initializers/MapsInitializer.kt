package com.elnono.tenants.tenantname.initializers

import android.content.Context
import app.maps.DialogFactory
import r2.b_2

class MapsInitializer : b_2<Any> {

    override fun a() = emptyList<Class<b_2<*>>>()

    override fun b(context: Context): Any {
        // Uses the context as given, not the application context.
        DialogFactory.initialize(context, 2)

        return Unit
    }
}
