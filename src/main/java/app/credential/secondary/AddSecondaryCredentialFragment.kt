/*
 * Shows the sheet where the user enters an email or phone number, receives a code and types it in,
 * all driven by AddCredentialViewModel. onCreate copies the mode argument into the view model.
 * setupViews then styles the views, picks the input type and autofill hints by mode, wires the
 * buttons and subscribes to the view model's subjects. Those subscriptions move focus between the
 * two fields, enable submit only once a code is sent and no request runs, and hide resend during
 * the countdown. Dismissal ends resultSubject: it completes when confirmed is true and errors
 * otherwise.
 */
package app.credential.secondary

import app.base.BaseFragmentContract
import app.response.AppUtils
import app.databinding.SecondaryCredentialBinding

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.view.View

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.CompletableSubject

class AddSecondaryCredentialFragment : BaseFragment<AddSecondaryCredentialFragment, AddCredentialViewModel, SecondaryCredentialBinding>(), BaseFragmentContract, app.base.ErrorView {

    override val fragmentTag: String get() = TAG

    override fun getSelf(): BaseFragmentContract = this

    /** A failed request's message, as an error dialog over the sheet (skipped once it can no longer be shown). */
    override fun showError(message: String) {
        val dialog = app.maps.DialogFactory.create(app.dialog3.DialogType.DIALOG_REST_ERROR, null, null, message)
        try {
            dialog.show(childFragmentManager, "dialog")
        } catch (e: IllegalStateException) {
        }
    }

    /** The tag the sheet is shown under. */
    fun getDialogTag(): String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give mode 0 (email), as does a missing key, since Bundle.getInt
        // defaults to 0.
        requireViewModel().mode = arguments?.getInt("mode") ?: 0
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Observers of resultSubject see completion only if confirmed is true at this point; any
        // other dismissal, the cancel button included, arrives as an error.
        if (confirmed) resultSubject.onComplete()
        else resultSubject.onError(RuntimeException("Dismissed"))
    }

    /**
     * Decides at dismissal whether resultSubject completes or errors.
     */
    var confirmed = false
    /**
     * A CompletableSubject ends once, so only the first terminal event reaches its observers.
     */
    val resultSubject: CompletableSubject = CompletableSubject.create()
    var active = true

    /** The same flag as [active]: true until the first step change after the sheet attached. */
    var attached: Boolean
        get() = active
        set(value) {
            active = value
        }

    override fun dismissWithReason(reason: String) {
        // A detached fragment has no activity and skips the keyboard hiding; otherwise the
        // keyboard is hidden before the base dismissal.
        activity?.let { AppUtils.hideKeyboardFromActivity(it) }
        super.dismissWithReason(reason)
    }

    override fun setupViews() = with(binding) {
        colorizer.applyTextViewColors(credentialTitle)
        colorizer.applyTextViewColors(codeTitle)
        colorizer.applyProgressTint(credentialProgress)
        colorizer.applyProgressTint(codeProgress)
        colorizer.applyTextViewColors(credentialMessage)
        colorizer.applyTextViewColors(codeMessage)
        credentialLabel.setTextColor(colorizer.palette.textColor)
        codeLabel.setTextColor(colorizer.palette.textColor)
        credentialUnderline.setBackgroundTintList(ColorStateList.valueOf(colorizer.palette.accentColor))
        codeUnderline.setBackgroundTintList(ColorStateList.valueOf(colorizer.palette.accentColor))
        colorizer.applyEditTextColors(credentialInput)
        credentialInput.textSize = 18f
        codeInput.applyColors(colorizer)
        colorizer.applyButtonColors(cancelButton)
        colorizer.applyButtonColors(submitButton)
        container.setBackgroundColor(colorizer.palette.backgroundColor)
        colorizer.applyButtonColors(resendButton)


        // Null arguments match no branch, so the input type and autofill hints stay unchanged.
        when (arguments?.getInt("mode")) {
            0 -> {
                credentialInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                credentialInput.setAutofillHints("emailAddress")
                codeInput.setAutofillHints("emailOTPCode")
            }
            1 -> {
                credentialInput.inputType = InputType.TYPE_CLASS_PHONE
                credentialInput.setAutofillHints("phoneNumber")
                codeInput.setAutofillHints { setOf("smsOTPCode") }
            }
        }

        // The editor action submits the raw text; the view model normalizes and validates it.
        AppUtils.setOnEditorAction(credentialInput) {
            AppUtils.hideKeyboardFromActivity(requireActivity())
            requireViewModel().submitCredential(credentialInput.text.toString())
        }
        codeInput.setCallbackListener(object : app.otp.OtpCallbackListener {
            override fun onValueChanged(value: String) {}
            override fun onValueComplete(value: String) {
            AppUtils.hideKeyboardFromActivity(requireActivity())
                // A complete code is verified as the submit button verifies it.
                ActionClickListener(1, this@AddSecondaryCredentialFragment).onClick(codeInput)
            }
        })

        // Dismissing here leads to onDismiss, which errors resultSubject unless confirmed is
        // already true.
        cancelButton.setOnClickListener {
            dismiss()
        }

        submitButton.setOnClickListener {
            ActionClickListener(1, this@AddSecondaryCredentialFragment).onClick(it)
        }

        // Resend repeats the submission with the field's current text, which subscribes a new
        // countdown; the view model drops it while a request runs.
        resendButton.setOnClickListener {
            requireViewModel().submitCredential(credentialInput.text.toString())
        }

        // Gaining focus on the credential field also opens its keyboard through focusField.
        AppUtils.setOnFocusListener(credentialInput) {
            if (it) focusField(0, this@AddSecondaryCredentialFragment)
        }

        // The initial 0 focuses the credential field as soon as this subscribes; a sent code (1)
        // moves focus to the code field.
        addDisposable(
            requireViewModel()
                .codeSentSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        focusField(it, this@AddSecondaryCredentialFragment)
                    },
                    {
                        it.printStackTrace()
                    }
                )
        )
        // Both subjects have defaults, so this emits at once. For example, (loading false, sent 0)
        // disables submit, (false, 1) enables it, and (true, 1) disables it while a request runs.
        addDisposable(
            Observable.combineLatest(
                requireViewModel().loadingSubject,
                requireViewModel().codeSentSubject,
                BiFunction<Boolean, Int, Pair<Boolean, Int>> { t1, t2 ->
                    Pair(t1, t2)
                }
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        submitButton.isEnabled = it.second != 0 && !it.first
                    },
                    {
                        it.printStackTrace()
                    }
                )
        )
        addDisposable(
            requireViewModel()
                .countdownSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Resend stays hidden while the countdown is above 0 (60 down to 1) and
                        // shows at 0, which is also the starting value.
                        resendButton.visibility = if (it > 0) View.GONE else View.VISIBLE
                    },
                    {
                        it.printStackTrace()
                    }
                )
        )
    }

    companion object {
        private const val TAG: String = "AddSecondaryCredentialFragment"

        // Moves focus and the keyboard to the credential field (0) or the code field (1)
        fun focusField(
            mode: Int,
            fragment: AddSecondaryCredentialFragment
        ) {
            // Any mode other than 0 or 1 does nothing.
            when (mode) {
                0 -> {
                    fragment.binding.credentialInput.requestFocus()
                    AppUtils.showKeyboard(fragment.binding.credentialInput)
                }
                1 -> {
                    fragment.binding.codeInput.requestFocus()
                    AppUtils.showKeyboard(fragment.binding.codeInput)
                }
            }
        }
    }
}
