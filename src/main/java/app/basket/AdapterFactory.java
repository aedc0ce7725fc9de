/*
 * Bundles several zero-argument jobs for one BasketFragment into a single Function0 class, and the
 * index given at construction picks which branch invoke runs. Indices 0 to 4 and 6 build
 * RecyclerView adapters from the fragment's UI decorator, config manager, header items or resource
 * manager. Where a callback is needed, they pass CheckoutStateHandler instances that differ only
 * by their integer code. Index 5 animates the binding's target view in, and any other index hides
 * the keyboard. Both of those return Unit, so a caller gets an adapter or Unit depending on the
 * index.
 */
package app.basket;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout.CheckoutTipAdapter;
import app.checkout.DetailedOrderItemAdapter;
import app.checkout.OrderItemAdapter;
import app.checkout.OrderNoteAdapter;
import app.checkout.PaymentInfoAdapter;
import app.checkout.RecommendationAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.response.AppUtils;

public final class AdapterFactory implements Function0 {
    public final int index;
    public final BasketFragment owner;

    public AdapterFactory(BasketFragment basketFragment, int index) {
        this.index = index;
        this.owner = basketFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BasketFragment basketFragment = this.owner;
        switch (this.index) {
            case 0:
                return new OrderItemAdapter(basketFragment.getUiDecorator(), basketFragment.getConfigDataManager(), new CheckoutStateHandler(basketFragment, 20));
            case 1:
                return new DetailedOrderItemAdapter(basketFragment.getUiDecorator(), basketFragment.getConfigDataManager(), basketFragment.getHeaderItems());
            case 2: {
                RecyclerView.Adapter noteAdapter = new OrderNoteAdapter(basketFragment.getUiDecorator(), new CheckoutStateHandler(basketFragment, 2));
                // Stable ids let the RecyclerView keep note rows matched across data changes; the
                // payment adapter below is set up the same way.
                noteAdapter.setHasStableIds(true);
                return noteAdapter;
            }
            case 3:
                return new CheckoutTipAdapter(basketFragment.getUiDecorator(), new CheckoutStateHandler(basketFragment, 22));
            case 4: {
                RecyclerView.Adapter paymentAdapter = new PaymentInfoAdapter(basketFragment.getUiDecorator(), basketFragment.getConfigDataManager());
                paymentAdapter.setHasStableIds(true);
                return paymentAdapter;
            }
            case 5:
                AppUtils.animateIn(basketFragment.getTypedBinding().targetView, 0L, 0.0f, 7);
                return unit;
            case 6:
                return new RecommendationAdapter(basketFragment.getUiDecorator(), basketFragment.getConfigDataManager(), basketFragment.getResourceManager(), new CheckoutStateHandler(basketFragment, 13), new CheckoutStateHandler(basketFragment, 14));
            default:
                BasketFragment.hideKeyboardAndUnfocus(basketFragment);
                return unit;
        }
    }
}
