/*
 * Runs one of two actions on a BillPresenter, chosen by kind. Kind 0 updates the presenter's
 * countdownSubject from its current value, and any other kind dispatches a BillMainCallback built
 * with 12 to the presenter's view.
 */
package app.fenrotec;

import io.reactivex.functions.Action;

import app.basket2.BillMainCallback;

import app.bill.ui.BillViewModel;

public final class CountdownAction implements Action {
    public final int kind;
    public final BillPresenter presenter;

    public CountdownAction(BillPresenter billPresenter, int kind) {
        this.kind = kind;
        this.presenter = billPresenter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BillPresenter billPresenter = this.presenter;
                // A null read means nothing is emitted. Otherwise the next value is one less, so 5
                // is followed by 4.
                Integer num = (Integer) billPresenter.countdownSubject.getValue();
                if (num != null) {
                    // Integer.MIN_VALUE minus one wraps around to Integer.MAX_VALUE.
                    Integer valueOf = Integer.valueOf(num.intValue() - 1);
                    billPresenter.countdownSubject.onNext(valueOf);
                    return;
                }
                return;
            // The view is cast to BillViewModel, so a view of any other type throws
            // ClassCastException.
            default:
                ((BillViewModel) this.presenter.view).dispatch(new BillMainCallback(12));
                return;
        }
    }
}
