package app.base

/**
 * A screen that can show an error message to the user. Every [BaseFragment] is one: it shows the
 * message in the app's standard error dialog.
 */
interface ErrorView {
    fun showError(message: String)
}
