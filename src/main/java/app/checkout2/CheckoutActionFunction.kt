/*
 * Turns values from the checkout presenter's reactive streams into presenter actions, and the kind
 * fixed at construction picks which behaviour runs. Most kinds cast the incoming value and push it
 * into one of the presenter's subjects, so instances with different kinds share the presenter's
 * state. Other kinds return a Boolean predicate, a derived pair, an observable or a Completable
 * for the caller to chain. The tip kinds read the presenter's tipManager and settingsRepository. A
 * value of the wrong type for the kind fails with ClassCastException at the first cast.
 */
package app.checkout2

import app.base.BaseScreen
import app.basket.BasketFragment
import app.checkout.CheckoutCardHelper
import app.checkout.CheckoutTip
import app.checkout.amount
import app.checkout.type
import app.checkout.FreePayment
import app.checkout.GooglePayPayment
import app.checkout.PaymentCard
import app.checkout.PaymentOption
import app.checkout.screen.CheckoutScreen
import app.text.NamedValue
import app.disposal.Optional2
import app.checkout2.ErrorDisplayAction
import app.action.ActionHandler as EventAction
import app.flows.ResolveSubscriber
import app.module.view.RxCallbackAdapter
import app.payment.PaymentMethod
import app.checkout2.ErrorViewAction
import app.checkout2.PresenterSupplier
import app.rx.RxExtensions
import com.elnono.payments.base.payment_method_manager.PaymentMethodManager
import com.elnono.tenants.tenantname.commons.journeys.checkout.mvp.BaseCheckoutContract
import com.dorvono.peppersdk.model.cards.Card
import com.dorvono.peppersdk.model.users.Tip
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

// One class for several presenter callbacks; kind selects which one runs.
class CheckoutActionFunction(
    @JvmField val viewModel: CheckoutPresenter,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kinds that only emit into subjects return Unit; the predicate kinds return a Boolean that
     * the caller uses as a filter or flag.
     */
    override fun invoke(p1:Any?): Any? {
        val presenter = this.viewModel
        when (kind) {
            // When a card is picked, the payment-selected flag is emitted first. Then the card is
            // published as a PaymentCard built from its label, icon and expiry state.
            0 -> {
                val card = p1 as Card
                presenter.paymentSelectedSubject.onNext(true)
                val icon = CheckoutCardHelper.cardIcon(card)
                val label = CheckoutCardHelper.cardLabel(card)
                val expired = card.isExpired
                presenter.selectedPaymentSubject.onNext(Optional2(PaymentCard(label, icon, expired)))
                return Unit
            }
            // True when the amount exceeds the configured maximum. With no cached settings the
            // limit falls back to 1000.0, so 1200.0 is flagged and 1000.0 is not.
            1 -> {
                val amount = p1 as Double
                val settings = presenter.settingsRepository.cachedSettings()
                val maximum = settings?.transactionSettings?.maximumAmount ?: 1000.0
                return amount > maximum
            }
            // Handles the confirmed tip and payment option pair. Either side may be null, and a
            // null side is skipped.
            2 -> {
                val pair = p1 as Pair<*, *>
                val tip = pair.first as CheckoutTip?
                val option = pair.second as PaymentOption?
                val helper = presenter.cardHelper
                // A tip is saved as the new default only when tips are enabled and it is not the
                // no-tip choice. The save runs quietly, and its disposable replaces
                // helper.tipDisposable.
                if (tip != null) {
                    val tipManager = helper.tipManager
                    if (tipManager.isEnabled()) {
                        val newTip = Tip(tip.type, tip.amount)
                        val type = newTip.type
                        val amount = newTip.amount
                        if (!tipManager.isNoTip(type, amount)) {
                            val storedTip = tipManager.storedTip()
                            // Only store the tip as default when it differs from the stored one
                            if (storedTip == null || storedTip.type != type || storedTip.amount != amount) {
                                helper.tipDisposable = RxExtensions.subscribeQuietly(helper.tipRepository.saveDefaultTip(newTip, null))
                            }
                        }
                    }
                }
                // Free payments are not tracked. A card maps to CARD and Google Pay to GPAY; any
                // other option type throws NoWhenBranchMatchedException.
                if (option != null && option != FreePayment) {
                    val method = when {
                        option is PaymentCard || option == FreePayment -> PaymentMethod.CARD
                        option == GooglePayPayment -> PaymentMethod.GPAY
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val tracker = helper.tracker
                    tracker.track(tracker.scope, false, EventAction(18, method))
                }
                return Unit
            }
            3 -> {
                // The optional's content is ignored. The value only triggers a fresh payment state
                // from the presenter.
                p1 as Optional2<*>
                return presenter.refreshPaymentState()
            }
            4 -> {
                val error = p1 as Throwable
                // The error goes to the view through runOnView and is not rethrown.
                presenter.runOnView(ErrorViewAction(error, 14, presenter))
                return Unit
            }
            5 -> {
                presenter.confirmEnabledSubject.onNext(p1 as Boolean)
                return Unit
            }
            // Keeps the selected payment valid for a new options list. A selection missing from
            // the list is replaced by the default option, or else by the first option, which gives
            // an empty Optional2 when the list is empty. With no current selection, the default is
            // chosen only if one exists.
            6 -> {
                val pair = p1 as Pair<*, *>
                val options = pair.first as List<PaymentOption>
                val current = pair.second as PaymentOption?
                if (current != null) {
                    if (!options.contains(current)) {
                        val subject = presenter.selectedPaymentSubject
                        val defaultOption = presenter.findDefaultOption(options)
                        subject.onNext(Optional2(defaultOption ?: options.firstOrNull()))
                    }
                } else {
                    val defaultOption = presenter.findDefaultOption(options)
                    if (defaultOption != null) {
                        presenter.selectedPaymentSubject.onNext(Optional2(defaultOption))
                    }
                }
                return Unit
            }
            7 -> {
                // A null total counts as non-zero, so only an exact 0.0 marks the order as free.
                val total = p1 as Double?
                presenter.zeroTotalSubject.onNext(total == 0.0)
                return Unit
            }
            8 -> {
                val error = p1 as Throwable
                // A canceled payment method flow is not shown as an error; every other failure is
                // displayed.
                if (error !is PaymentMethodManager.CanceledError) {
                    presenter.runOnView(ErrorDisplayAction(error, 8))
                }
                return Unit
            }
            9 -> {
                presenter.paymentOptionsSubject.onNext(p1 as List<CheckoutTip>)
                return Unit
            }
            // Preselects the default tip only when all four conditions hold: tips are enabled, the
            // total is above zero, no tip is chosen yet, and a default tip type exists. For
            // example, a 0.0 total never gets a tip.
            10 -> {
                val triple = p1 as Triple<*, *, *>
                val enabled = triple.first as Boolean
                val total = triple.second as Double
                val selectedTip = triple.third as CheckoutTip?
                val tipType = if (enabled) presenter.tipManager.defaultTipType() else null
                if (enabled && total > 0.0 && selectedTip == null && tipType != null) {
                    val amount = presenter.tipManager.defaultTipAmount()
                    val tipManager = presenter.tipManager
                    val label = tipManager.formatTip(tipManager.defaultTipType(), amount)
                    presenter.selectTip(CheckoutTip(amount, tipType, label))
                }
                return Unit
            }
            11 -> {
                presenter.totalSubject.onNext(p1 as Double)
                return Unit
            }
            12 -> {
                presenter.selectionSubject.onNext(p1 as Optional2<Any?>)
                return Unit
            }
            13 -> {
                // True when a real tip is selected that is not the default amount. An empty
                // selection or the no-tip choice gives false. Kind 15 is its counterpart for the
                // default amount.
                val tip = (p1 as Optional2<*>).value as CheckoutTip?
                if (tip == null) {
                    return false
                }
                val type = tip.type
                val amount = tip.amount
                if (presenter.tipManager.isNoTip(type, amount)) {
                    return false
                }
                val tipManager = presenter.tipManager
                return !(tipManager.hasDefaultTip() && amount == tipManager.defaultTipAmount())
            }
            14 -> {
                presenter.tipEditedSubject().onNext(p1 as Boolean)
                return Unit
            }
            15 -> {
                // True only when a real tip is selected, a default tip exists, and the tip's
                // amount equals the default amount.
                val tip = (p1 as Optional2<*>).value as CheckoutTip?
                if (tip == null) {
                    return false
                }
                val type = tip.type
                val amount = tip.amount
                if (presenter.tipManager.isNoTip(type, amount)) {
                    return false
                }
                val tipManager = presenter.tipManager
                return tipManager.hasDefaultTip() && amount == tipManager.defaultTipAmount()
            }
            16 -> {
                presenter.storeTipAsDefaultSubject().onNext(p1 as Boolean)
                return Unit
            }
            17 -> {
                presenter.flagSubject.onNext(p1 as Boolean)
                return Unit
            }
            18 -> {
                p1 as Boolean
                // Emits just the next tip update and then completes, whatever the incoming flag
                // is.
                return presenter.tipUpdates().take(1L)
            }
            19 -> {
                val view = p1 as BasketFragment<*, *, *>
                view.showMessage(presenter.resources.getString(2131952332))
                return Unit
            }
            20 -> {
                val amount = p1 as Double
                // Zero amounts are never flagged. Otherwise the result is true when the amount is
                // below the cached minimum, which defaults to 0.0. For example, 4.5 against a
                // minimum of 5.0 is flagged, and with no settings only negative amounts are
                // flagged.
                if (amount != 0.0) {
                    val settings = presenter.settingsRepository.cachedSettings()
                    val minimum = settings?.transactionSettings?.minimumAmount ?: 0.0
                    return amount < minimum
                }
                return false
            }
            21 -> {
                val pair = p1 as Pair<*, *>
                val optional = pair.first as Optional2<*>
                val total = pair.second as Double
                val tip = optional.value as CheckoutTip?
                val storedTip = lazy(PresenterSupplier(10, presenter))
                val tipManager = presenter.tipManager
                // canStore stays true only when every condition holds: tips are enabled,
                // storeTipAsDefault is currently false and not null, the tip and total are
                // positive, the tip equals the default type and amount, and the stored tip differs
                // in amount or type. For example, a default 2.0 tip whose stored copy is 1.5
                // yields true. Every other path sets false.
                var canStore = true
                if (tipManager.isEnabled() && presenter.storeTipAsDefaultSubject().value == false && tip != null) {
                    val amount = tip.amount
                    if (amount > 0.0 && total > 0.0) {
                        val type = tip.type
                        if (!tipManager.isNoTip(type, amount) && type == tipManager.defaultTipType() && tipManager.defaultTipAmount() == amount) {
                            val value = storedTip.value as Tip?
                            if (value?.amount == amount) {
                                val value1 = storedTip.value as Tip?
                                if (value1?.type == type) {
                                    canStore = false
                                }
                            }
                        } else {
                            canStore = false
                        }
                    } else {
                        canStore = false
                    }
                } else {
                    canStore = false
                }
                return Pair(tip, canStore)
            }
            else -> {
                return run {
                    var pair = p1 as Pair<*, *>
                    val tip = pair.first as CheckoutTip?
                    var completable: Completable
                    // A set flag requires a non-null tip, because the tip is dereferenced for the
                    // message. Without the flag, the empty Completable completes at once.
                    if (pair.second as Boolean) {
                        var view = presenter.view() as BasketFragment<*, *, *>?
                        if ((view != null)) {
                            var screen: BaseScreen = view as CheckoutScreen
                            var resources = screen.resourceManager()
                            val array = arrayOfNulls<Any?>(1)
                            var tipText = tip!!.stringValue
                            var tipString = tipText.toString()
                            array[0] = NamedValue("tip", tipString)
                            // The tip text is inserted as the named value tip and then located in
                            // the formatted message so it can be emphasised.
                            val message = resources.getString(2131952181, *array)
                            var builder = SpannableStringBuilder(message)
                            val index = builder.indexOf(tipText)
                            // indexOf returns -1 when the message does not contain the tip text
                            // verbatim, and then the spans are skipped. Otherwise the tip range
                            // gets a style span and is enlarged 1.3 times.
                            if ((index != -1)) {
                                builder.setSpan(StyleSpan(1), index, tipText.length + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                builder.setSpan(RelativeSizeSpan(1.3f), index, tipText.length + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            // The message is shown through a Single subscribed on the main thread.
                            // Its result is then mapped through RxCallbackAdapter to a
                            // Completable.
                            completable = SingleFlatMapCompletable(
                                Single.create(ResolveSubscriber(builder, 1, screen)).subscribeOn(AndroidSchedulers.mainThread()),
                                RxCallbackAdapter(28, app.credentials.TipUpdateCheck()) as io.reactivex.functions.Function<Any, io.reactivex.CompletableSource>
                            )
                        } else {
                            // Without an attached view the message cannot be shown, so the chain
                            // fails with InvalidState.
                            completable = Completable.error(BaseCheckoutContract.CheckoutConditionError.InvalidState())
                        }
                    } else {
                        completable = CompletableEmpty.INSTANCE
                    }
                    completable
                }
            }
        }
    }
}
