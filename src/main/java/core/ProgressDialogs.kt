package core

import androidx.annotation.StringRes
import app.analytics.DialogFactory
import app.ui.dialog.MessageDialog

/**
 * The dialog shown while a request runs, made by the screen's DialogFactory (its loadingManager)
 * with [message] as text and the app's name as title. It is not shown here: the request's
 * withProgress transformer shows it on subscribe and dismisses it when the request ends.
 */
object ProgressDialogs {

    @JvmStatic
    fun create(factory: DialogFactory, @StringRes message: Int): MessageDialog = factory.createDialog(message)

    /** The same dialog as [create], named for the callers that hand it straight to withProgress. */
    @JvmStatic
    fun show(factory: DialogFactory, @StringRes message: Int): MessageDialog = factory.createDialog(message)
}
