/*
 * Inflates the picker row's view binding. PickerViewHolder passes INSTANCE to its base class as
 * the inflate function.
 */
package locations.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RvItemLocationPickerBinding

class PickerBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RvItemLocationPickerBinding {

    companion object {

        val INSTANCE = PickerBindingInflater()
    }

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): RvItemLocationPickerBinding {
        return RvItemLocationPickerBinding.inflate(p1, p2, p3)
    }
}
