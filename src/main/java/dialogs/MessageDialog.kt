package dialogs

import androidx.fragment.app.FragmentManager
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import app.maps.DialogFactory

/** The looks a [MessageDialog] can take; each is shown as the app's dialog of that [type]. */
enum class DialogStyle(val type: DialogType) {
    /** A plain message: optional picture, title, body and up to two buttons. */
    DIALOG_MESSAGE(DialogType.DIALOG_GENERIC_MESSAGE)
}

/**
 * A message dialog driven by Kotlin callbacks: the app's CustomDialogFragment, whose first button
 * is the positive one and second the negative one. Pressing either button closes the dialog and
 * then runs its callback. A button whose text is not set keeps the dialog type's own text (the
 * negative one stays hidden when the type has none), so set [negativeText] to offer a way out.
 */
class MessageDialog private constructor(val fragment: CustomDialogFragment) {

    var positiveText: String?
        get() = fragment.buttonOneText
        set(value) {
            fragment.buttonOneText = value
        }

    var negativeText: String?
        get() = fragment.buttonTwoText
        set(value) {
            fragment.buttonTwoText = value
        }

    var onPositive: (() -> Unit)? = null
        set(value) {
            field = value
            fragment.buttonOneListener = android.view.View.OnClickListener {
                fragment.dismissAllowingStateLoss()
                value?.invoke()
            }
        }

    var onNegative: (() -> Unit)? = null
        set(value) {
            field = value
            fragment.buttonTwoListener = android.view.View.OnClickListener {
                fragment.dismissAllowingStateLoss()
                value?.invoke()
            }
        }

    /** Shows the dialog; throws IllegalStateException once the manager has saved its state. */
    fun show(manager: FragmentManager, tag: String?) {
        fragment.show(manager, tag)
    }

    companion object {
        /** A dialog of [style] with an optional picture, title and message (null: the type's own). */
        @JvmStatic
        fun newInstance(style: DialogStyle, imageUrl: String?, title: CharSequence?, message: CharSequence?): MessageDialog =
            MessageDialog(DialogFactory.create(style.type, imageUrl, title, message))
    }
}
