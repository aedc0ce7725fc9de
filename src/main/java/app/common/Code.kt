package app.common

import app.injection.AppComponent
import app.injection.ProviderFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * Builds the app-scoped providers of AppComponent: each id is a ProviderFactory branch, wrapped in
 * DoubleCheck so the object is built on the first get() and shared afterwards (singleton scope).
 */
object Code {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> createFlow(component: AppComponent, id: Int): Provider<T> =
        DoubleCheck.provider<T>(ProviderFactory(component, id) as Provider<T>)
}
