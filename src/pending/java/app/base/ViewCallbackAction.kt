package app.base

internal class ViewCallbackAction(private val callback: (BaseFragmentContract) -> Unit, private val presenter: BasePresenter) {

    // Passes the presenter's current view to the callback
    fun run() {
        // Throws NullPointerException if the presenter has no view when this runs.
        callback(presenter.view!!)
    }
}
