/*
 * Presents two options and reports the choice through resultSubject, a MaybeSubject that callers
 * subscribe to. The first option emits success with Unit. The second option, a cancel and a
 * dismiss all complete it empty. The hasComplete() checks skip a further onComplete once the
 * subject has already completed empty.
 */
package app.dialog2

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DialogOrderingJourneyPickerBinding
import io.reactivex.subjects.MaybeSubject

class OrderingJourneyPickerDialog : HiltFragmentScoped<DialogOrderingJourneyPickerBinding>() {

    override val screenName: String = "OrderingJourneyPickerDialog"
    val resultSubject: MaybeSubject<Unit> = MaybeSubject.create()

    override fun createBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, DialogOrderingJourneyPickerBinding> =
        OrderingJourneyPickerBindingInflater

    /**
     * Cancelling ends the Maybe empty, the same result as the second option, unless hasComplete() returns
     * true.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!resultSubject.hasComplete()) {
            resultSubject.onComplete()
        }
    }

    /**
     * Dismissing without a choice also completes empty under the same hasComplete() guard.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!resultSubject.hasComplete()) {
            resultSubject.onComplete()
        }
    }

    override fun setupViews() {
        binding.apply {
            uiDecorator.applyTextSecondaryColors(titleText)
            uiDecorator.applyButtonColors(firstOptionButton)
            uiDecorator.applyButtonColors(secondOptionButton)
            firstOptionButton.setOnClickListener {
                // Neither click listener dismisses the dialog itself.
                resultSubject.onSuccess(Unit)
            }
            secondOptionButton.setOnClickListener {
                // Completing without a value is how subscribers tell the second option apart from
                // the first.
                resultSubject.onComplete()
            }
        }
    }
}
