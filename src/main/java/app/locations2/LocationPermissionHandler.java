/*
 * Callback that updates a LocationViewModel's two selection flows or reports an error, with kind
 * choosing the branch. Kind 0 takes a Throwable and clears both flows. Kind 1 wraps the Throwable
 * in a LocationErrorMessage and hands it to runWhenReady. Any other kind takes a UiMarker and
 * refreshes both flows from the permissions manager.
 */
package app.locations2;

import app.checkin.PermissionType;
import app.checkin.UiMarker;
import app.credential.secondary.LocationErrorMessage;

public final class LocationPermissionHandler implements kotlin.jvm.functions.Function1 {

    public final int kind;

    public final LocationViewModel owner;

    public LocationPermissionHandler(LocationViewModel locationViewModel, int i) {
        this.kind = i;
        this.owner = locationViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                Throwable th = (Throwable) obj;
                // Any failure value resets both flows to FALSE.
                kotlinx.coroutines.flow.MutableStateFlow firstState = owner.firstSelection;
                Boolean bool = Boolean.FALSE;
                firstState.getClass();
                firstState.setValue(bool);
                kotlinx.coroutines.flow.MutableStateFlow secondState = owner.secondSelection;
                secondState.getClass();
                secondState.setValue(bool);
                return kotlin.Unit.INSTANCE;
            case 1:
                Throwable th2 = (Throwable) obj;
                this.owner.runWhenReady(new LocationErrorMessage(th2, this.owner));
                return kotlin.Unit.INSTANCE;
            default:
                UiMarker uiMarker = (UiMarker) obj;
                kotlinx.coroutines.flow.MutableStateFlow firstState2 = owner.firstSelection;
                // Coarse permission feeds firstSelection and fine permission feeds
                // secondSelection; each is queried separately, so the two flows can differ.
                Boolean hasPermissions = owner.permissionsManager.hasPermissions(PermissionType.LOCATION_COARSE);
                firstState2.getClass();
                firstState2.setValue(hasPermissions);
                Boolean hasPermissions2 = owner.permissionsManager.hasPermissions(PermissionType.LOCATION_FINE);
                kotlinx.coroutines.flow.MutableStateFlow secondState2 = owner.secondSelection;
                secondState2.getClass();
                secondState2.setValue(hasPermissions2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
