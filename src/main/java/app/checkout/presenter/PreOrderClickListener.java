/*
 * Click listener for the pre-order checkout screen that fetches the fragment's presenter at click
 * time and acts on it according to the int given at construction. Action 0 closes the parent
 * presenter, 1 confirms the order, and 2 logs an analytics event before confirming. Any other
 * value clears the pre-order state and then closes.
 */
package app.checkout.presenter;

import android.view.View;

import app.analytics.AnalyticsTracker;

import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.collections.EmptyList;

public final class PreOrderClickListener implements View.OnClickListener{
    public final int action;
    public final PreOrderCheckoutFragment presenter;

    public PreOrderClickListener(PreOrderCheckoutFragment f, int action) {
        this.action = action;

        presenter = f;
    }

    @Override
    public final void onClick(View param1) {
        // The presenter is read on every click rather than captured, so the listener always uses
        // whatever presenter the fragment holds at that moment.
        PreOrderBasePresenter mPreOrderPresenter = (PreOrderBasePresenter) presenter.getPresenter();

        switch(action) {
            case 0:
                int noFlags = PreOrderCheckoutFragment.NO_FLAGS;
                ((PreOrderCheckoutPresenter) mPreOrderPresenter).parentPresenter.close();
                break;
            case 1:
                noFlags = PreOrderCheckoutFragment.NO_FLAGS;
                mPreOrderPresenter.confirmOrder();
                break;
            case 2:
                noFlags = PreOrderCheckoutFragment.NO_FLAGS;
                AnalyticsTracker.logEvent("Preorder_Basket_Confirm_Order_D_Confirm");
                mPreOrderPresenter.confirmOrder();
                break;
            default:
                noFlags = PreOrderCheckoutFragment.NO_FLAGS;
                // Case 0 and this branch require the presenter to be a PreOrderCheckoutPresenter.
                // Here the completion subject is finished first, then the cart's items subject
                // receives an empty list and the selected product is cleared, and only then is the
                // parent presenter closed.
                PreOrderCheckoutPresenter mPresenter = (PreOrderCheckoutPresenter) mPreOrderPresenter;
                mPresenter.orderCompletionSubject.onComplete();
                EmptyList emptyList = EmptyList.INSTANCE;
                PreOrderUseCase preOrderUseCase = mPresenter.preOrderUseCase;
                ((BehaviorSubject) preOrderUseCase.cart.itemsSubject).onNext(emptyList);
                preOrderUseCase.setSelectedProduct(null);
                mPresenter.parentPresenter.close();
                break;
        }
    }
}
