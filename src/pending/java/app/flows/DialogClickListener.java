package app.flows;

import android.view.View;


/**
 * Click handler for the buttons of StartOrderInputDialog: dismisses the dialog or submits the order.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final StartOrderInputDialog this$0;

    public DialogClickListener(StartOrderInputDialog startOrderInputDialog, int i) {
        this.$r8$classId = i;
        this.this$0 = startOrderInputDialog;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 closes the dialog without submitting. Any other id submits the order.
        switch ($r8$classId) {
            case 0:
                // Dismissing this way does not fail when the state has already been saved.
                this.this$0.dismissAllowingStateLoss();
                return;
            default:
                this.this$0.submitOrder();
                return;
        }
    }
}
