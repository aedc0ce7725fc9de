/*
 * Callback that reacts to an OrderOption by sending the captured items list to the
 * OrderCoordinator, choosing refreshOrder or loadTableOrder by the option's ordinal.
 */
package app.actions;

import app.basket2.OrderingUIFocusAction;
import ordering.OrderOption;

import java.util.ArrayList;

public final class ModuleLoadAction implements kotlin.jvm.functions.Function1 {
    public final boolean animated;
    public final kotlin.Lazy lazyState;
    public final ArrayList items;
    public final OrderCoordinator owner;

    public ModuleLoadAction(OrderCoordinator f, final ArrayList items, final boolean animated, final kotlin.Lazy lazyState) {
        this.owner = f;
        this.items = items;
        this.animated = animated;
        this.lazyState = lazyState;
    }

    @Override
    public final Object invoke(Object p) {
        // A null option becomes -1 and, like every ordinal other than 2 and 4, does nothing. The
        // lazy focus action is forced only in those two cases, and only the ordinal-4 path passes
        // the animated flag.
        int orderOption = p == null? -1:((OrderOption) p).ordinal();

        switch (orderOption) {
            case 2:
                owner.refreshOrder(null, items, (OrderingUIFocusAction) lazyState.getValue());
                break;
            case 4:
                owner.loadTableOrder(items, (OrderingUIFocusAction) lazyState.getValue(), animated);
        }

        return kotlin.Unit.INSTANCE;
    }
}
