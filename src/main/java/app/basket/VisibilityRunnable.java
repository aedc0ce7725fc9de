/*
 * Runnable for the basket fragment's sticky button, with the action code choosing the step. Action
 * 0 shows the button and 1 only clears isShowing. Any other value hides the button and clears
 * isHiding.
 */
package app.basket;

import app.response.AppUtils;

public final class VisibilityRunnable implements Runnable {
    public final int action;
    public final BasketFragment owner;

    public VisibilityRunnable(BasketFragment basketFragment, int action) {
        this.action = action;
        this.owner = basketFragment;
    }

    @Override
    public final void run() {
        BasketFragment basketFragment = this.owner;
        switch (this.action) {
            case 0:
                AppUtils.setVisibleOrGone(basketFragment.getTypedBinding().stickyButton, true);
                return;
            case 1:
                // Only the flag changes here; the button's visibility is left as it is.
                basketFragment.isShowing = false;
                return;
            default:
                AppUtils.setVisibleOrGone(basketFragment.getTypedBinding().stickyButton, false);
                basketFragment.isHiding = false;
                return;
        }
    }
}
