package app.credential2

import app.storage.AppRepository
import app.ui.dialog.MessageDialog
import com.dorvono.peppersdk.model.users.UserCredential
import io.reactivex.Single

// The repository's credential requests under the argument names the secondary-credential step
// passes them by: the phone number or email address, whether it is added as the account's primary
// (verified) credential, and the loading dialog shown while the request runs.

fun AppRepository.addMobileCredential(phone: String, primary: Boolean, manager: MessageDialog?): Single<UserCredential> =
    addMobileCredential(credential = phone, verify = primary, dialog = manager)

fun AppRepository.addEmailCredential(email: String, primary: Boolean, manager: MessageDialog?): Single<UserCredential> =
    addEmailCredential(credential = email, verify = primary, dialog = manager)
