package app.providers

import app.injection.ActivityComponent
import app.injection.AppComponent
import app.injection.SwitchingProvider
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * Activity-scoped providers of ActivityComponent: the SwitchingProvider branch for the id, wrapped
 * in DoubleCheck so each activity builds the object once.
 */
object ActivityProviders {
    @JvmStatic
    fun create(appComponent: AppComponent, activityComponent: ActivityComponent, id: Int): Provider<Any> =
        DoubleCheck.provider<Any>(SwitchingProvider(appComponent, activityComponent, id))
}
