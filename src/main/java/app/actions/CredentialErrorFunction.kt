package app.actions

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * The home actions' error steps as RxJava functions: [kind] selects the [ScreenActionHandler]
 * branch that maps the error to the completable that follows. Kind 1 turns a dismissed
 * phone-number sheet (any error) into AddCredentialException, which ends the external loyalty flow
 * without an error dialog.
 */
class CredentialErrorFunction(@JvmField val kind: Int) : Function<Throwable, CompletableSource> {

    override fun apply(error: Throwable): CompletableSource =
        ScreenActionHandler(kind).invoke(error) as CompletableSource
}
