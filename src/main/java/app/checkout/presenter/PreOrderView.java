/*
 * Marker view contract for the pre-order screen; it adds nothing to ViewActions.
 */
package app.checkout.presenter;

import app.mvp.ViewActions;

public interface PreOrderView extends ViewActions {

}
