package com.elnono.tenants.tenantname.initializers

import android.content.Context
import injection.Injectable2
import r2.b_2
import app.util2.SupportUtils

class DependencyGraphInitializer : b_2<Any> {

    override fun a(): List<Class<b_2<*>>> = emptyList()

    override fun b(context: Context): Any {
        val application: Context? = context.applicationContext

        if (application == null) {
            throw IllegalStateException()
        }

        // Called for its effect on the application; this step yields Unit.
        val injectable = SupportUtils.createApplicationViewModel(application, Injectable2::class.java)

        return Unit
    }
}
