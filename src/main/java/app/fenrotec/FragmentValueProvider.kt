package app.fenrotec

import com.elnono.tenants.tenantname.R
import order.ui.SplittableOrderAdapter

/**
 * R8 lambda group of the split-by-item screen's lazily built values; [kind] picks the value
 * (ScreenStateSupplier.java is another copy of the same group).
 *  - 0: the screen's title, the pay-in-full description.
 *  - 1: the signed-in guest's id, whose claims the rows mark as the guest's own.
 *  - 2: the adapter of the items still to pay: a tap selects or releases an item
 *    (ItemSplitHandler 0) and the selection shows.
 *  - 3: the adapter of the items already paid, which take no taps.
 */
class FragmentValueProvider(
    @JvmField val fragment: FenroTecByItemFragment,
    @JvmField val kind: Int,
) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            0 -> fragment.resourceManager.getString(R.string.pay_in_full_amount_description_for_split_items)
            1 -> fragment.presenter.tenantKey
            2 -> SplittableOrderAdapter(
                fragment.uiDecorator,
                fragment.getSubtitle(),
                fragment.configDataManager,
                { item -> ItemSplitHandler(fragment, 0).invoke(item) },
                true,
            )
            else -> SplittableOrderAdapter(
                fragment.uiDecorator,
                fragment.getSubtitle(),
                fragment.configDataManager,
                null,
                false,
            )
        }
}
