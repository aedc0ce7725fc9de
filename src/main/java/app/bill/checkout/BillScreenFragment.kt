package app.bill.checkout

import android.content.Context
import android.view.View
import android.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.base.BaseFragmentContract
import app.base.ShutdownProvider
import app.basket.BasketFragment
import app.checkout.BaseCheckoutPresenter
import app.checkout.CheckoutOrderItem
import app.checkout.OrderInfo
import app.databinding.LargeFormBinding
import app.injection.FragmentComponent
import app.mvp.ViewActions
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

/**
 * The base of the bill's checkout screen (BillCheckoutFragment): the checkout form every payment
 * screen shares ([BasketFragment]: its layout, LargeFormBinding, inflated by MenuStateCombiner 2;
 * the pay button, the tip choices and the custom tip, the payment method and gift card sections,
 * each subscribed to the presenter's streams), with the bill payment presenter (BillPaymentPresenter,
 * under the name BillCheckoutViewModel) as its presenter. The screen is logged under [screenName]
 * with [title] as the activity title; once its view is made [onViewReady] runs. Its content is
 * shown through [screenHost], which hides the [emptyView] and [errorView] placeholders. Its
 * shutdown work ([ShutdownProvider.destroy]) is [completable]. A payment's result dialog
 * (DispatchingFunction 2, [showResultDialog]) hands the result to [onPaymentResult] from its
 * button.
 */
abstract class BillScreenFragment<V, VM : BaseCheckoutPresenter, VB : ViewBinding> :
    BasketFragment<ViewActions, VM, VB>(), ShutdownProvider, BillPaymentView {

    /** The activity's title while this screen shows. */
    abstract val title: String

    override val activityTitle: String?
        get() = title

    /** Shown while there is nothing to show yet; null for none. */
    open val emptyView: View?
        get() = null

    /** Shown when loading failed; null for none. */
    open val errorView: View?
        get() = null

    /** Completes when the screen's work is done (the payment has completed). */
    abstract val completable: Completable

    override fun destroy(): Completable = completable

    /** The contract this screen gives its presenter as the view. */
    abstract fun asHost(): BaseFragmentContract

    override fun createViewContract(): BaseFragmentContract = asHost()

    /** The payment went through with [result]. */
    abstract fun onPaymentResult(result: OrderInfo)

    override fun handleResult(validity: OrderInfo) = onPaymentResult(validity)

    // The bill's checkout lists no basket items to tap and has no clear-basket button.
    override fun getHeaderItems(): ((CheckoutOrderItem) -> Unit)? = null

    override fun getFooterItems(): ((Any?) -> Unit)? = null

    /** Shows the screen's content in place of its placeholders. */
    inner class ScreenHost {
        fun showScreen(content: View) {
            emptyView?.visibility = View.GONE
            errorView?.visibility = View.GONE
            content.visibility = View.VISIBLE
        }
    }

    val screenHost = ScreenHost()

    /** The checkout form is set up (BasketFragment); the screen adds its own parts here. */
    open fun onViewReady() {}

    override fun setupViews() {
        super.setupViews()
        onViewReady()
    }

    /**
     * The injected fields are filled from the fragment component of the host activity: what every
     * screen has, the card helper of the checkout form and the bill payment presenter (id 11).
     */
    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = FragmentComponent.of(this)
        navigationCallback = component.activityComponent.appNavigatorProvider.get()
        uiDecorator = component.appComponent.uiSettingsHolder.get()
        eventBus = component.appComponent.eventBus.get()
        storageHelper = component.appComponent.storageHelper.get()
        resourceManager = component.appComponent.resourceManager.get()
        configDataManager = component.appComponent.configDataManager.get()
        wrappedUiContainer = component.activityComponent.checkoutCardHelper.get() as app.checkout.CheckoutCardHelper
        presenter = component.billPaymentPresenterProvider.get() as VM
    }

    /** The paid bill's success dialog comes first, then [onPaymentResult] (DispatchingFunction 2). */
    override fun showPaymentResult(result: OrderInfo) {
        app.basket2.DispatchingFunction(2, result).invoke(this)
    }

    override fun showDialog(error: Throwable) {
        AlertDialog.Builder(requireContext())
            .setMessage(error.message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Dismisses the dialogs this screen still shows (a pending payment's progress, say). */
    fun dismissPending() {
        childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }
}

/** The bill checkout's layout has one frame at its root; the screen's content is all of it. */
val LargeFormBinding.frameRoot: View
    get() = rootView

/** The subject as a plain Completable: completes (or fails) when the subject does. */
fun CompletableSubject.asCompletable(): Completable = hide()

/** The model behind the bill's checkout screen (BillCheckoutFragment): the bill payment presenter. */
typealias BillCheckoutScreenModel = BillPaymentPresenter
