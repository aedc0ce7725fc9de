/*
 * Row holder for a label and number input, which also keeps the attached watcher so a rebind can
 * detach it first.
 */
package app.debug

import app.base.BaseViewHolder
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.databinding.EditTextRowBinding

class FieldViewHolder(parent: ViewGroup)
    : BaseViewHolder<EditTextRowBinding>(parent, FieldInflater) {
    val fieldNameView: TextView = binding.label
    val fieldValueView: EditText = binding.input
    var watcher: FieldTextWatcher? = null

}
