/*
 * Turns each suggestion in the backing list into a row, styles its label and spinner button
 * through the host fragment's UI decorator, and gives both controls click listeners for the row's
 * position. The listeners differ only in a last argument: 0 for the label, 1 for the button.
 */
package app.basket

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.elnono.tenants.tenantname.R

class SuggestionAdapter(
    @JvmField val items: ArrayList<Any?>,
    @JvmField val host: BasketFragment<*, *, *>,
    context: Context
) : ArrayAdapter<Any?>(context, R.layout.row_autocomplete, R.id.task_title, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The inherited view inflates row_autocomplete and puts the item's text into task_title.
        // The cast assumes the layout's root is a LinearLayout and throws otherwise.
        val view = super.getView(position, convertView, parent) as LinearLayout
        val label = view.findViewById<TextView>(R.id.task_title)
        host.getUiDecorator().styleLabel(label)
        val spinnerButton = view.findViewById<ImageButton>(R.id.spinner_button)
        host.getUiDecorator().styleButton(spinnerButton)

        // Listeners are set on every bind, so a recycled row never keeps a listener that points at
        // the position it showed before.
        label.setOnClickListener(SuggestionClickListener(this, position, 0))
        spinnerButton.setOnClickListener(SuggestionClickListener(this, position, 1))

        return view
    }
}
