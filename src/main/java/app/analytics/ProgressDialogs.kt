package app.analytics

import androidx.annotation.StringRes
import app.ui.dialog.MessageDialog

/**
 * A screen's loading dialog for one request, not yet shown: the request's stream shows it on
 * subscribe and dismisses it when done (ErrorMapper.withLoader). [defaults] is the mask of
 * arguments left at their defaults (the title stays the app's name).
 */
object ProgressDialogFactory {
    @JvmStatic
    fun create(manager: DialogFactory, @StringRes message: Int, defaults: Int): MessageDialog = manager.createDialog(message)

    @JvmStatic
    fun createForMessage(manager: DialogFactory, @StringRes message: Int): MessageDialog = manager.createDialog(message)
}

/** [ProgressDialogFactory] under the name the verification screen calls. */
object ProgressMessages {
    @JvmStatic
    fun create(manager: DialogFactory, @StringRes message: Int, defaults: Int): MessageDialog = manager.createDialog(message)
}

/** The loading dialog of [loadingManager] for [messageResId], shown at once. */
fun createAndShowDialog(loadingManager: DialogFactory, @StringRes messageResId: Int): MessageDialog =
    loadingManager.createAndShowDialog(messageResId)
