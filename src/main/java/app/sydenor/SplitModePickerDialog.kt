/*
 * Shows three buttons, and each one reports a class to onResult before the dialog closes.
 * Cancelling or dismissing without a pick reports null instead. resultDelivered makes sure only
 * one report is sent, even though a button pick also leads to onDismiss and a cancel is normally
 * followed by a dismiss.
 */
package app.sydenor

import android.content.DialogInterface
import android.os.Bundle
import com.elnono.tenants.tenantname.databinding.DialogSplitModePickerBinding
import java.util.concurrent.atomic.AtomicBoolean

class SplitModePickerDialog : HiltSplitModePickerDialog<DialogSplitModePickerBinding>() {
    override val dialogTag = "SplitModePickerDialog"
    override fun getBindingInflater() = SplitModePickerBindingFactory.INFLATE

    /**
     * Flips to true at the first report. Later paths then see it set and skip their own callback.
     */
    val resultDelivered = AtomicBoolean(false)

    var onResult: ((Class<*>?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       // onResult is a plain field that is not saved in the Bundle, so a dialog recreated by the
       // system has no callback and closes itself at once.
       if( onResult == null) dismissAllowingStateLoss()
    }

    override fun setupViews() {
        uiDecorator.applyTextSecondaryColors(binding.messageView)
        uiDecorator.applyButtonColors(binding.secondButton)
        uiDecorator.applyButtonColors(binding.thirdButton)
        uiDecorator.applyButtonColors(binding.firstButton)


        binding.secondButton.setOnClickListener {
            dismissWithResult(Default2::class.java)
        }

        binding.thirdButton.setOnClickListener {
            dismissWithResult(DefaultEmbedded::class.java)
        }

        binding.firstButton.setOnClickListener {
            dismissWithResult(SplitBillDialog::class.java)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // If the user cancels, onCancel sends null here. The onDismiss that follows then finds the
        // flag already set and sends nothing.
        if (resultDelivered.compareAndSet(false, true)) {
            onResult?.invoke(null)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (resultDelivered.compareAndSet(false, true)) {
            onResult?.invoke(null)
        }
    }

    fun dismissWithResult(result: Class<*>?) {
        // The flag is set before dismissing, so the onDismiss triggered by the next line does not
        // send null after the real result.
        resultDelivered.set(true)
        onResult?.invoke(result)
        dismissAllowingStateLoss()
    }
}
