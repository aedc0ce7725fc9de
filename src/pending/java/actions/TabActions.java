package actions;

import app.base.BasePresenter;

/**
 * Presenter contract for the tab start screen: open a new tab or select one by id.
 */
public abstract class TabActions extends BasePresenter {
    public abstract void openTab();
    public abstract void selectTab(String tabId);
}
