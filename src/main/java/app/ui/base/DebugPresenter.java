/*
 * Presenter with no members beyond BasePresenter; InjectableFragment injects it into
 * DebugFragment.
 */
package app.ui.base;

import app.base.BasePresenter;

public final class DebugPresenter extends BasePresenter {}
