/*
 * Screen where the user enters the reset code sent to their credential together with a new
 * password. onCreate reads a Credential2 from the arguments or saved state, stores it on the
 * presenter and starts a request built on the instance id; with no credential it navigates back.
 * setupViews needs that credential for the highlighted message and the autofill hints, and then
 * wires the editor action and the submit button. submitResetCode validates the code and the
 * password, then chains the reset request onto the instance id. onSaveInstanceState writes the
 * credential under the same "credential" key that onCreate reads.
 */
package app.resetpassword

import account.support.ContactMethod
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.actions.ScreenActionHandler
import app.base.BaseFragmentContract
import app.bill.mapping.RxAdapter
import app.checkin.AntiFraudAction
import app.checkin.DispatchingCallback
import app.checkin.RxConsumer
import app.coroutines.ClickHandler
import app.dialog3.DialogType
import app.maps.DialogFactory
import app.response.AppUtils
import app.rx.RxAction
import app.text.NamedValue
import auth.login.Credential2
import com.elnono.tenants.tenantname.databinding.FragmentResetPasswordBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.credential.secondary.getInstanceId

class ResetPasswordFragment :
    BaseFragment<ResetPasswordFragment, ResetPasswordViewModel, FragmentResetPasswordBinding>(),
    BaseFragmentContract {

    override val self: ResetPasswordFragment = this

    /**
     * Computed once, on first access, by LongPressData kind 1 with this fragment.
     */
    override val activityTitle: String by lazy(LongPressData(this, 1))

    override val screenName: String = "fragPasswordReset"

    override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentResetPasswordBinding {
        return ResetPasswordBindingFactory
    }

    fun submitResetCode() {
        val viewModel = presenter
        val currentData = binding.otpInputView.currentData
        val text = binding.editText.getText()
        val str = text?.toString() ?: ""

        // A blank or whitespace-only code stops here and runs ScreenActionHandler 25 on the view;
        // the password is checked only after the code passes.
        if (currentData.isBlank()) {
            viewModel.runOnView(ScreenActionHandler(25))
            return
        }

        // The password check goes through credentialUtils.isNotBlank; a failing value shows the
        // password error dialog through ResetPasswordCallbacks 1.
        if (!viewModel.credentialUtils.isNotBlank(str)) {
            viewModel.runOnView(ResetPasswordCallbacks(1))
            return
        }

        // The instance id is fetched first, then flat-mapped into the reset request built from the
        // password and the code. Subscribing logs the start event; success runs screen action 26
        // and the anti-fraud step, and an error runs action 27. The final handlers then restore
        // flow state (handler 0) or turn the error into a message (handler 3), and the
        // subscription is kept in the presenter's disposables.
        viewModel.disposables.add(
            viewModel.instanceIdManager.getInstanceId()
                .flatMap(RxAdapter(22, PasswordResetRequest(viewModel, str, currentData)) as io.reactivex.functions.Function<String, io.reactivex.SingleSource<Any>>)
                .doOnSubscribe(RxAdapter(23, ResetPasswordCallbacks(2)))
                .doOnSuccess(RxAdapter(14, ScreenActionHandler(26)))
                .doOnError(RxAdapter(15, ScreenActionHandler(27)))
                .doOnSuccess(RxConsumer(1, AntiFraudAction(viewModel.antiFraudManager, 4)))
                .subscribe(
                    RxAdapter(20, ResetPasswordResultHandler(viewModel, 0)),
                    RxAdapter(21, ResetPasswordResultHandler(viewModel, 3))
                )
        )
    }

    fun showErrorDialog(buildChannel: BuildChannel) {
        // Only BuildChannel.PASSWORD passes a message string; any other channel shows the dialog
        // with a null message.
        val dialog = DialogFactory.createDialog(
            DialogType.DIALOG_FORM_INCOMPLETE, null, null,
            if (buildChannel == BuildChannel.PASSWORD) resourceManager.getString(2131952714) else null
        )
        val fragmentManager = childFragmentManager
        try {
            dialog.show(fragmentManager, "dialog")
        } catch (e: IllegalStateException) {
            // The dialog is not shown when the fragment manager rejects it
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Arguments take precedence over the saved bundle, and both are searched under the
        // "credential" key.
        val state = arguments ?: bundle
        if (state != null) {
            val credential2 = BundleCompat.getParcelable(state, "credential", Credential2::class.java)
            if (credential2 != null) {
                val viewModel = presenter
                viewModel.credential = credential2
                // The credential is stored on the presenter before the request starts, because
                // setupViews and onSaveInstanceState read it from there; loading runs screen
                // actions 28 and 29, and errors go to handler 1.
                val disposable = viewModel.instanceIdManager.getInstanceId()
                    .flatMapCompletable(RxAdapter(16, DispatchingCallback(viewModel, 22, credential2)) as io.reactivex.functions.Function<String, io.reactivex.CompletableSource>)
                    .doOnSubscribe(RxAdapter(17, ScreenActionHandler(28)))
                    .doOnComplete(RxAction(19))
                    .doOnError(RxAdapter(18, ScreenActionHandler(29)))
                    .subscribe(RxAction(20), RxAdapter(19, ResetPasswordResultHandler(viewModel, 1)))
                viewModel.disposables.add(disposable)
                // Returning here skips the back navigation below, which runs only when neither
                // bundle holds a credential.
                return
            }
        }
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // On recreation without arguments, onCreate reads the credential back from this key.
        bundle.putParcelable("credential", presenter.credential as Parcelable)
    }

    override fun setupViews() {
        val pepperUiDecorator = uiDecorator
        binding.otpInputView.applyTo(pepperUiDecorator)
        pepperUiDecorator.applyTextViewColors(binding.textView)
        pepperUiDecorator.applyInputLayoutColors(binding.inputLayout)
        pepperUiDecorator.applyEditTextColors(binding.editText)
        pepperUiDecorator.applyButtonColors(binding.button)

        val credential2 = presenter.credential

        val spannableStringBuilder = SpannableStringBuilder()
        val displayCredential = credential2.getDisplayCredential()
        val string = resourceManager.getString(2131952890, NamedValue("credential", displayCredential))

        spannableStringBuilder.append(string)

        // Highlight the credential inside the message
        val index = string.indexOf(displayCredential)
        // The spans are applied only if the formatted string contains the display credential
        // verbatim; for a credential 15 characters long starting at index 10, the style and 1.3x
        // size spans cover 10 up to 25, end exclusive.
        if (index != -1) {
            spannableStringBuilder.setSpan(StyleSpan(1), index, displayCredential.length + index, 33)
            spannableStringBuilder.setSpan(RelativeSizeSpan(1.3f), index, displayCredential.length + index, 33)
        }

        binding.textView.setText(SpannedString(spannableStringBuilder))

        // Once the code is filled, focus moves on to the password input layout.
        binding.otpInputView.setNextStepId(binding.inputLayout.getId())

        // Email credentials get the email OTP autofill hint, and every other contact method gets
        // the SMS code hint for each box (ResetPasswordCallbacks kind 18).
        if (credential2.getContactMethod() == ContactMethod.EMAIL) {
            binding.otpInputView.setAutofillHints("emailOTPCode")
        } else {
            @Suppress("UNCHECKED_CAST")
            binding.otpInputView.setAutofillHints { ResetPasswordCallbacks(18).invoke(it) as Set<String> }
        }

        // The editor action on the password field is handled by LongPressData kind 0, and the
        // button click by ClickHandler 21.
        AppUtils.setOnEditorAction(binding.editText, LongPressData(this, 0))
        binding.button.setOnClickListener(ClickHandler(21, this))

        // Focusing waits until the fragment lifecycle is resumed, so the first empty code box gets
        // focus once the screen is visible; the coroutine belongs to the view lifecycle scope and
        // ends with the view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            lifecycle.withResumed {
                binding.otpInputView.focusFirstEmptyField()
            }
        }
    }
}
