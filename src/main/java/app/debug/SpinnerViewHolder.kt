/*
 * Row holder exposing the label and spinner from a binding that SpinnerItemInflater builds.
 */
package app.debug

import app.base.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import app.databinding.SpinnerRowBinding

class SpinnerViewHolder(parent: ViewGroup) :
    BaseViewHolder<SpinnerRowBinding>(parent, SpinnerItemInflater) {
    val nameView: TextView = binding.label
    val spinnerView: AppCompatSpinner = binding.spinner
}
