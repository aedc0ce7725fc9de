/*
 * Abstract base for pre-order checkout presenters. It passes its ten collaborators unchanged to
 * CheckoutPresenter and adds confirmOrder, the entry point that the pre-order click listener and
 * Action invoke.
 */
package app.checkout.presenter;

import account.support.LoginTypeChecker;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.checkin.GiftCardHistory;
import app.checkin.ReviewManager;
import app.checkin.TipManager;
import app.checkout.CheckoutCardHelper;
import app.checkout2.CheckoutPresenter;
import app.gpay.GooglePayManager;
import app.payment.cards.CardManager;
import app.storage.PepperPreferences;

public abstract class PreOrderBasePresenter extends CheckoutPresenter {
    /**
     * Each subclass decides what confirming does. Callers in this package reach it through a
     * PreOrderBasePresenter or PreOrderCheckoutPresenter reference.
     */
    public abstract void confirmOrder();

    public PreOrderBasePresenter(ConfigDataManager configDataManager, TipManager tipManager, GooglePayManager googlePayManager, PepperPreferences storageHelper, CardManager cardManager, CheckoutCardHelper checkoutCardHelper, ResourceManager resourceManager, LoginTypeChecker loginTypeChecker, ReviewManager reviewManager, GiftCardHistory giftCardHistory) {
        super(configDataManager, tipManager, googlePayManager, storageHelper, cardManager, checkoutCardHelper, resourceManager, loginTypeChecker, reviewManager, giftCardHistory);
    }
}
