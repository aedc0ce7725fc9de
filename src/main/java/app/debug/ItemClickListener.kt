package app.debug

import android.view.View

/**
 * A tap on a Boolean flag's row: the row's value flips from [isEnabled] and the row is bound
 * again, so its switch shows the new value.
 */
class ItemClickListener(
    val formState: FormState<*>,
    val isEnabled: Boolean,
    val adapter: FieldListAdapter,
    val position: Int
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        (formState as FormState<Boolean?>).onValueChanged(!isEnabled)
        adapter.notifyItemChanged(position)
    }
}
