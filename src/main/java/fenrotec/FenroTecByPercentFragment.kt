/*
 * Styles a percentage bill-split dialog from the shared palette, sets the amount field's currency,
 * then subscribes a FenroTecViewAction to each presenter stream and wires the guest, share, action
 * and submit buttons to FenroTecClickAction instances. Every subscription goes through
 * addDisposable, so its lifetime follows the base class's disposal. The stream handlers are told
 * apart only by the integer passed with this fragment, and so are the click handlers.
 */
package fenrotec

import app.base.BaseFragmentContract
import databinding.FragmentBillSplitByPercentBinding
import app.drawable.PressFeedbackTouchListener
import kotlin.jvm.functions.Function2
import app.response.AppUtils
import app.tasks2.ServiceFactory
import app.bill.filter.MenuStateCombiner
import app.bill.mapping.BillPairFunction
import io.reactivex.Observable
import android.content.DialogInterface
import java.util.Currency

class FenroTecByPercentFragment :
    FenroTecDialog(),
    BaseFragmentContract {

    /**
     * Runs after the base cancel handling, only when the dialog is cancelled (for example by back
     * press or an outside touch). When it is null, nothing extra happens.
     */
    var onCancelCallback: (() -> Unit)? = null
    override val bindingInflater = FenroTecByPercentBindingInflater
    override val screenTag = "FenroTecByPercentFragment"
    /**
     * Both casts throw ClassCastException if the base class holds another binding or presenter
     * type, so bindingInflater and the presenter must match these types.
     */
    private fun binding() = binding as FragmentBillSplitByPercentBinding
    private fun viewModel() = presenter as FenroTecPresenter
    private val colorize get() = viewColorizer
    /**
     * Built eagerly with this fragment and 0, and kept apart from the per-stream actions created
     * in setupViews.
     */
    val viewAction = FenroTecViewAction(this, 0)

    override fun onCancel(dialog: DialogInterface) {
        // Super is called first, so the base cancel behaviour finishes before the callback runs.
        super.onCancel(dialog)
        onCancelCallback?.invoke()
    }

    override fun setupViews() {
        binding().run {
            colorize.applyTextSecondaryColors(headerLabel)
            colorize.applyTextViewColors(tipLabel)
            colorize.applyTextViewColors(tipBalanceLabel)
            colorize.applyTextAccentColors(decreaseGuestsButton)
            colorize.applyTextAccentColors(increaseGuestsButton)
            splitTotalAmountTextHeading.setTextColor(colorize.palette.primaryColor)
            colorize.applyCardColors(splitTotalAmountCard, true)
            colorize.applyTextViewColors(enterAnAmountText)
            colorize.applyEditTextColors(amountInput)
            amountIcon.imageTintList = AppUtils.colorStateListOf(
                colorize.palette.primaryColor
            )
            actionButton.setTextColor(colorize.palette.secondaryColor)
            colorize.applyTextViewColors(yourAmountText)
            colorize.applyTextAccentColors(decreaseSharesButton)
            colorize.applyTextAccentColors(increaseSharesButton)
            remainingAmountTextHeading.setTextColor(colorize.palette.primaryColor)
            colorize.applyButtonColors(submitButton)
        }
        // Currency.getInstance throws IllegalArgumentException for a code that is not a supported
        // ISO 4217 currency, which would abort setupViews before any subscription or listener is
        // added.
        binding().amountInput.setCurrency(Currency.getInstance(configDataManager.getCurrency()))

        // The integer is the only thing that tells these ten actions apart, so renumbering or
        // swapping them changes which handler receives which stream.
        addDisposable(AppUtils.subscribeNoEmission(viewModel().amountTotals, FenroTecViewAction(this, 8)))
        addDisposable(AppUtils.subscribeNoEmission(viewModel().percentSubject, FenroTecViewAction(this, 1)))
        addDisposable(AppUtils.subscribeNoEmission(viewModel().splitSubject, FenroTecViewAction(this, 2)))
        addDisposable(AppUtils.subscribeNoEmission(viewModel().combinedState, FenroTecViewAction(this, 3)))
        addDisposable(AppUtils.subscribeNoEmission(viewModel().percentStream, FenroTecViewAction(this, 4)))
        addDisposable(AppUtils.subscribeNoEmission(viewModel().trueStream, FenroTecViewAction(this, 5)))
        addDisposable(AppUtils.subscribeNoEmission(viewModel().splitStream, FenroTecViewAction(this, 6)))
        addDisposable(AppUtils.subscribeNoEmission(viewModel().readyStream, FenroTecViewAction(this, 7)))
        // distinctUntilChanged drops repeated mapped values, so the action runs only when the
        // mapped selection changes, not on every selectionSubject emission.
        addDisposable(AppUtils.subscribeNoEmission(viewModel().selectionSubject.map(BillPairFunction(26)).distinctUntilChanged(), FenroTecViewAction(this, 9)))
        // combineLatest emits nothing until all three streams have emitted once. After that, each
        // change in any of them emits the latest three values, combined by MenuStateCombiner(13).
        addDisposable(AppUtils.subscribeNoEmission(Observable.combineLatest(viewModel().combinedState, viewModel().totalsStream, viewModel().amountTotals, MenuStateCombiner(13)), FenroTecViewAction(this, 10)))

        // These buttons wrap their action in PressFeedbackTouchListener, while the action and
        // submit buttons below use plain click listeners.
        binding().increaseGuestsButton.setOnTouchListener(PressFeedbackTouchListener(FenroTecClickAction(this, 2)))
        binding().decreaseGuestsButton.setOnTouchListener(PressFeedbackTouchListener(FenroTecClickAction(this, 3)))
        binding().increaseSharesButton.setOnTouchListener(PressFeedbackTouchListener(FenroTecClickAction(this, 4)))
        binding().decreaseSharesButton.setOnTouchListener(PressFeedbackTouchListener(FenroTecClickAction(this, 5)))

        binding().actionButton.setOnClickListener(FenroTecClickAction(this, 0))
        binding().submitButton.setOnClickListener(FenroTecClickAction(this, 1))
    }
}
