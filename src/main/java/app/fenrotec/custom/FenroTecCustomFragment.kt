/*
 * Fragment where the user types an amount and confirms it. setupViews styles the views, prepares
 * the money field and wires it to the presenter. Typed amounts go to amountSubject, the done key
 * calls the presenter's bindSubscription, and amountStream fills tvAmount. A combination of
 * amountSubject, combinedState and amountStream enables and labels the pay button. Each
 * subscription is registered with addDisposable so it shares the fragment's disposal.
 */
package app.fenrotec.custom

import app.base.BaseFragmentContract
import app.base.BaseViewModelFragment
import app.bill.filter.MenuStateCombiner
import app.coroutines.ClickHandler
import app.databinding.FragmentFenroTecCustomBinding
import app.response.AppUtils
import rx.RxLambdaAdapter
import io.reactivex.Observable
import preorder2.AmountFieldFocus
import java.util.Currency

class FenroTecCustomFragment : BaseViewModelFragment<FenroTecCustomFragment, FenroTecCustomPresenter, FragmentFenroTecCustomBinding>(), BaseFragmentContract {
    /**
     * Accessors used by FenroTecCallback and FenroTecSupplier, which reach the fragment from
     * outside. Note that tvAmount is the tvInstruct view and btnPay is btnLink.
     */
    fun rootPresenter() = this
    override val screenTag = "FenroTecCustomFragment"
    fun presenter() = presenter
    fun resourcesManager() = resourceManager
    override val bindingInflater = FenroTecBindingInflater
    fun etAmount() = binding.etMoneyAmount
    fun btnPay() = binding.btnLink
    fun tvAmount() = binding.tvInstruct

    override fun setupViews() {
        with(binding) {
            uiDecorator.applyTextSecondaryColors(tvTotal)
            uiDecorator.applyTextViewColors(tvSubtotal)
            uiDecorator.applyTextViewColors(tvAmount())
            uiDecorator.applyInputLayoutColors(etMoneyLayout)
            uiDecorator.applyEditTextColors(etAmount())
            uiDecorator.applyButtonColors(btnPay())
            // Currency.getInstance throws IllegalArgumentException unless the value is a known ISO
            // 4217 currency code.
            etAmount().currency = Currency.getInstance(configDataManager.getRegionCode())
            // Starts at zero, matching amountSubject's default of 0.0.
            etAmount().moneyAmount = 0.00
            etAmount().moneyChangeListener = { amount -> FenroTecCallback(this@FenroTecCustomFragment, 0).invoke(amount) }
            etAmount().setOnDoneClickCallback { FenroTecSupplier(0, this@FenroTecCustomFragment).invoke() }
            btnPay().setOnClickListener(ClickHandler(28, this@FenroTecCustomFragment))
            addDisposable(AppUtils.subscribe(presenter().amountStream, FenroTecCallback(this@FenroTecCustomFragment, 1)))
            // combineLatest emits only once all three sources have emitted; each result goes to
            // callback mode 2, which requires a Triple.
            addDisposable(AppUtils.subscribe(Observable.combineLatest(presenter().amountSubject, presenter().combinedState, presenter().amountStream, RxLambdaAdapter(19, MenuStateCombiner(14))) as Observable<Any>, FenroTecCallback(this@FenroTecCustomFragment, 2)))
            // post queues the focus step to run later on the UI thread, after the view is
            // attached.
            etAmount().post(AmountFieldFocus(this@FenroTecCustomFragment))
        }
    }
}
