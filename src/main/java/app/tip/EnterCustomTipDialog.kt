/*
 * Lets the user type a custom tip in the configured currency, prefilled from the "default_value"
 * argument, and hands the amount to the presenter callback. Both the confirm button and the
 * keyboard's done action submit, while cancel only dismisses.
 */
package app.tip

import app.checkout.CustomTipCallback
import com.elnono.tenants.tenantname.databinding.DialogEnterCustomTipBinding
import java.util.Currency

class EnterCustomTipDialog: HiltDialogFragment<DialogEnterCustomTipBinding>() {

    var presenter: CustomTipCallback? = null

    /** The basket screen's name for [presenter]. */
    var listener: CustomTipCallback?
        get() = presenter
        set(value) { presenter = value }

    override val screenName = "EnterCustomTipDialog"
    override fun createBindingInflater() = EnterCustomTipBindingInflater


    /** The tenant's colours for the dialog's title, field and buttons. */
    private val viewHelper get() = styler()

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here so the callback is neither held nor called after the dialog is destroyed.
        presenter = null
    }

    override fun setupViews() {
        viewHelper.styleTitle(binding.titleView)
        viewHelper.styleInputLayout(binding.amountLayout)
        viewHelper.styleInput(binding.amountInput)
        viewHelper.styleButton(binding.confirmButton)
        viewHelper.styleButton(binding.cancelButton)

        binding.run {
            amountInput.currency = Currency.getInstance(configDataManager.currencyCode())
            // Bundle.getDouble gives 0.0 for a missing key; the elvis applies only when there are
            // no arguments at all.
            amountInput.moneyAmount = arguments?.getDouble("default_value") ?: 0.0

            cancelButton.setOnClickListener { dismiss() }
            confirmButton.setOnClickListener { submitTip() }
            amountInput.onDoneClickCallback = { submitTip() }
            // Posted so focus is requested after the view is attached and laid out.
            root.post { amountInput.requestEditFocus() }
        }
    }

    fun submitTip() {
        binding.run {
            presenter?.invoke(amountInput.moneyAmount, amountInput.text.toString())
        }
        // This dismisses even after state was saved. The callback, if set, receives both the
        // parsed amount and the raw text.
        dismissAllowingStateLoss()
    }
}
