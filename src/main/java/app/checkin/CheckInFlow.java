/*
 * Reacts to each value collected from a flow on behalf of a CheckInSessionController, and the kind
 * chosen at construction picks one of three reactions. Kind 0 sets the disposable held in
 * autoCheckInTasks to null, and kind 1 marks a check-in as pending. Any other kind resets the
 * location, check-in and pending flags and may then start an automatic check-in chain. That chain
 * runs two LocationPermissionCallable steps in turn, hands the outcome and a later location update
 * to a PermissionResultStep, maps the result through a CheckInStepHandler and ends with a finally
 * action. Its subscription is stored in autoCheckInTasks, the same slot that kind 0 sets to null.
 */
package app.checkin;

import app.action.ActionHandler;
import app.credential.secondary.PermissionResultStep;
import app.disposal.Optional2;
import app.alrerio.dialog.CallbackAdapter;
import app.response.AppUtils;
import com.dorvono.peppersdk.model.settings.CheckInSettings;
import com.dorvono.peppersdk.model.settings.TenantSettings;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableSingleSingle;
import io.reactivex.internal.operators.observable.ObservableSkip;
import io.reactivex.internal.operators.observable.ObservableTake;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;

public final class CheckInFlow implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Selects the branch in emit: 0 or 1 for the two single-flag reactions, and any other value
     * for the reset-and-maybe-start branch.
     */
    public final int kind;
    public final CheckInSessionController controller;

    public CheckInFlow(CheckInSessionController checkInSessionController, int i) {
        this.kind = i;
        this.controller = checkInSessionController;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        int i = this.kind;
        CheckInSessionController checkInSessionController = this.controller;
        switch (i) {
            case 0:
                // Passing null replaces whatever subscription autoCheckInTasks held under the
                // first delegated property, including one stored by the default branch.
                checkInSessionController.autoCheckInTasks.setDisposable(CheckInSessionController.delegatedProperties[0], null);
                break;
            case 1:
                checkInSessionController.pendingCheckIn.setValue(Boolean.TRUE);
                break;
            default:
                // All three flags are reset to false before the decision below, so they read false
                // even when no automatic check-in starts.
                checkInSessionController.locationEnabled.setValue(Boolean.FALSE);
                checkInSessionController.checkInEnabled.setValue(Boolean.FALSE);
                checkInSessionController.pendingCheckIn.setValue(Boolean.FALSE);
                TenantSettings activeSettings = checkInSessionController.configDataManager.getActiveSettings();
                CheckInSettings checkins;
                boolean suggestOnAnchor;
                // A missing active settings object or missing check-in settings counts as
                // suggestOnAnchor false, which skips the automatic check-in.
                if (activeSettings != null && (checkins = activeSettings.getCheckins()) != null) {
                    suggestOnAnchor = checkins.getSuggestOnAnchor();
                } else {
                    suggestOnAnchor = false;
                }
                // The automatic check-in is started at most once, and only while the tenant setting allows it.
                if (suggestOnAnchor && checkInSessionController.storageHelper.isReady() && checkInSessionController.destroyed.compareAndSet(false, true)) {
                    LocationPermissionCallable permissionCallable = new LocationPermissionCallable(checkInSessionController, 0);
                    SingleFromCallable permissionSingle = new SingleFromCallable<>(permissionCallable);
                    LocationPermissionCallable locationCallable = new LocationPermissionCallable(checkInSessionController, 1);
                    SingleFromCallable locationSingle = new SingleFromCallable<>(locationCallable);
                    Observable locations = checkInSessionController.currentSession.observeLocation();
                    // Skipping one item and taking one means the first location the session emits
                    // is ignored and only the next one is used.
                    ObservableTake firstLocation = new ObservableTake<>(new ObservableSkip<>(locations, 1L), 1L);
                    Optional2 emptyDefault = new Optional2(null);
                    // If the location stream completes without that second item, this single emits
                    // an Optional2 holding null instead.
                    ObservableSingleSingle singleLocation = new ObservableSingleSingle<>(firstLocation, emptyDefault);
                    ActionHandler locationHandler = new ActionHandler(20, locationSingle);
                    CallbackAdapter locationMapper = new CallbackAdapter(20, locationHandler);
                    // The second callable only runs after the first single succeeds, because
                    // SingleFlatMap subscribes to the inner single once it has a success value.
                    SingleFlatMap permissionThenLocation = new SingleFlatMap(permissionSingle, locationMapper);
                    // singleLocation is not subscribed here; PermissionResultStep receives it
                    // together with the controller and is applied to each result of
                    // permissionThenLocation.
                    PermissionResultStep dispatcher = new PermissionResultStep(singleLocation, checkInSessionController);
                    CallbackAdapter dispatchMapper = new CallbackAdapter(21, dispatcher);
                    SingleFlatMap withLocation = new SingleFlatMap(permissionThenLocation, dispatchMapper);
                    CheckInStepHandler resultHandler = new CheckInStepHandler(checkInSessionController, 4);
                    CallbackAdapter resultMapper = new CallbackAdapter(13, resultHandler);
                    SingleMap result = new SingleMap<>(withLocation, resultMapper);
                    CheckInFinallyAction finallyAction = new CheckInFinallyAction(checkInSessionController, 0);
                    // The finally action runs whether the chain succeeds, fails or is disposed.
                    SingleDoFinally guarded = new SingleDoFinally<>(result, finallyAction);
                    CheckInStepHandler successHandler = new CheckInStepHandler(checkInSessionController, 0);
                    // Errors go to an empty consumer, so a failure produces no callback beyond the
                    // finally action.
                    Disposable subscribe = AppUtils.subscribeSingleWith(guarded, new CallbackAdapter(19, successHandler), Functions.emptyConsumer());
                    checkInSessionController.autoCheckInTasks.setDisposable(CheckInSessionController.delegatedProperties[0], subscribe);
                }
                break;
        }
        // Always returns Unit right away, so the collector never suspends.
        return kotlin.Unit.INSTANCE;
    }
}
