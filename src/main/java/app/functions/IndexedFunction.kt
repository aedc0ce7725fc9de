package app.functions

import app.login.ui.IncompleteLoginForm

/**
 * R8 lambda group of the verified login screen, told apart by [kind]:
 *   5 - the autofill hints of the one-time code's digit at a (zero-based) position when the code
 *       came by SMS: the SMS code hint for that character position ("smsOTPCode1" for the first).
 *   7 - run on the screen when the code or the password is blank: the "form incomplete" dialog
 *       ([IncompleteLoginForm]).
 */
class IndexedFunction<in P, out R>(@JvmField val kind: Int) : (P) -> R {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: P): R = when (kind) {
        5 -> setOf("smsOTPCode" + ((p1 as Int) + 1))
        7 -> IncompleteLoginForm().invoke(p1)
        else -> throw IllegalArgumentException("IndexedFunction kind $kind")
    } as R
}
