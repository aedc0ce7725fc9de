package actions;

import app.base.BasePresenter;

/**
 * Presenter contract for the tab start screen: open a new tab or select one by id.
 */
public abstract class TabActions extends BasePresenter {
    public abstract void openTab();
    public abstract void selectTab(String tabId);

    /** Joins the tab whose PIN the guest typed (the join screen's button): the tab is selected by it. */
    public void join(String tabCode) {
        selectTab(tabCode);
    }
}
