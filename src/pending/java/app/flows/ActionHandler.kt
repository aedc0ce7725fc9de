/*
 * Callable that runs one of three actions on its input, chosen by kind, and casts its other
 * constructor values to whatever that action needs. Kind 0 loads a location for a check-in view
 * and subscribes at once. Kind 1 returns a login-verification Single without subscribing. Any
 * other kind logs an add-to-cart event, puts the item in the basket and may load a recommendation.
 * Casts fail at run time if the values do not match the kind.
 */
package app.flows

import app.adapters.RxFunctionAdapter
import app.analytics.Analytics
import app.analytics.ProgressMessages
import app.auth.CredentialEncoder
import app.basket.MaybeCallbackAdapter
import app.basket.SuccessCallback
import app.callbacks.ViewCallback
import app.errors.ErrorResumeFunction
import app.lists.ItemList
import app.login.VerificationPresenter
import app.model.RecommendationAction
import app.preorder.BasketErrorHandler
import app.preorder.ConsumerWrapper
import app.preorder.RecommendationErrorCallback
import app.products.MenuProduct
import app.recommendations.RecommendationSuccessCallback
import api.UsersApi as UserService
import app.state.ConsumerAdapter
import app.storage.RepositoryCallback
import app.suggestions.ProductSuggestion
import app.tracking.AnalyticsItemMapper
import app.transformers.SingleTransformers
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import com.dorvono.peppersdk.model.order.OrderV4Item
import com.dorvono.peppersdk.model.users.UserLoginResponse
import com.dorvono.peppersdk.model.users.VerifiedLoginRequest
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.io.Serializable

class ActionHandler(
    val kind: Int,
    val extra: Serializable?,
    val target: Any?,
    val argument: Any?,
    val payload: Any?
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // The loaded location goes to the handler callback, then the view callback turns it
            // into the next single. The subscribe hook and the doFinally cleanup run around the
            // whole chain.
            0 -> {
                val view = value as CheckInView
                val handler = target as CheckInActionHandler
                val single = handler.sdkHelper.loadLocation(argument as String?, null)
                val extraText = extra as String?
                val disposable = single
                    .doOnSuccess(RxLambdaAdapter(3, HandlerCallback(handler, extraText, 2)))
                    .flatMap(RxLambdaAdapter(4, ViewCallback(view, 1, payload as String?)))
                    .doOnSuccess(RxLambdaAdapter(5, HandlerAction(handler, 6)))
                    .doOnSubscribe(RxLambdaAdapter(6, HandlerAction(handler, 7)))
                    .doFinally(HandlerCleanup(handler, 2))
                    .subscribe(
                        RxLambdaAdapter(1, HandlerCallback(handler, extraText, 3)),
                        RxLambdaAdapter(2, HandlerAction(handler, 5))
                    )
                // Kept with the handler's other subscriptions rather than returned.
                handler.disposables.add(disposable)
                Unit
            }
            1 -> {
                val code = value as String
                val presenter = target as VerificationPresenter
                val progressMessage = ProgressMessages.create(presenter.resourceProvider, 2131952852, 10)
                val sdkHelper = presenter.sdkHelper
                val credential = argument as String
                // The credential and extra are encoded together for the call. The code goes in as
                // its own argument and the payload as the request body.
                val single: Single<UserLoginResponse> = sdkHelper.serviceProvider
                    .create(UserService::class.java)
                    .verifyLogin(
                        CredentialEncoder.encode(credential, extra as String?),
                        code,
                        VerifiedLoginRequest(payload as String)
                    )
                // Nothing subscribes here, so the request starts only when the caller subscribes
                // to the returned Single. The error fallback sits before doOnSuccess, so a value
                // it supplies also reaches the repository callback. Progress is shown around the
                // error-handled chain.
                single.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(RxFunctionAdapter(13, ErrorResumeFunction(9)) as io.reactivex.functions.Function<Throwable, Single<UserLoginResponse>>)
                    .doOnSuccess(ConsumerAdapter(13, RepositoryCallback(sdkHelper, 2)))
                    .compose(SingleTransformers.handleErrors(sdkHelper.errorHandler))
                    .compose(SingleTransformers.showProgress(progressMessage))
            }
            else -> {
                val itemList = target as ItemList
                val addToBasket = argument as AddToBasketUseCase
                val suggestion = payload as ProductSuggestion?
                val item = value as OrderV4Item?
                val items = arrayOf(item)
                // A null item still goes into the array and is mapped and logged. Only the basket
                // update below skips it.
                val analyticsItems = AnalyticsItemMapper.map(items.toList(), addToBasket.configDataManager)
                Analytics.logEvent(
                    "add_to_cart",
                    Pair("currency", analyticsItems.currency),
                    Pair("value", analyticsItems.value),
                    Pair("items", analyticsItems.items),
                    Pair("item_list_id", itemList.id)
                )
                val preorder = addToBasket.preorder
                // Locking on the preorder keeps the basket read and the update or add from
                // interleaving with other code that locks the same object.
                synchronized(preorder) {
                    if (item != null) {
                        // This snapshot is taken before the change and defaults to an empty list.
                        // It is handed to the basket error handler that receives a failed refresh.
                        val previousItems = preorder.basket.subject.value ?: emptyList()
                        val currentItems = preorder.basket.subject.value
                        // Replaces a matching basket item, otherwise adds the item.
                        if (currentItems != null && currentItems.any { it.isSameItem(item) }) {
                            preorder.basket.update(item)
                        } else {
                            preorder.basket.add(item)
                        }
                        // After each change the status is reset and the basket refreshed. The
                        // refresh subscription is kept in the preorder's basket disposables.
                        preorder.updateStatus(null)
                        val basketDisposables = preorder.basketDisposables
                        val disposable = preorder.refreshBasket().subscribe(
                            MaybeCallbackAdapter(SuccessCallback(19), 5),
                            ConsumerWrapper(BasketErrorHandler(preorder, previousItems, 2), 9)
                        )
                        basketDisposables += disposable
                    }
                }
                val recommendationUseCase = addToBasket.preorder
                val recommendation: ProductRecommendation? = suggestion?.recommendation
                // This cast runs even when there is no recommendation, so extra must be a non-null
                // MenuProduct for this kind.
                val triggerProduct = extra as MenuProduct
                if (recommendation != null) {
                    // A recommendation is loaded only for the ADD action and only while the
                    // subject holds none, so a later add does not replace one already held.
                    if (recommendation.action == RecommendationAction.ADD &&
                        recommendationUseCase.recommendationSubject.value == null
                    ) {
                        val disposable = recommendationUseCase.loadRecommendation(recommendation)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ConsumerWrapper(
                                    RecommendationSuccessCallback(recommendationUseCase, triggerProduct, recommendation, 12),
                                    14
                                ),
                                ConsumerWrapper(RecommendationErrorCallback(12), 15)
                            )
                        recommendationUseCase.recommendationDisposables += disposable
                    }
                }
                Unit
            }
        }
    }
}
