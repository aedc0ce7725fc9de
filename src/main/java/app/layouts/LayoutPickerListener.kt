package app.layouts

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dorvono.peppersdk.model.view.Screens

/**
 * The developer panel's "Show Picker" button: lists the tenant's home layouts by id and puts the
 * chosen id into [input], where Apply stores it as the active layout. [kind] 1 is that picker.
 */
class LayoutPickerListener(
    @JvmField val layouts: List<*>,
    @JvmField val input: EditText,
    @JvmField val fragment: Fragment,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val ids = layouts.map { (it as Screens).id }
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle("Layouts")
                    .setItems(ids.toTypedArray()) { dialog, which ->
                        input.setText(ids[which])
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }
}
