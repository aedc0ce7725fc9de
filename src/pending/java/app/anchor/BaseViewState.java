package app.anchor;

import app.base.BasePresenter;

public abstract class BaseViewState extends BasePresenter {
}
