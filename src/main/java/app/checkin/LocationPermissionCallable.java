/*
 * Callable that queries the controller's permissionChecker for one location permission: kind 0
 * checks LOCATION_FINE, any other kind checks LOCATION_COARSE, and the checker's result is
 * returned as it is.
 */
package app.checkin;

import java.util.concurrent.Callable;

public final class LocationPermissionCallable implements Callable {
    public final int kind;
    public final CheckInSessionController controller;

    public LocationPermissionCallable(CheckInSessionController checkInSessionController, int i) {
        this.kind = i;
        this.controller = checkInSessionController;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return this.controller.permissionChecker.check(PermissionType.LOCATION_FINE);
            default:
                return this.controller.permissionChecker.check(PermissionType.LOCATION_COARSE);
        }
    }
}
