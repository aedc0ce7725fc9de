/*
 * Updates state on a LocationPermissionController when invoked, with the kind picking which state
 * changes.
 */
package app.checkin;

public final class LoadingStateAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final LocationPermissionController controller;

    public LoadingStateAction(LocationPermissionController locationPermissionController, int i) {
        this.kind = i;
        this.controller = locationPermissionController;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        LocationPermissionController locationPermissionController = this.controller;
        Object unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                // Ignores the argument and raises countState by one, so 3 becomes 4; the current
                // value must be a non-null Number.
                locationPermissionController.countState.setValue(Integer.valueOf(((Number) locationPermissionController.countState.getValue()).intValue() + 1));
                return unit;
            case 1:
                // Kind 1 and the default branch both store the argument in gpsState, so the
                // argument must be a Boolean or null.
                Boolean bool = (Boolean) obj;
                locationPermissionController.gpsState.setValue(bool);
                return unit;
            default:
                locationPermissionController.gpsState.setValue((Boolean) obj);
                return unit;
        }
    }
}
