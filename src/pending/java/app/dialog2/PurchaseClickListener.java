/*
 * Click handler for OrderingJourneyPickerDialog's two choices. Mode 0 reports ORDER_TO_TABLE and
 * any other mode reports PREORDER, through the dialog's resultSubject, and then the dialog is
 * dismissed.
 */
package app.dialog2;

import android.view.View;

import io.reactivex.subjects.MaybeSubject;

public final class PurchaseClickListener implements View.OnClickListener {

    public final int mode;
    public final OrderingJourneyPickerDialog dialog;

    public PurchaseClickListener(OrderingJourneyPickerDialog orderingJourneyPickerDialog, int i) {
        this.mode = i;
        this.dialog = orderingJourneyPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PurchaseType type = PurchaseType.ORDER_TO_TABLE;
                OrderingJourneyPickerDialog dialog = this.dialog;
                MaybeSubject maybeSubject = dialog.resultSubject;
                // Emits only when hasComplete() is false. Dismissal happens either way.
                if (!maybeSubject.hasComplete()) {
                    maybeSubject.onSuccess(type);
                    maybeSubject.onComplete();
                }
                // dismissAllowingStateLoss lets the dismissal go through even after the host has
                // saved its state, where a plain dismiss would throw.
                dialog.dismissAllowingStateLoss();
                return;
            default:
                // Any mode other than 0 lands here; mode 1, for example, reports PREORDER.
                PurchaseType type2 = PurchaseType.PREORDER;
                OrderingJourneyPickerDialog dialog2 = this.dialog;
                MaybeSubject maybeSubject2 = dialog2.resultSubject;
                if (!maybeSubject2.hasComplete()) {
                    maybeSubject2.onSuccess(type2);
                    maybeSubject2.onComplete();
                }
                dialog2.dismissAllowingStateLoss();
        }
    }

}
