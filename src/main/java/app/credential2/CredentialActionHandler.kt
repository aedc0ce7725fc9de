package app.credential2

/**
 * The secondary-credential step's no-argument callbacks: action 0 gives the name the screen is
 * logged under (read once, lazily), action 1 is the keyboard's done action on the confirmation
 * field, which submits the credential like the button.
 */
class CredentialActionHandler(private val fragment: SecondaryCredentialFragment, private val action: Int) : () -> Any? {

    override fun invoke(): Any? = when (action) {
        0 -> fragment.logTag
        else -> (fragment.presenter as SecondaryCredentialPresenter).submit()
    }
}
