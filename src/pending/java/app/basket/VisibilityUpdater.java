/*
 * Shows the basket binding's primary list for action 0, or the secondary list for any other
 * action, and hides it when items is empty.
 */
package app.basket;

import app.response.AppUtils;

import java.util.List;

public final class VisibilityUpdater implements Runnable {
    public final int action;
    public final BasketFragment owner;
    public final List items;

    public VisibilityUpdater(BasketFragment basketFragment, List list, int action) {
        this.action = action;
        this.owner = basketFragment;
        this.items = list;
    }

    @Override
    public final void run() {
        // The list is read when run executes, so changes made after construction are reflected.
        List items = this.items;
        BasketFragment basketFragment = this.owner;
        switch (this.action) {
            case 0:
                AppUtils.setVisibleOrGone(basketFragment.getTypedBinding().primaryList, !items.isEmpty());
                return;
            default:
                AppUtils.setVisibleOrGone(basketFragment.getTypedBinding().secondaryList, !items.isEmpty());
                return;
        }
    }
}
