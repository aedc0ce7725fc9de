package app.login.ui

import android.view.View

/**
 * The verified login screen's clicks: kind 1 the submit button; kind 0 the action of an error
 * message that offers one, which goes back to the login form to start again.
 */
class VerifiedLoginClickListener(private val fragment: VerifiedLoginFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> fragment.submit()
            else -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
