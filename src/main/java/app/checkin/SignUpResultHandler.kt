/*
 * Runs one of five sign-in and sign-up follow-ups for a stored credential, picked by caseIndex.
 * Case 0 maps an error whose message contains "pending", in any case, to a
 * SignUpError.PendingAccount error Single. Case 1 shows the pending-account dialog on a
 * LoginFragment, and the dialog's first button runs case 3 to open SignUpActivity. Case 2 and the
 * default show the reset-password message for a phone or email credential, on a LoginFragment or a
 * ForgotPasswordFragment.
 */
package app.checkin

import android.view.View
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity
import com.elnono.tenants.tenantname.managers.SignUpManager.SignUpError
import auth.login.Credential
import auth.login.EmailCredential
import auth.login.PhoneCredential
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import io.reactivex.Single
import app.fragments.LoginFragment
import app.ui.base4.ForgotPasswordFragment

class SignUpResultHandler(
    private val credential: Credential,
    private val caseIndex: Int
) : (Any) -> Any {
    override fun invoke(param: Any): Any {
        return when (caseIndex) {
            0 -> {
                param as Throwable
                // An error with a null message is re-emitted unchanged.
                return if (param.message?.contains("pending", ignoreCase = true) == true) {
                    Single.error<Any>(SignUpError.PendingAccount(credential))
                } else {
                    Single.error<Any>(param)
                }
            }
            1 -> {
                param as LoginFragment
                val dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_PENDING_ACCOUNT, null, null, null)
                // The listener builds a fresh handler in case 3 with the same credential and
                // fragment.
                dialog.buttonOneListener = View.OnClickListener { SignUpResultHandler(credential, 3).invoke(param) }
                // show throws IllegalStateException once the fragment manager can't take a
                // transaction, such as after state is saved. The exception is swallowed and no
                // dialog appears.
                try {
                    dialog.show(param.childFragmentManager, "dialog")
                } catch (e: IllegalStateException) {
                    // The dialog is skipped when it can no longer be shown.
                }
                Unit
            }
            2 -> {
                param as LoginFragment
                // A credential that is neither phone nor email shows no message.
                when (credential) {
                    is PhoneCredential -> {
                        param.showMessage(param.getString(R.string.sign_in_message_phone_reset_password_sent))
                    }
                    is EmailCredential -> {
                        param.showMessage(param.getString(R.string.sign_in_message_email_reset_password_sent))
                    }
                    else -> Unit
                }
            }
            3 -> {
                param as LoginFragment
                SignUpActivity.start(param.navigationCallback.activity, credential)
                Unit
            }
            else -> {
                // This branch mirrors case 2 but goes through showDialog on the forgot-password
                // screen.
                param as ForgotPasswordFragment
                when (credential) {
                    is PhoneCredential -> {
                        param.showDialog(param.getString(R.string.sign_in_message_phone_reset_password_sent))
                    }
                    is EmailCredential -> {
                        param.showDialog(param.getString(R.string.sign_in_message_email_reset_password_sent))
                    }
                    else -> Unit
                }
            }
        }
    }

}
