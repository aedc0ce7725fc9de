/*
 * Supplies values for the by-item fragment. Kind 0 gives a description string, 1 the presenter's
 * selected items, 2 an order adapter with a split handler and true, and any other kind an adapter
 * with no handler and false.
 */
package app.fenrotec;

import com.elnono.tenants.tenantname.R;

import order.ui.SplittableOrderAdapter;

// Shared initializer; kind selects which value is produced.
public final class ScreenStateSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final FenroTecByItemFragment fragment;

    public ScreenStateSupplier(FenroTecByItemFragment fenroTecByItemFragment, int kind) {
        this.kind = kind;
        this.fragment = fenroTecByItemFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.getResourceManager().getString(R.string.pay_in_full_amount_description_for_split_items);
            case 1:
                return this.fragment.getPresenter().getSelectedItems();
            case 2:
                // Each call builds a fresh adapter from the fragment's current order, subtitle and
                // config, so repeated calls never share one.
                return new SplittableOrderAdapter(this.fragment.getOrder(), this.fragment.getSubtitle(), this.fragment.getConfigDataManager(), new ItemSplitHandler(this.fragment, 0), true);
            default:
                return new SplittableOrderAdapter(this.fragment.getOrder(), this.fragment.getSubtitle(), this.fragment.getConfigDataManager(), null, false);
        }
    }
}
