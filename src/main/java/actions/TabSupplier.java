/*
 * Function0 whose result depends on kind: kind 0 returns the fragment's string for a fixed
 * resource id, and any other kind calls openTab on the presenter cast to TabActions, then returns
 * Unit.
 */
package actions;

import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment;

import kotlin.Unit;

public final class TabSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final OpenOrDranoLioFragment tab;

    public TabSupplier(OpenOrDranoLioFragment tabFragment, int typeId) {
        kind = typeId;
        tab = tabFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return tab.getString(2131952718);
            default:
                ((TabActions) tab.getPresenter()).openTab();
                return Unit.INSTANCE;
        }
    }
}
