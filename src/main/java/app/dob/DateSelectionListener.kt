package app.dob

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/**
 * R8 lambda group of the date pickers' OK listeners. Kind 1 (the Google sign-in profile form,
 * app.signin.ClickHandler kind 0) hands the picked day, UTC milliseconds at midnight, to
 * [target] (ValueSinkLambda kind 1, which stores it as the birth date).
 */
class DateSelectionListener(
    @JvmField val target: (Any?) -> Any?,
    @JvmField val kind: Int,
) : MaterialPickerOnPositiveButtonClickListener<Long> {

    override fun onPositiveButtonClick(selection: Long?) {
        when (kind) {
            1 -> target.invoke(selection)
            else -> target.invoke(selection)
        }
    }
}
