/*
 * Bottom sheet that asks for a single text value, configured entirely from fragment arguments, and
 * reports the outcome to listener. Pressing the button or the editor action validates the text,
 * calls onResult and dismisses; cancelling or dismissing without a submit calls onDismiss instead.
 * callbackNotified makes sure the listener hears at most one of these per sheet, even though
 * dismissing also runs the onDismiss override. The keyboard is raised on resume and hidden on
 * stop.
 */
package app.dialog2

import android.content.DialogInterface
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coroutines.ClickHandler
import app.debug.FieldTextWatcher
import app.response.AppUtils
import app.response.showKeyboard
import app.ui2.EditorActionListener
import com.elnono.tenants.tenantname.databinding.FragmentEnterFieldSheetBinding

class EnterFieldBottomSheetDialogFragment : BaseBottomSheetDialogFragment<FragmentEnterFieldSheetBinding>() {

    override val screenName: String = "EnterFieldBottomSheetDialogFragment"

    var listener: ResultCallback? = null

    /**
     * Set after onResult and before dismiss(), so the onDismiss override that dismiss() triggers
     * reports nothing more; a cancel sets it too, so the dismiss that follows stays quiet.
     */
    var callbackNotified = false

    /** Set once a value was submitted: the same flag as [callbackNotified]. */
    var submitted: Boolean
        get() = callbackNotified
        set(value) { callbackNotified = value }

    override fun setupViews() {
        // With error_text present, blank input is rejected and this message is shown; without it,
        // any text, including blank, is accepted.
        val errorText = arguments?.getString("error_text")

        uiDecorator.applyTextSecondaryColors(binding.titleView)
        uiDecorator.applyButtonColors(binding.button)
        uiDecorator.applyInputLayoutColors(binding.inputLayout)
        uiDecorator.applyEditTextColors(binding.input)

        // The title is shown only when the arguments contain a "title" key.
        AppUtils.setVisibleOrGone(binding.titleView, arguments?.containsKey("title") == true)
        binding.titleView.text = arguments?.getString("title")
        binding.inputLayout.hint = arguments?.getString("hint")
        binding.input.setText(arguments?.getString("text"))
        // The editor action clicks the button, so it passes through the same validation as a tap.
        binding.input.setOnEditorActionListener(EditorActionListener(1, Runnable {
            binding.button.performClick()
        }))
        binding.button.setText(arguments?.getString("buttonText"))

        // Multiline mode allows up to 10 visible lines and sentence capitalisation; otherwise the
        // layout's own input settings stay.
        if (arguments?.getBoolean("multiline") == true) {
            binding.input.isSingleLine = false
            binding.input.maxLines = 10
            binding.input.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }

        // Any edit clears an error shown by a rejected submit.
        binding.input.addTextChangedListener(FieldTextWatcher(3) { _: String ->
            binding.inputLayout.error = null
        })

        binding.button.setOnClickListener(ClickHandler(8) { _: View ->
            val text = binding.input.text.toString()
            if (errorText != null && text.isBlank()) {
                binding.inputLayout.error = errorText
            } else {
                listener?.onResult(text)
                callbackNotified = true
                dismiss()
            }
        })

        // Puts the cursor after any prefilled text; with no text the selection is 0.
        binding.input.setSelection(binding.input.text?.length ?: 0)
    }

    override fun createBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, FragmentEnterFieldSheetBinding> {
        return FragmentEnterFieldSheetBinding::inflate
    }

    /**
     * A cancel is reported here; the dismiss callback that normally follows then finds the flag
     * set and skips a second onDismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        if (!callbackNotified) {
            listener?.onDismiss()
            callbackNotified = true
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (!callbackNotified) {
            listener?.onDismiss()
            callbackNotified = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting delays showKeyboard until the view has been processed by the message queue,
        // after resume finishes.
        binding.input.post {
            binding.input.showKeyboard()
        }
    }

    /**
     * The keyboard is hidden before super.onStop so it does not stay open over the next screen.
     */
    override fun onStop() {
        activity?.let { AppUtils.hideKeyboardFromActivity(it) }
        super.onStop()
    }
}
