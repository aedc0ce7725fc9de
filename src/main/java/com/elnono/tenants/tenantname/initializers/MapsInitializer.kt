/*
 * Initializes the Google Maps SDK at startup with the latest renderer and a null callback, then
 * returns Unit.
 */
package com.elnono.tenants.tenantname.initializers

import android.content.Context
import androidx.startup.Initializer

class MapsInitializer : Initializer<Any> {

    override fun dependencies() = emptyList<Class<Initializer<*>>>()

    override fun create(context: Context): Any {
        com.google.android.gms.maps.MapsInitializer.initialize(context, com.google.android.gms.maps.MapsInitializer.Renderer.LATEST, null)

        return Unit
    }
}
