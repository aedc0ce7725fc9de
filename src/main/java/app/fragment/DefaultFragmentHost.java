/*
 * Presenter with no members of its own; HiltFragment.inject creates a new one for each fragment it
 * injects.
 */
package app.fragment;

import app.base.BasePresenter;

public final class DefaultFragmentHost extends BasePresenter {
}
