/*
 * Routes order-summary taps in a BillFragment to the BillViewModel held as the presenter's parent,
 * with the action index chosen at construction deciding which call is made.
 */
package app.billview;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.basket2.BillMainCallback;
import app.bill.ui.BillViewModel;

public final class OrderSummaryClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final BillFragment owner;

    public OrderSummaryClickListener(BillFragment billFragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.owner = billFragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 pays and index 1 splits, each logging its analytics event before the call; any
        // other index opens the order summary without logging.
        switch(this.actionIndex) {
            case 0: {
                BillPresenter payPresenter = this.owner.getPresenter();
                AnalyticsTracker.INSTANCE.logEvent("Order_Summary_Pay_Tapped");
                ((BillViewModel)payPresenter.parentPresenter).payOrder();
                return;
            }
            case 1: {
                BillPresenter splitPresenter = this.owner.getPresenter();
                AnalyticsTracker.INSTANCE.logEvent("Order_Summary_Split_Tapped");
                ((BillViewModel)splitPresenter.parentPresenter).splitBill(new BillMainCallback(11));
                return;
            }
            default: {
                ((BillViewModel)this.owner.getPresenter().parentPresenter).showOrderSummary();
            }
        }
    }
}
