/*
 * Shows a list of FormState entries as editable rows, with one of three row kinds chosen by the
 * class of the entry's flag: a switch for Boolean, a number field for Int, and a spinner for
 * EnumOption subclasses. getItemViewType maps the class to a code, onCreateViewHolder turns that
 * code into a holder, and onBindViewHolder fills the holder and attaches listeners that are given
 * the FormState. Holders are reused across positions, so binding resets the listeners and enabled
 * state left by an earlier row.
 */
package app.debug

import app.base.BaseViewHolder
import android.view.ViewGroup
import android.widget.ArrayAdapter
import adapters.BaseListAdapter
import app.flags.FeatureFlag
import app.flags.FeatureFlags
import kotlin.reflect.full.isSubclassOf
import options.EnumOption

class FieldListAdapter : BaseListAdapter<FormState<*>, BaseViewHolder<*>>() {
    override fun getItemId(position: Int): Long {
        val formState = getItem(position)
        return formState.hashCode().toLong()
    }

    /**
     * The codes 0, 1 and 2 must match the ones onCreateViewHolder handles. Any flag class other
     * than these three makes the list throw.
     */
    override fun getItemViewType(position: Int): Int {
        val formState = getItem(position)
        return when (formState.flag.classKey) {
            Boolean::class -> {
                0
            }

            Int::class -> {
                1
            }

            else -> {
                if (formState.flag.classKey.isSubclassOf(EnumOption::class)) {
                    2
                } else {
                    throw IllegalArgumentException("Unsupported type")
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val vh = holder
        val formState = getItem(position)

        when (vh) {
            is app.debug.SwitchViewHolder -> {
                vh.nameView.text = formState.flag.name
                // A null or non-Boolean value shows as unchecked.
                val isEnabled = formState.value as? Boolean ?: false
                vh.switchView.isChecked = isEnabled

                // Custom tap handling for whole item
                vh.itemView.setOnClickListener(
                    app.debug.ItemClickListener(
                        formState,
                        isEnabled,
                        this,
                        position
                    )
                )

                // GPay can't be toggled while it is off and has no override
                vh.switchView.isEnabled = true
                // The switch is re-enabled before this check because a recycled holder may still
                // be disabled from this flag's row. Only this flag, with no override and a value
                // of false, loses item clicks and the switch.
                if (formState.flag == FeatureFlag.GPAY_ENABLED && !FeatureFlags.hasOverride(formState.flag) && formState.value == false) {
                    vh.itemView.setOnClickListener(null)
                    vh.switchView.isEnabled = false
                }
            }

            is app.debug.FieldViewHolder -> {
                vh.fieldNameView.text = formState.flag.name
                // A null or non-Int value shows as 0.
                val fieldEnabled = formState.value as? Int ?: 0
                // The old watcher is detached before setText so the new text is not pushed into
                // the FormState of the row this holder showed before.
                vh.watcher?.let { vh.fieldValueView.removeTextChangedListener(it) }
                vh.fieldValueView.setText(fieldEnabled.toString())
                vh.watcher?.let {
                    vh.fieldValueView.removeTextChangedListener(it)
                }
                // Text that does not parse as an Int, such as "" or "-", leaves the state
                // unchanged. Text such as "42" calls onValueChanged(42).
                val callback: (String) -> Unit = { s ->
                    s.toIntOrNull()?.let { parsed ->
                        (formState as app.debug.FormState<Int?>).onValueChanged(
                            Integer.valueOf(
                                parsed
                            )
                        )
                    }
                }
                // Kind 0 makes the watcher pass the full text to callback in afterTextChanged.
                vh.watcher = app.debug.FieldTextWatcher(
                    0,
                    callback
                )
                // The watcher is attached after setText, so showing the stored value does not
                // report it back as an edit.
                vh.fieldValueView.addTextChangedListener(vh.watcher)

            }

            is app.debug.SpinnerViewHolder -> {
                val display = formState.flag.name
                vh.nameView.text = display
                val currentValue = formState.value as? EnumOption
                val values: List<EnumOption> =
                    formState.flag.classKey.java.enumConstants?.filterIsInstance<EnumOption>() ?: emptyList()
                val options = ArrayList<app.debug.SpinnerOption>(values.size + 1)
                // The null entry sits at index 0, so enum constant i is at spinner position i + 1.
                options.add(app.debug.SpinnerOption("*Not Set*", null))
                for (v in values) {
                    options.add(
                        app.debug.SpinnerOption(
                            v.displayName(),
                            v
                        )
                    )
                }
                val adapter = ArrayAdapter(
                    vh.itemView.getContext(),
                    android.R.layout.simple_spinner_item,
                    options
                )
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                vh.spinnerView.setAdapter((adapter))
                if (currentValue != null) {
                    // The stored value is found by equality among the same class's constants.
                    val selectedIndex = options.indexOfFirst { it.option == currentValue }
                    vh.spinnerView.setSelection((selectedIndex))
                }
                // The listener gets the same options list, so a selected position maps back to its
                // EnumOption, or to null for "*Not Set*".
                vh.spinnerView.setOnItemSelectedListener(
                    app.debug.SpinnerSelectionListener(
                        formState, options
                    )
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The viewType values are the codes returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            0 -> app.debug.SwitchViewHolder(parent)
            1 -> app.debug.FieldViewHolder(parent)
            2 -> app.debug.SpinnerViewHolder(parent)
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }
}
