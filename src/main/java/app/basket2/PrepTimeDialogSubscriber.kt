/*
 * Shows a confirmation dialog for a preorder whose product has no prep time and ties the dialog to
 * an RxJava Single's emitter. subscribe builds the message, hooks both buttons and the disposal
 * callback to the emitter, then shows the dialog. The method always returns Unit.
 */
package app.basket2

import androidx.fragment.app.FragmentManager
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.dialog3.DialogType
import app.maps.DialogFactory
import app.text.NamedValue
import app.flows.SingleEmitterClickListener
import app.flows.DialogCancellable
import com.elnono.tenants.tenantname.R
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import menu.product.CustomisableProduct

class PrepTimeDialogSubscriber(
    val context: ResourceManager,
    val product: CustomisableProduct,
    val settingsSource: ConfigDataManager,
    val prepTimePadding: Int,
    val fragmentManager: FragmentManager
) : SingleOnSubscribe<Any> {
    /**
     * The product label falls back from groupName to title, and each ready-period bound falls back
     * to 0 before the padding is added. For example, start 15, end 30 and padding 10 give "25" and
     * "40", while missing settings give "10" and "10".
     */
    override fun subscribe(emitter: SingleEmitter<Any>) = DialogFactory.createDialog(DialogType.DIALOG_PREORDER_PREP_TIME_CONFIRMATION, message = context.getString(R.string.preorder_order_does_not_contain_prep_time_message, NamedValue("product", product.groupName ?: product.title.toString()), NamedValue("from", ((settingsSource.activeSettings?.preOrderSettings?.readyPeriodStart ?: 0) + prepTimePadding).toString()), NamedValue("to", ((settingsSource.activeSettings?.preOrderSettings?.readyPeriodEnd ?: 0) + prepTimePadding).toString()), NamedValue("prepTimePadding", prepTimePadding.toString()))).apply {
            // Back press and outside taps do not dismiss it, so the dialog closes through its
            // buttons or the disposal hook.
            isCancelable = false
            buttonOneListener = SingleEmitterClickListener(emitter, 10)
            buttonTwoListener = SingleEmitterClickListener(emitter, 9)
            // This is registered before show, so disposing the subscription at any later point
            // reaches the dialog.
            emitter.setCancellable(DialogCancellable(this, 5))
        }.run {
            // An IllegalStateException from show is passed to the emitter, and subscribe still returns Unit.
            try {
                show(this@PrepTimeDialogSubscriber.fragmentManager, "dialog")
            } catch (e: IllegalStateException) {
                emitter.tryOnError(e)
            }

            Unit
        }
}
