/*
 * Row holder for the localization list, inflated with RvItemDebugLocalizationInflater; textWatcher
 * keeps whatever watcher the adapter last attached so the next bind can remove it.
 */
package app.bill.filter

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.databinding.RvItemDebugLocalizationBinding
import app.debug.FieldTextWatcher
import app.recycler.BaseViewHolder

class LocalizationFieldViewHolder(parent: ViewGroup) :
    BaseViewHolder<RvItemDebugLocalizationBinding>(parent, RvItemDebugLocalizationInflater.INFLATER) {
	val runtimeKeyView: TextView = binding.runtimeKeyTv
	val androidXmlKeyView: TextView = binding.androidXmlKeyTv
	val contentEditText: EditText = binding.contentEt
	var textWatcher: FieldTextWatcher? = null
}
