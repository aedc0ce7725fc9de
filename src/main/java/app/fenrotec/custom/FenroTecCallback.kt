/*
 * Handles three kinds of update from FenroTecCustomFragment's streams and field, chosen by mode,
 * and always returns Unit. Mode 0 feeds a typed amount to the presenter, mode 1 shows a formatted
 * amount, and any other mode updates the pay button.
 */
package app.fenrotec.custom

import app.checkout3.CurrencyFormatter
import app.text.NamedValue

class FenroTecCallback(val fragment: FenroTecCustomFragment, val mode: Int) : Function1<Any, Any> {
    override fun invoke(value: Any): Any = when (mode) {
        0 -> {
            fragment.presenter().amountSubject.onNext(value as Double)
            Unit
        }
        1 -> {
            fragment.tvAmount().text = CurrencyFormatter.format(value as Double, fragment.configDataManager)
            Unit
        }
        else -> { value as Triple<*, *, *>
            val enteredAmount = value.first as Double
            val canPay = value.second as Boolean
            val billAmount = value.third as Double
            fragment.btnPay().isEnabled = canPay
            // The label is chosen in order. If paying is possible, it shows the entered amount. If
            // not and 12.5 was entered, it shows the bill amount instead. If 0 or less was
            // entered, it shows a fixed text.
            val string = when {
                canPay -> fragment.resourcesManager().getString(2131951779, NamedValue("amount", CurrencyFormatter.format(enteredAmount, fragment.configDataManager).toString()))
                enteredAmount > 0.0 -> fragment.resourcesManager().getString(2131951768, NamedValue("amount", CurrencyFormatter.format(billAmount, fragment.configDataManager).toString()))
                else -> fragment.resourcesManager().getString(2131951767)
            }
            fragment.btnPay().text = string
            Unit
        }
    }
}
