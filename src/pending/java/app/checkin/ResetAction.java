/*
 * Runs as an RxJava Action that resets one piece of shared CheckInSessionController state, picked
 * by the kind fixed when the action is built.
 */
package app.checkin;

import io.reactivex.functions.Action;

/**
 * Kind 0 clears auto check-in, kind 1 decrements activeRequests, any other kind clears square
 * check-in.
 */
public final class ResetAction implements Action {
    public final int kind;
    public final CheckInSessionController controller;

    public ResetAction(CheckInSessionController checkInSessionController, int i) {
        this.kind = i;
        this.controller = checkInSessionController;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.controller.autoCheckInActive.set(false);
                return;
            case 1:
                {
                    // Decrement the counter, never below zero.
                    kotlinx.coroutines.flow.MutableStateFlow activeRequests = this.controller.activeRequests;
                    // With a count of 3 this stores 2; with 0 the max keeps it at 0 instead of -1.
                    activeRequests.setValue(Math.max(0, ((Number) activeRequests.getValue()).intValue() - 1));
                    return;
                }
            // Kinds such as 2 or -1 both land here.
            default:
                this.controller.squareCheckInActive.set(false);
                return;
        }
    }
}
