package app.bill.checkout

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.base.BaseFragmentContract
import app.base.BasePresenter
import app.base.ShutdownProvider
import app.checkout.OrderInfo
import app.databinding.LargeFormBinding
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

/**
 * The base of the bill's checkout screen (BillCheckoutFragment): the view-model fragment of
 * app.base ([app.base.BaseViewModelFragment]: binding, presenter, event bus, title, analytics) with
 * what a payment screen adds. The screen is logged under [screenName]; once its view is made
 * [onViewReady] runs, which hands [asHost] to a presenter that takes a view. The screen's content
 * is shown through [screenHost], which hides the [emptyView] and [errorView] placeholders. Its
 * shutdown work ([ShutdownProvider.destroy]) is [completable]. A payment's result reaches
 * [onPaymentResult], after the success dialog.
 */
abstract class BillScreenFragment<V, VM : Any, VB : ViewBinding> :
    app.base.BaseViewModelFragment<V, VM, VB>(), ShutdownProvider, BillPaymentView {

    /** The name this screen is logged under in analytics. */
    abstract val screenName: String

    override val screenTag: String
        get() = screenName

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

    /** The payment went through with [result]. */
    abstract fun onPaymentResult(result: OrderInfo)

    /** Shows the screen's content in place of its placeholders. */
    inner class ScreenHost {
        fun showScreen(content: View) {
            emptyView?.visibility = View.GONE
            errorView?.visibility = View.GONE
            content.visibility = View.VISIBLE
        }
    }

    val screenHost = ScreenHost()

    /** The view exists: a presenter that takes a view is given [asHost]. */
    open fun onViewReady() {
        (viewModel as? BasePresenter)?.setView(asHost())
    }

    override fun setupViews() = onViewReady()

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

    /**
     * Shows [dialog] over the screen, then passes the payment [result] on. The dialog belongs to
     * the screen's host, so it stays when passing the result on closes this screen.
     */
    fun showResultDialog(dialog: DialogFragment, result: OrderInfo) {
        dialog.show(parentFragmentManager, dialog.javaClass.simpleName)
        onPaymentResult(result)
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
