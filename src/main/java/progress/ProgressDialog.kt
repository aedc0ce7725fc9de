@file:JvmName("ProgressDialogKt")

package progress

import androidx.annotation.StringRes
import app.analytics.DialogFactory
import app.ui.dialog.MessageDialog

/** The loading dialog of [host] for [message], shown at once (the activation request's progress). */
fun progressDialog(host: DialogFactory, @StringRes message: Int): MessageDialog =
    host.createAndShowDialog(message)
