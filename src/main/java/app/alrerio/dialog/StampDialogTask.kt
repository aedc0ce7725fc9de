/*
 * Runs one of several deferred actions chosen by kind, using three untyped arguments whose meaning
 * depends on that kind. Kind 0 posts a mode transition, kind 1 builds a notification channel, kind
 * 2 fails a lazily obtained subject, kind 3 opens HTML in BrowserActivity, and any other kind
 * moves focus back in an OTP input. Kind 1 returns the channel, the last kind returns a Boolean,
 * and the rest return Unit.
 */
package app.alrerio.dialog

import app.actions.OrderCoordinator
import app.checkin.NotificationType
import app.checkout3.ErrorMapper
import app.transition.StampDialogHelper
import app.util3.AppUtils
import android.app.NotificationChannel
import android.content.Intent
import android.text.Editable
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.elnono.base.data.errors.RetryCanceledException
import com.elnono.otp_input.OTPInputView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity
import io.reactivex.subjects.PublishSubject

class StampDialogTask(val primary: Any?, val secondary: Any?, val tertiary: Any?, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        val value = Unit
        when(kind) {
            0 -> {
                val dialog = primary as AlreRioAwardDialog
                val binding = dialog.getBinding()
                val mode: BootScreen = secondary as BootScreen
                val lastMode: BootScreen = tertiary as BootScreen
                // Posting queues the transition on the view's message queue, so it runs after the
                // current UI-thread work instead of immediately.
                binding.modesContainer.post(StampDialogHelper(mode, lastMode, dialog, 2))
            }

    1 -> {
        val channelConfig: NotificationType = tertiary as NotificationType
        val channelId: String? = primary as String?
        val channelName: String? = secondary as String?
        return NotificationChannel(channelId, channelName, channelConfig.notificationImportance)
    }
            2 -> {
                val subject: PublishSubject<Any> = (tertiary as Lazy<PublishSubject<Any>>).value
        val error: Throwable = primary as Throwable
        val message: String? = error.message
        // The error's own message is used first; only a null message falls back to the generic
        // retry string.
        val text: String = message ?: (secondary as ErrorMapper).context.getString(R.string.ssm_an_error_has_occurred_please_try_again)
        // The original error is kept as the cause of the RetryCanceledException.
        subject.onError(RetryCanceledException(text, error))
    }
            3 -> {
                val navigator = (primary as OrderCoordinator).navigator
                val htmlContent = tertiary as String
                val context = navigator.activity
                val intent = Intent(context, BrowserActivity::class.java)
                // The title may be null, and the HTML itself is passed in the extra, not a URL.
                intent.putExtra("EXTRA_SCREEN_TITLE", secondary as String?)
                intent.putExtra("EXTRA_HTML_CONTENT", htmlContent)
                context.startActivity(intent)
            }

            else -> {
                val text: Editable? = (primary as TextInputEditText).text
                // True is returned only for a null or blank field, after trying to focus the edit
                // text of the layout that nextFocusLeftId names inside the OTP view. A missing
                // layout or edit text skips the focus step, and a field with text returns false.
                if (text == null || text.isBlank()) {
                    // Move focus to the field on the left when this one is empty
                    val nextFocusLeftId: Int = (tertiary as TextInputLayout).nextFocusLeftId

                    val textInputLayout: TextInputLayout? = (secondary as OTPInputView).findViewById(nextFocusLeftId)
                    if (textInputLayout != null) {
                        val editText: EditText? = textInputLayout.editText
                        if (editText != null) {
                            AppUtils.focus(editText)
                        }
                    }
                    return true
                }
                return false

            }
        }

        return value
    }
}
