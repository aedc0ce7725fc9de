/*
 * Routes clicks on product detail controls by kind. Kind 0 logs a more-info analytics event and
 * flips the fragment's isProcessing flow, kinds 1 and 2 call addToBasket with false and true, and
 * any other kind sets isLoading to false.
 */
package app.productdetails;

import android.view.View;

import app.analytics.AnalyticsTracker;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProductClickListener implements View.OnClickListener {
    public final int kind;
    public final ProductDetailsOC2Fragment fragment;

    public ProductClickListener(ProductDetailsOC2Fragment productDetailsOC2Fragment, int kind) {
        this.kind = kind;
        this.fragment = productDetailsOC2Fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ProductDetailsOC2Fragment productDetailsOC2Fragment = this.fragment;
                AnalyticsTracker.logEvent("Preorder_Prod_Det_MoreInfo_Click");
                // The unboxing below expects the flow to hold a non-null Boolean.
                MutableStateFlow stateFlow = productDetailsOC2Fragment.isProcessing;
                // Toggles the current value.
                stateFlow.setValue(!(Boolean) stateFlow.getValue());
                return;
            case 1:
                // Kinds 1 and 2 differ only in the flag given to addToBasket.
                this.fragment.addToBasket(Boolean.valueOf(false));
                return;
            case 2:
                this.fragment.addToBasket(Boolean.valueOf(true));
                return;
            default:
                MutableStateFlow stateFlow2 = this.fragment.isLoading;
                Boolean valueOf = Boolean.FALSE;
                stateFlow2.setValue(valueOf);
                return;
        }
    }
}
