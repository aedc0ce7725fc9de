/*
 * Handles taps on the dialog's controls. Kind 0 refreshes, 1 submits a payment, 2 and 3 change the
 * guest count, 4 raises the share count, and any other kind lowers it. Counts live in the
 * presenter's guestCountSubject and shareCountSubject. Each count change is gated by a can... flag
 * on the presenter, writes the new value with onNext, and then calls refresh.
 */
package fenrotec

import app.analytics.AnalyticsTracker
import android.view.View
import app.bill.journey.AmountChanged
import app.bill.journey.PercentageSelection
import app.bill.journey.BillMapper
import app.components.ComponentDispatcher
import app.util.Optional
import rx.RxLambdaAdapter

/**
 * kind picks the action. Every kind requires the dialog's presenter to be a FenroTecPresenter.
 */
class FenroTecClickListener(val presenter: FenroTecDialog, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (presenter.presenter as FenroTecPresenter).refresh()
            1 -> {
                val g = presenter.presenter as FenroTecPresenter
                AnalyticsTracker.logEvent("Order_Share_Split_Submit_Tapped")
                // Submit needs both counts. If either subject holds no value, nothing is sent,
                // though the tap event has already been logged.
                val integer = g.guestCountSubject.value
                if (integer != null) {
                    val intValue = integer
                    val integer1 = g.shareCountSubject.value
                    if (integer1 != null) {
                        val intValue1 = integer1
                        val j1 = g.amountSubject.value as Optional?
                        val a1 = if (j1 != null) j1.value as Double? else null
                        // When run as an Action, RxLambdaAdapter kind 10 calls runWhenReady on
                        // this presenter and dispatches BillMainCallback(12) to its parent.
                        val a = RxLambdaAdapter(10, g)
                        val b = BillMapper(22)
                        // An entered amount takes precedence over shares. PercentageSelection takes
                        // the guest count first, then the share count. The disposable is held in the
                        // presenter's disposables.
                        val disposable = g.billUseCase.completePayment(
                            if (a1 != null) {
                               AmountChanged(a1)
                            } else {
                                PercentageSelection(intValue, intValue1)
                            }
                        ).subscribe(a, ComponentDispatcher(b, 10))
                        g.disposables.add(disposable)
                    }
                }
            }
            2 -> {
                val g = presenter.presenter as FenroTecPresenter
                // valueOr(false) makes an unset flag block the tap. An unset count is taken as 0,
                // so the first increase sets it to 1.
                if (g.canIncreaseGuests.valueOr(false) as Boolean) {
                    AnalyticsTracker.logEvent("Order_Share_Split_Guest_Increase")
                    val subject = g.guestCountSubject
                    var a = subject.value
                    if (a == null) {
                        a = 0
                    }
                    subject.onNext(a + 1)
                    g.refresh()
                }
            }
            3 -> {
                val g = presenter.presenter as FenroTecPresenter
                if (g.canDecreaseGuests.valueOr(false) as Boolean) {
                    val subject = g.guestCountSubject
                    val value = subject.value
                    val intValue = value ?: 1
                    val shareCountSubject = g.shareCountSubject
                    val value2 = shareCountSubject.value
                    val intValue2 = value2 ?: 1
                    // When guests equal shares, both drop together: 3 guests and 3 shares become 2
                    // and 2. With 3 guests and 2 shares, only guests change, giving 2 and 2.
                    if (intValue > 1) {
                        AnalyticsTracker.logEvent("Order_Share_Split_Guest_Decrease")
                        subject.onNext(intValue - 1)
                        if (intValue == intValue2) {
                            shareCountSubject.onNext(intValue2 - 1)
                        }
                    } else {
                        // At one guest or fewer, guests are left as they are and shares are reset
                        // to 1; no event is logged on this path.
                        shareCountSubject.onNext(1)
                        shareCountSubject.onNext(1)
                    }
                    g.refresh()
                }
            }
            4 -> {
                val g = presenter.presenter as FenroTecPresenter
                if (g.canIncreaseShares.valueOr(false) as Boolean) {
                    AnalyticsTracker.logEvent("Order_Share_Split_Increase")
                    val subject = g.shareCountSubject
                    var a = subject.value
                    if (a == null) {
                        a = 0
                    }
                    subject.onNext(a + 1)
                    g.refresh()
                }
            }
            else -> {
                val g = presenter.presenter as FenroTecPresenter
                // Here currentValue() is cast straight to Boolean, where the other kinds use
                // valueOr(false). An unset share count is taken as 1, so a tap turns it into 0.
                if (g.canDecreaseShares.currentValue() as Boolean) {
                    AnalyticsTracker.logEvent("Order_Share_Split_Decrease")
                    val subject = g.shareCountSubject
                    var a = subject.value
                    if (a == null) {
                        a = 1
                    }
                    subject.onNext(a - 1)
                    g.refresh()
                }
            }
        }
    }
}
