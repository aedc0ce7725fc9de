package app.signup.state

import app.base.BaseDialog

/**
 * What the sign-up presenter asks of its host screen (SignUpActivity): show a dialog, or show a
 * message such as the reason a credential was refused.
 */
interface SignUpView {

    fun showDialog(dialog: BaseDialog<*>)

    fun showMessage(message: String)
}

/** The same view under the name one callback casts it to. */
typealias PaymentInputParams = SignUpView
