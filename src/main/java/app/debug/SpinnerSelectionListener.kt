package app.debug

import android.view.View
import android.widget.AdapterView
import options.EnumOption

/**
 * The picker of an enum flag's row: the chosen option becomes the row's value; the first entry
 * ("*Not Set*") has no option and clears it.
 */
class SpinnerSelectionListener(
    val formState: FormState<*>,
    val options: List<SpinnerOption>
) : AdapterView.OnItemSelectedListener {
    @Suppress("UNCHECKED_CAST")
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        (formState as FormState<EnumOption?>).onValueChanged(options[position].option)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // The spinner always keeps a selection; the row keeps its value.
    }
}
