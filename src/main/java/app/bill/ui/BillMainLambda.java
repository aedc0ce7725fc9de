/*
 * Acts as a deferred callback for the bill screen, with its behavior chosen by the type code fixed
 * at construction. Code 0 builds the list adapter for the bill's users, and any other code shows
 * the tab-already-closed dialog. The return value differs by branch, an adapter or Unit, so each
 * caller must know which code it created.
 */
package app.bill.ui;

import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;

import app.dialog3.CustomDialogFragment;
import app.dialog3.DialogType;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.maps.DialogFactory;
import app.order.users.BillUserAdapter;

import java.util.ArrayList;

public final class BillMainLambda implements Function0 {

    public final int type;
    public final BillMainActivity activity;

    public BillMainLambda(BillMainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        BillMainActivity billMainActivity = this.activity;
        switch (this.type) {
            case 0:
                BillUserAdapter billUserAdapter = new BillUserAdapter(billMainActivity.uiDecorator);
                // Stable IDs let RecyclerView match rows across updates, and they must be set
                // before the adapter is attached to a RecyclerView.
                billUserAdapter.setHasStableIds(true);
                return billUserAdapter;
            default:
                // Throws NullPointerException here if activity is null, before any dialog is
                // built.
                billMainActivity.getClass();
                CustomDialogFragment dialogFragment = DialogFactory.create(DialogType.DIALOG_TAB_ALREADY_CLOSED, null, null, null);
                // Because the dialog cannot be cancelled, it stays up until its first button's
                // listener runs.
                dialogFragment.setCancelable(false);
                dialogFragment.setButtonOneListener(new BillMainClickListener(billMainActivity, 6));
                billMainActivity.showOrQueueDialog(dialogFragment);
                return Unit.INSTANCE;
        }
    }
}
