package app.locations2

import app.checkin.LastLocationSource
import app.checkin.LocationPermissionController
import app.checkin.LocationProvider
import app.injection.ActivityComponent
import app.injection.FragmentComponent

/**
 * No binding of the components provides the venue list's view model, so HiltBaseFragment builds it
 * here from the component's providers: the activity's permission requester and a location provider
 * over the activity's fused location clients, as LocationViewModel's constructor lists them.
 */
object LocationViewModelFactory {
    @JvmStatic
    fun create(component: FragmentComponent): LocationViewModel {
        val app = component.singletonComponent
        val activity = ActivityComponent.requireBaseActivity(component.activityComponent)
        val permissions = component.activityComponent.permissionRequesterProvider.get()
        val locationStore = app.provideLocationStoreProvider.get()
        val locationProvider = LocationProvider(
            activity, LastLocationSource(activity), permissions, app.eventBus.get(), locationStore, app.resourceManager.get()
        )
        return LocationViewModel(
            app.storageHelper.get(),
            app.pepperSdkHelper.get(),
            permissions,
            locationStore,
            component.activityComponent.provideDialogFactoryProvider.get(),
            LocationPermissionController(activity, permissions, locationProvider),
            FragmentComponent.favoritesRepository(component),
            app.resourceManager.get(),
            app.eventBus.get()
        )
    }
}
