/*
 * RxJava Action that runs one of three bill steps, picked by the type code: 0 dispatches callback
 * 20, 1 completes the view model's close signal, and any other code dispatches callback 19.
 */
package app.bill.ui;

import app.basket2.BillMainCallback;

import io.reactivex.functions.Action;

public final class BillStepAction implements Action {

    public final int type;
    public final BillViewModel viewModel;

    public BillStepAction(BillViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.viewModel.dispatch(new BillMainCallback(20));
                return;
            case 1:
                this.viewModel.closeSignal.onComplete();
                return;
            default:
                this.viewModel.dispatch(new BillMainCallback(19));
                return;
        }
    }
}
