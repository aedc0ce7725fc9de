/*
 * Implements the payment method manager, with adding mapped to registerCard and removing to
 * removeCard. Each call resolves its dependencies from the two dagger Lazy providers at that
 * moment, casting them to CardObtainer and SessionServices. Registration builds a Single chain
 * that begins with an error, so only its failure handler produces a result. Removal either clears
 * the stored card and user card data locally when no card id is saved, or deletes the card through
 * the cards API behind a loading dialog. Both removal paths end in the same success logging and
 * error handling.
 */
package app.payment.cards

import dagger.Lazy

import app.credential.secondary.ActionFunction
import app.flows.BootAnimator
import app.callbacks.CallbackDispatcher
import app.setup.SessionServices
import app.checkin.ResultMapper
import app.versioning.LambdaAdapter
import app.analytics.DialogFactory
import app.checkout3.CompletableCallback
import app.checkout3.CompletableFinallyAction
import app.checkout3.ErrorConsumer
import app.storage.SdkHelperAction
import app.payment.obtain.CardObtainer
import api.CardsApi
import com.elnono.payments.base.payment_method_manager.PaymentMethodManager

import com.dorvono.peppersdk.model.error.PepperError
import com.dorvono.peppersdk.model.users.User

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableDoFinally
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletablePeek
import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.internal.operators.maybe.MaybeError
import io.reactivex.internal.operators.maybe.MaybeFlatMapSingle
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicBoolean

/** The saved card, as the card manager reads and clears it. */
private var app.storage.PepperPreferences.paymentMethod: com.dorvono.peppersdk.model.cards.Card?
    get() = getPaymentMethod()
    set(value) = setPaymentMethod(value)

/**
 * obtainer must yield a CardObtainer and processor a SessionServices, or the casts below throw
 * ClassCastException.
 */
class CardManager(
    val obtainer: Lazy<*>,
    val processor: Lazy<*>
) : PaymentMethodManager {

    override fun addPaymentMethod() = registerCard()

    override fun removePaymentMethod(): Completable = removeCard()


    // Registration is unsupported here, so the chain always starts from an error.
    fun registerCard(): SingleResumeNext<*> {
        val cardObtainer: CardObtainer
        // Resolving here means the lazy dependency is created on the first registration call, not
        // when the manager is built.
        cardObtainer = obtainer.get() as CardObtainer
        cardObtainer.javaClass
        val maybe = MaybeError<Any>(PepperError("Card registration is not supported in this app"))
        val single = MaybeFlatMapSingle<Any, Any>(maybe, BootAnimator(17, app.credential.secondary.CardObtainedStep()) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>)
        val success = SingleDoOnSuccess<Any>(single, BootAnimator(18, app.credential.secondary.PaymentMethodAdded()))
        // The PepperError skips the CardObtainedStep mapping and the PaymentMethodAdded success
        // step, so the PaymentMethodAddFailed function under BootAnimator 19 supplies the Single
        // the caller gets.
        return SingleResumeNext<Any>(success, BootAnimator(19, app.credential.secondary.PaymentMethodAddFailed()) as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<Any>>)
    }

    fun removeCard(): Completable {

        val services = processor.get() as SessionServices
        val pref = services.storageHelper
        // Read through the extension property at the top of this file.
        val card = pref.paymentMethod
        var updatedUser: User? = null
        val cardId = card?.id
        val remove: Completable
        // With no card id there is nothing to delete remotely, so only local data changes. If no
        // user is stored, setUser receives null.
        if (cardId == null) {
            pref.paymentMethod = null
            val currentUser = pref.user
            currentUser?.let {
                updatedUser = currentUser.copy(cardData = null, hasPaymentCard = false)
            }
            pref.setUser(updatedUser)
            // An empty Completable completes at once, so the success logging at the end still runs
            // on this path.
            remove = CompletableEmpty.INSTANCE
        } else {

            val showDialog = DialogFactory.createAndShowDialog(services.uiLoadingManager, 2131952859)
            val sdkHelper = services.sdkHelper
            sdkHelper.javaClass
            val pepperSdk = sdkHelper.pepperSdk
            pepperSdk.javaClass
            // The delete request runs on the io scheduler, and its result arrives on the main
            // thread.
            val deletion = pepperSdk.getRestService(CardsApi::class.java).deleteCard(cardId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            // A failed delete is handed to LambdaAdapter 14, which supplies the replacement
            // Completable. The SdkHelperAction runs only if the result completes.
            val completed = CompletableResumeNext(deletion, LambdaAdapter(14, ResultMapper(10)) as io.reactivex.functions.Function<Throwable, io.reactivex.CompletableSource>)
                .doOnComplete(SdkHelperAction(sdkHelper, 0))
            val rxUtils = sdkHelper.rxUtils
            rxUtils.javaClass
            // Shared by the subscribe and finally callbacks of the loading dialog.
            val dialogShown = AtomicBoolean(false)
            // doOnSubscribe runs its callback on subscription, and doFinally runs after
            // completion, error or disposal. Both share dialogShown and showDialog.
            val peek = completed.doOnSubscribe(ErrorConsumer(14, CompletableCallback(dialogShown, showDialog, 1)))
            val doFinally = CompletableDoFinally(peek, CompletableFinallyAction(dialogShown, showDialog, 1))
            // ErrorConsumer 5 with rxUtils transforms the chain, and wrap turns the result back
            // into a Completable.
            remove = Completable.wrap(ErrorConsumer(5, rxUtils).apply(doFinally))
        }
        // doOnError only observes, so a failure still reaches the subscriber after BootAnimator 20
        // handles it with PaymentMethodRemoveFailed.
        return remove.doOnComplete(CallbackDispatcher(6))
                .doOnError(
                    BootAnimator(
                        20,
                        app.credential.secondary.PaymentMethodRemoveFailed(),
                    )
                )

    }

}
