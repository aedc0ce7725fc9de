package app.response

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import input.EmailEntryListener
import io.reactivex.functions.Consumer

/**
 * Shows a dialog that asks for one line of text ([InputDialog]), for example the address the
 * order screen resends a receipt to (OrderActionCallback 1). The texts are the dialog's title
 * ([context]), [message], the field's prefilled text ([editText]), its [hintText], the [errorText]
 * shown under it when the entry is not valid and the two buttons. [inputFilters] are the field's
 * autofill hints ("emailAddress" makes it an e-mail field that only takes a valid address). A valid
 * entry goes to [onClickListener] and closes the dialog. [OnDismissListener] is an error consumer
 * (OrderActionCallback's ComponentDispatcher(1) takes a Throwable); the dialog hands it nothing.
 */
@Suppress("LocalVariableName")
fun AppUtils.Companion.showInputDialog(
    context: String,
    message: String,
    positiveButton: String,
    editText: String?,
    inputFilters: Array<String>,
    hintText: String,
    errorText: String,
    onClickListener: EmailEntryListener,
    OnDismissListener: Consumer<Any>?,
    negativeButton: String,
): InputDialog {
    val dialog = InputDialog()
    dialog.arguments = Bundle().apply {
        putString(InputDialog.ARG_TITLE, context)
        putString(InputDialog.ARG_MESSAGE, message)
        putString(InputDialog.ARG_POSITIVE, positiveButton)
        putString(InputDialog.ARG_NEGATIVE, negativeButton)
        putString(InputDialog.ARG_TEXT, editText)
        putStringArray(InputDialog.ARG_HINTS, inputFilters)
        putString(InputDialog.ARG_HINT_TEXT, hintText)
        putString(InputDialog.ARG_ERROR_TEXT, errorText)
    }
    dialog.resultListener = onClickListener
    dialog.dismissListener = OnDismissListener
    return dialog
}

/**
 * The dialog of [showInputDialog]: a title, a message and one text field between a cancel and a
 * confirm button. Confirm checks the entry first: an e-mail field (autofill hint "emailAddress")
 * needs a valid address, any other field some text; an entry that fails keeps the dialog open and
 * shows the error text on the field. The listeners are not kept across recreation, so a recreated
 * dialog closes itself.
 */
class InputDialog : DialogFragment() {

    var resultListener: EmailEntryListener? = null
    var dismissListener: Consumer<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (resultListener == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val hints = args.getStringArray(ARG_HINTS) ?: emptyArray()
        val isEmail = View.AUTOFILL_HINT_EMAIL_ADDRESS in hints
        val field = EditText(requireContext())
        field.setSingleLine()
        field.inputType = if (isEmail) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            InputType.TYPE_CLASS_TEXT
        }
        if (Build.VERSION.SDK_INT >= 26 && hints.isNotEmpty()) field.setAutofillHints(*hints)
        field.hint = args.getString(ARG_HINT_TEXT)
        // Only the first creation takes the prefilled text; later the field restores what was typed.
        if (savedInstanceState == null) field.setText(args.getString(ARG_TEXT))

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .setView(field)
            .setPositiveButton(args.getString(ARG_POSITIVE), null)
            .setNegativeButton(args.getString(ARG_NEGATIVE), null)
            .create()
        // The confirm button is wired after show, so a failed check does not close the dialog.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val text = field.text.toString().trim()
                val valid = if (isEmail) Patterns.EMAIL_ADDRESS.matcher(text).matches() else text.isNotEmpty()
                if (valid) {
                    resultListener?.onResult(text)
                    dismiss()
                } else {
                    field.error = args.getString(ARG_ERROR_TEXT)
                }
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {
        const val ARG_TITLE = "input_dialog_title"
        const val ARG_MESSAGE = "input_dialog_message"
        const val ARG_POSITIVE = "input_dialog_positive"
        const val ARG_NEGATIVE = "input_dialog_negative"
        const val ARG_TEXT = "input_dialog_text"
        const val ARG_HINTS = "input_dialog_hints"
        const val ARG_HINT_TEXT = "input_dialog_hint_text"
        const val ARG_ERROR_TEXT = "input_dialog_error_text"
    }
}
