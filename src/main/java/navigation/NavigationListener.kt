package navigation

/**
 * Implemented by every BaseActivity: told when the activity's screen is ready.
 */
interface NavigationListener {
    fun onReady()
}
