package com.elnono.tenants.tenantname.initializers

import android.content.Context
import r2.b_2

class StrictModeInitializer : b_2<Any> {

    override fun a() = emptyList<Class<b_2<*>>>()

    /**
     * Performs no setup; its result is Unit.
     */
    override fun b(context: Context): Any {
        return Unit
    }
}
