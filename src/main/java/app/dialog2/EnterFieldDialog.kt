/*
 * Shows a single-field entry dialog whose texts, hint, prefilled value and autofill hints are read
 * from fragment arguments in setupViews. The first button validates the entry, and so does the
 * keyboard's Done action, which is routed to that button. A blank entry shows errorText on the
 * input layout; otherwise the text goes to sink and the dialog closes. The second button runs
 * button2, if set, and then dismisses. resourceManager and sink are lateinit and must be assigned
 * before setupViews runs or before a click.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.analytics.ResourceManager
import app.components.ComponentDispatcher
import app.databinding.EnterFieldBinding
import app.response.AppUtils
import buttons.DialogButton

/**
 * Dialog with one text field and up to two buttons. All texts, the hint and the autofill hints
 * come from the fragment arguments, and a non-blank entry goes to sink.
 */
class EnterFieldDialog : HiltFragmentTagged<EnterFieldBinding>() {

    companion object {
        private const val ERROR_TEXT = "errorText"
        private const val TITLE = "title"
        private const val BODY = "body"
        private const val INPUT_HINT = "inputHint"
        private const val INPUT_TEXT = "inputText"
        private const val INPUT_AUTOFILL_HINTS = "inputAutofillHints"
        private const val BUTTON_1_TEXT = "button1Text"
        private const val BUTTON_2_TEXT = "button2Text"
    }

    override val dialogTag: String = "EnterFieldDialogFragment"

    lateinit var resourceManager: ResourceManager
    lateinit var uiDecoratorHolder: ComponentDispatcher
    lateinit var sink: ResultSink

    /** What the second button does before the dialog closes; null only closes it. */
    var button2: DialogButton? = null

    override val wideLayout: Boolean = true

    override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, EnterFieldBinding> =
        EnterFieldBinding::inflate

    /**
     * Hides the keyboard that setupViews opened, so it doesn't linger once the dialog stops; this
     * runs only while an activity is attached.
     */
    override fun onStop() {
        activity?.let { AppUtils.hideKeyboardFromActivity(it) }
        super.onStop()
    }

    override fun setupViews() {
        with(binding) {
            uiDecorator.applyTextSecondaryColors(titleText)
            uiDecorator.applyTextViewColors(bodyText)
            uiDecorator.applyButtonColors(firstButton)
            uiDecorator.applyPepperButtonColors(secondButton)
            uiDecorator.applyInputLayoutColors(inputLayout)
        }

        val alertIcon = resourceManager.getMipmapDrawable("alert_background")

        binding.alertImage.setImageDrawable(alertIcon)
        AppUtils.setVisible(binding.alertImage, alertIcon != null)

        val errorText = arguments?.getString(ERROR_TEXT)

        with(binding) {
            // Visibility follows whether the key is present, not what it holds, so a TITLE mapped
            // to an empty string still shows an empty title view.
            AppUtils.setVisible(titleText, arguments?.containsKey(TITLE) == true)
            titleText.text = arguments?.getString(TITLE)

            AppUtils.setVisible(bodyText, arguments?.containsKey(BODY) == true)
            bodyText.text = arguments?.getString(BODY)

            inputLayout.hint = arguments?.getString(INPUT_HINT)

            inputField.setText(arguments?.getString(INPUT_TEXT))

            val hints = arguments?.getStringArray(INPUT_AUTOFILL_HINTS)
            // An empty array is skipped, so setAutofillHints is only called with at least one
            // hint.
            if (hints != null && hints.isNotEmpty()) {
                inputField.setAutofillHints(*hints)
            }

            inputField.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        firstButton.performClick()
                        true
                    }

                    else -> false
                }
            }

            firstButton.text = arguments?.getString(BUTTON_1_TEXT)
            secondButton.text = arguments?.getString(BUTTON_2_TEXT)
            // The second button hides when BUTTON_2_TEXT is absent or blank, which turns the
            // dialog into a one-button dialog.
            AppUtils.setVisible(secondButton, !secondButton.text.isNullOrBlank())

            inputField.requestFocus()
            // The cursor moves to the end of the prefilled text once the keyboard is shown; for
            // example, prefilled "abc" puts it at index 3.
            AppUtils.showKeyboard(inputField) {
                inputField.setSelection(inputField.length())
            }

            firstButton.setOnClickListener {
                val value = inputField.text?.toString()
                // Whitespace-only input such as "  " counts as blank and is rejected, while
                // accepted text reaches sink untrimmed.
                if (value.isNullOrBlank()) {
                    inputLayout.error = errorText
                } else {
                    sink.onResult(value)
                    // dismissAllowingStateLoss still closes the dialog after the fragment's state
                    // has been saved, unlike the plain dismiss on the second button.
                    dismissAllowingStateLoss()
                }
            }

            secondButton.setOnClickListener {
                button2?.onClick()
                dismiss()
            }
        }
    }
}
