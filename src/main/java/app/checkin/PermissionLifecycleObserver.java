/*
 * Ties a LocationPermissionController to a lifecycle. On resume it refreshes serviceState from the
 * coarse location grant and sets permissionState true, on pause it sets permissionState false, and
 * on destroy it clears the controller's disposables.
 */
package app.checkin;

public final class PermissionLifecycleObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    public final LocationPermissionController controller;

    public PermissionLifecycleObserver(LocationPermissionController locationPermissionController) {
        this.controller = locationPermissionController;
    }

    @Override
    public final void onDestroy(androidx.lifecycle.LifecycleOwner source) {
        this.controller.disposables.clear();
    }

    @Override
    public final void onPause(androidx.lifecycle.LifecycleOwner source) {
        this.controller.permissionState.setValue(Boolean.FALSE);
    }

    @Override
    public final void onCreate(androidx.lifecycle.LifecycleOwner source) {
        // Nothing to do for this lifecycle event.
    }

    @Override
    public final void onResume(androidx.lifecycle.LifecycleOwner source) {
        LocationPermissionController locationPermissionController = this.controller;
        // Reading the grant on each resume means a change made while the screen was paused shows
        // up when the screen returns.
        Boolean granted = locationPermissionController.permissionsManager.isGranted(PermissionType.LOCATION_COARSE);
        locationPermissionController.serviceState.setValue(granted);
        // Set after serviceState, so permissionState turns true only once the grant value has been
        // refreshed.
        locationPermissionController.permissionState.setValue(Boolean.TRUE);
    }
}
