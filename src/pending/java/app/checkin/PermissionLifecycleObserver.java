package app.checkin;

/**
 * Keeps permissionState true only between b and i. b also refreshes serviceState from the current
 * grant.
 */
public final class PermissionLifecycleObserver implements androidx.lifecycle.i {
    public final LocationPermissionController controller;

    public PermissionLifecycleObserver(LocationPermissionController locationPermissionController) {
        this.controller = locationPermissionController;
    }

    @Override
    public final void e(androidx.lifecycle.D_2 source) {
        this.controller.disposables.e();
    }

    @Override
    public final void i(androidx.lifecycle.D_2 source) {
        // This is reset here and set again in b.
        this.controller.permissionState.m(null, Boolean.FALSE);
    }

    @Override
    public final void f(androidx.lifecycle.D_2 source) {
        // Nothing to do for this lifecycle event.
    }

    @Override
    public final void b(androidx.lifecycle.D_2 source) {
        LocationPermissionController locationPermissionController = this.controller;
        // Only the coarse location grant is checked here.
        Boolean granted = locationPermissionController.permissionsManager.isGranted(LocationPermission.LOCATION_COARSE);
        locationPermissionController.serviceState.m(null, granted);
        locationPermissionController.permissionState.m(null, Boolean.TRUE);
    }
}
