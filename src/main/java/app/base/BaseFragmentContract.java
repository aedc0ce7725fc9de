package app.base;

/**
 * The view side of a presenter: every screen (fragment, dialog, activity) hands itself, or the
 * contract it implements, to its BasePresenter through setView. Screen contracts (TabView,
 * BillMainView, ProductViewContract, ...) extend it with what their presenter calls.
 */
public interface BaseFragmentContract {
}
