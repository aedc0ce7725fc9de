package app.debug

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.base.BaseViewHolder
import app.databinding.SwitchRowBinding

/** The row of an on/off flag in the debug settings: its name and switch. */
class SwitchViewHolder(parent: ViewGroup) :
    BaseViewHolder<SwitchRowBinding>(parent, SwitchInflater) {
    val nameView: TextView = binding.label
    val switchView: SwitchCompat = binding.toggle
}
