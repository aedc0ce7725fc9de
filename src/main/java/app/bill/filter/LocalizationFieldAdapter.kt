/*
 * Shows DebugLocalizationField items as rows whose value can be edited. onBindViewHolder fills the
 * two key labels and the value text. It then swaps the row's text watcher for a new
 * FieldTextWatcher built around the bound field, so only a watcher for the current field stays
 * attached.
 */
package app.bill.filter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionHandler
import app.debug.FieldTextWatcher
import app.recycler.BaseListAdapter
import app.recycler.BaseViewHolder

class LocalizationFieldAdapter :
    BaseListAdapter<DebugLocalizationField, BaseViewHolder<*>>() {
	/** Shows [items] in place of the current list. */
	fun setItems(items: List<DebugLocalizationField>) = submitList(items)

	override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

	override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
		holder as LocalizationFieldViewHolder
		val itemView = getItem(position)
		holder.runtimeKeyView.text = itemView.key
		holder.androidXmlKeyView.text = itemView.xmlKey
		// Removed before setText, so the old watcher does not see the new text as an edit to the
		// row's previous field.
		holder.textWatcher?.let { holder.contentEditText.removeTextChangedListener(it) }

		val contentEditText = holder.contentEditText
		contentEditText.setText(itemView.value)
		val textWatcher = FieldTextWatcher(1, ActionHandler(5, itemView))
		holder.textWatcher?.let { contentEditText.removeTextChangedListener(it) }
		contentEditText.addTextChangedListener(textWatcher)
		holder.textWatcher = textWatcher
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
		LocalizationFieldViewHolder(parent)
}
