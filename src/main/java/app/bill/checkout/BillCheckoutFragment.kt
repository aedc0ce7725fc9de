/*
 * Runs the bill checkout screen. Once the view is ready it shows the root frame and sends pay taps
 * to the presenter. Its completable follows the presenter's payment status. A payment result makes
 * the parent bill presenter dispatch one of two callbacks, depending on whether the bill's
 * completion or order stream has finished. Destroying the view pushes empty Optionals into the
 * option, tip and discount subjects.
 */
package app.bill.checkout

import app.base.BaseFragmentContract
import app.bill.checkout.BillScreenFragment as BaseViewModelFragment
import app.bill.ui.BillMainView
import app.bill.checkout.BillCheckoutScreenModel as BillCheckoutViewModel
import app.base.ShutdownProvider
import app.bill.ui.BillViewModel as BillMainPresenter
import app.bill.ui.OrderCallbacks
import app.checkout.OrderInfo
import app.databinding.LargeFormBinding
import app.disposal.Optional
import com.elnono.tenants.tenantname.R
import io.reactivex.Completable

class BillCheckoutFragment : BaseViewModelFragment<BillMainView, BillCheckoutViewModel, LargeFormBinding>(),
    BillMainView, ShutdownProvider {

    private val self = this
    override val screenName = "BillCheckoutFragment"

    override val title: String by lazy { getString(R.string.management_bill__checkout_title) }

    override val emptyView = null
    override val errorView = null

    /**
     * Each read builds a new Completable from the presenter's payment status stream.
     */
    override val completable: Completable
        get() = presenter.paymentStatus().asCompletable()

    override fun onViewReady() {
        super.onViewReady()
        screenHost.showScreen(binding.frameRoot)
        // The pay button, as on every checkout screen (CheckoutClickListener 12): the presenter pays.
        binding.checkoutButton.setOnClickListener { presenter.submitOrder() }
    }

    override fun asHost(): BaseFragmentContract = self

    override fun onDestroyView() {
        super.onDestroyView()

        (presenter as BillPaymentPresenter).billUseCase.apply {
            // The cast assumes the presenter is a BillPaymentPresenter and throws
            // ClassCastException otherwise; each selection subject then emits an empty Optional.
            selectedOptionSubject.onNext(Optional(null))
            selectedTipSubject.onNext(Optional(null))
            selectedDiscountSubject.onNext(Optional(null))
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onResume() {
        super.onResume()
        // Registers only when some public method, inherited ones included, carries @Subscribe,
        // since EventBus rejects a subscriber with no such method; onPause still unregisters
        // unconditionally.
        if (javaClass.methods.any { it.isAnnotationPresent(org.greenrobot.eventbus.Subscribe::class.java) }) eventBus.register(this)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    override fun onPaymentResult(result: OrderInfo) {
        ((presenter as BillPaymentPresenter).parentPresenter as BillMainPresenter).let { billPresenter ->
            billPresenter.billUseCase.let {
                // Either subject counts only if it exists and has completed; when both are null or
                // still open the result is false and callback 25 is dispatched.
                val completed = (it.completionSubject?.hasComplete() == true
                        || it.orderSubject?.hasComplete() == true)
                when (completed) {
                    true -> billPresenter.dispatch(app.basket2.BillMainCallback(24))
                    else -> billPresenter.dispatch(app.basket2.BillMainCallback(25))
                }
            }
        }
    }
}
