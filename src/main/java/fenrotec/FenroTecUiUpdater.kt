/*
 * Applies each emitted value to the dialog's views or presenter, with kind choosing the target and
 * p1 cast to the type that kind expects. Kind 0 writes an entered amount into the presenter's
 * amountSubject. Kinds 1, 2 and 8 show counts and the total, 4 to 7 enable the plus and minus
 * buttons, and 9 switches between amount entry and the count layouts. Kind 3 and the default set
 * the submit button. The binding is read from the dialog and cast on each call, so every kind
 * except 0 needs the binding to be in place by then.
 */
package fenrotec

import app.checkout3.CurrencyFormatter
import databinding.FragmentBillSplitByPercentBinding
import app.util.Optional
import app.text.NamedValue
import app.response.AppUtils

class FenroTecUiUpdater(
    val presenter: FenroTecDialog,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val f = p1 as Double
                val g = presenter.presenter as FenroTecPresenter
                g.amountSubject.onNext(Optional(f))
            }

            1 -> {
                val intValue = p1 as Int
                val binding = presenter.binding as FragmentBillSplitByPercentBinding
                binding.sharesTicker.text = intValue.toString()
            }

            2 -> {
                val intValue = p1 as Int
                val binding = presenter.binding as FragmentBillSplitByPercentBinding
                binding.guestsTicker.text = intValue.toString()
            }

            3 -> {
                val doubleValue = p1 as Double
                val d = presenter
                val binding = d.binding as FragmentBillSplitByPercentBinding
                val f = d.resourceManager
                val configDataManager = d.configDataManager
                // The button text uses the amount rounded to two decimals, while setMoneyAmount
                // below receives the unrounded value.
                val s = CurrencyFormatter.format(AppUtils.roundToTwoDecimals(doubleValue), configDataManager)
                val os = arrayOf<Any?>(NamedValue("amount", s))
                val string = f.getString(2131951779, *os)
                binding.submitButton.text = string
                // The listener is cleared around setMoneyAmount and then set back to the dialog's
                // moneyChangeListener, so this write happens with no listener attached.
                binding.amountInput.moneyChangeListener = null
                binding.amountInput.setMoneyAmount(doubleValue)
                binding.amountInput.moneyChangeListener = d.moneyChangeListener
            }

            4 -> {
                val booleanValue = p1 as Boolean
                val binding = presenter.binding as FragmentBillSplitByPercentBinding
                binding.decreaseSharesButton.isEnabled = booleanValue
            }

            5 -> {
                val booleanValue = p1 as Boolean
                val binding = presenter.binding as FragmentBillSplitByPercentBinding
                binding.increaseSharesButton.isEnabled = booleanValue
            }

            6 -> {
                val booleanValue = p1 as Boolean
                val binding = presenter.binding as FragmentBillSplitByPercentBinding
                binding.decreaseGuestsButton.isEnabled = booleanValue
            }

            7 -> {
                val booleanValue = p1 as Boolean
                val binding = presenter.binding as FragmentBillSplitByPercentBinding
                binding.increaseGuestsButton.isEnabled = booleanValue
            }

            8 -> {
                val doubleValue = p1 as Double
                val b = presenter
                val binding = b.binding as FragmentBillSplitByPercentBinding
                // Unlike kind 3, the total is formatted without rounding first.
                val s = CurrencyFormatter.format(doubleValue, b.configDataManager)
                binding.totalText.text = s
            }

            9 -> {
                val b = p1 as Boolean
                val b1 = presenter
                val binding = b1.binding as FragmentBillSplitByPercentBinding
                // true shows only the action button among these four views. false shows guests,
                // shares and the amount icon, hides the action button, and also removes the
                // keyboard and focus from the amount input.
                AppUtils.setVisibleOrGone(binding.guestsLayout, !b)
                AppUtils.setVisibleOrGone(binding.sharesLayout, !b)
                AppUtils.setVisibleOrGone(binding.amountIcon, !b)
                AppUtils.setVisibleOrGone(binding.actionButton, b)
                if (!b) {
                    AppUtils.hideKeyboard(binding.amountInput)
                    binding.amountInput.clearFocus()
                }
            }

            else -> {
                // The Triple is (amount, enabled, other amount). When enabled, the first amount is
                // shown in the same string as kind 3. Otherwise a positive first amount selects a
                // second string filled with the third value, so (12.5, false, 30.0) shows 30.0
                // formatted; zero or less selects a string with no amount.
                val n = p1 as Triple<*, *, *>
                val d1 = n.first as Double
                val b1 = n.second as Boolean
                val d2 = n.third as Double
                val b2 = presenter
                val binding = b2.binding as FragmentBillSplitByPercentBinding
                binding.submitButton.isEnabled = b1
                val string: String
                if (b1) {
                    val f = b2.resourceManager
                    val os = arrayOf<Any?>(NamedValue("amount", CurrencyFormatter.format(d1, b2.configDataManager)))
                    string = f.getString(2131951779, *os)
                } else if (d1 > 0.0) {
                    val f = b2.resourceManager
                    val os = arrayOf<Any?>(NamedValue("amount", CurrencyFormatter.format(d2, b2.configDataManager)))
                    string = f.getString(2131951768, *os)
                } else {
                    string = b2.resourceManager.getString(2131951767)
                }
                binding.submitButton.text = string
            }
        }
    }
}
