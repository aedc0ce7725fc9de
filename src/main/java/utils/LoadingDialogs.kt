@file:JvmName("LoadingDialogs")

package utils

import androidx.annotation.StringRes
import app.analytics.DialogFactory
import app.ui.dialog.MessageDialog

/**
 * The dialog shown while a request runs, with [message] as its text and the app's name as title;
 * it is not shown yet (ShowLoadingAction shows it on subscribe, HideLoadingAction dismisses it).
 */
fun DialogFactory.createLoadingDialog(@StringRes message: Int): MessageDialog = createDialog(message)
