/*
 * Lets the user pick a default tip from the list TipManager calculates, shown as formatted strings
 * on a number picker whose value is an index into tips. The picker starts at the tip matching
 * currentTipAmount, or at getDefaultTipIndex when none matches. Confirm passes the selected Tip to
 * tipAmountAdapterHolder, then dismisses.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bill.checkout.currentTipAmount
import app.checkin.TipManager
import app.databinding.DialogDefaultTipAmountBinding
import app.fragment2.PreferencesUiBinder
import com.dorvono.peppersdk.model.users.Tip

class SetDefaultTipAmountDialog : HiltFragmentTipAmount<DialogDefaultTipAmountBinding>() {

    override val dialogTag: String = "SetDefaultTipAmountDialog"

    override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, DialogDefaultTipAmountBinding> =
        DefaultTipAmountBindingInflater

    override val wideLayout: Boolean = true
    lateinit var tipAmountAdapterHolder: PreferencesUiBinder
    lateinit var tipManager: TipManager

    /** [tipAmountAdapterHolder], told the chosen tip on confirm, under the name the caller sets. */
    var listener: PreferencesUiBinder
        get() = tipAmountAdapterHolder
        set(value) {
            tipAmountAdapterHolder = value
        }
    /**
     * Computed once on first access, so the picker bounds, the labels and the confirm lookup all
     * use the same list.
     */
    private val tips: List<Tip> by lazy {
        tipManager.calculateTips()
    }

    override fun setupViews() {
        binding.apply {
            uiDecorator.applyTextSecondaryColors(titleText)
            uiDecorator.applyButtonColors(confirmButton)
            tipPicker.minValue = 0
            // For three tips the picker range is 0 to 2, matching the list indices used on
            // confirm.
            tipPicker.maxValue = tips.size - 1
            tipPicker.displayedValues = tips.map {
                tipManager.formatTip(it)
            }.toTypedArray()
            confirmButton.setOnClickListener {
                tipAmountAdapterHolder.invoke(tips[tipPicker.value])
                dismiss()
            }

            val current = tips.indexOfFirst {
                it.amount == tipManager.currentTipAmount()
            }

            // indexOfFirst gives -1 when no tip amount equals the current one; for example, with
            // tips of 0, 10 and 15 and a current amount of 12, the picker starts at
            // getDefaultTipIndex.
            val position = when (current) {
                -1 -> {
                    tipManager.getDefaultTipIndex()
                }

                else -> {
                    current
                }
            }

            tipPicker.value = position

            val style = uiDecorator
            tipPicker.setDividerColor(0)
            tipPicker.setTextColor(style.palette.textColor)
            tipPicker.setSelectedTextColor(style.palette.textColor)
        }
    }
}
