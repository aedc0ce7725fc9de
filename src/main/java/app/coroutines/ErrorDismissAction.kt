package app.coroutines

import android.view.View

/**
 * The button of an error dialog; [kind] says what closing it does. 0: the awards list could not be
 * loaded, so the awards screen is left (as the back button would).
 */
class ErrorDismissAction(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as AwardsListFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> throw IllegalStateException("ErrorDismissAction kind $kind has no use")
        }
    }
}
