package app.anchor;

import app.base.BasePresenter;

public abstract class BaseViewState extends BasePresenter {
    /** The home's main button was tapped. */
    public abstract void onPurchaseButtonClicked(android.view.View view);

    /** Fetches the home's content again. */
    public abstract void fetchMenu();
}
