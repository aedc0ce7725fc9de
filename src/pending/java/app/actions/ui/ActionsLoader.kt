/*
 * Loads one page of a user's action history from the SDK's UsersApi as a Single. The page
 * request's key is the profile id, and the requested action types are a fixed list sent as one
 * comma-separated string. The result passes through shared Rx transformers, is mapped on the io
 * scheduler, and any error left at the end is turned into a value.
 */
package app.actions.ui

import api.UsersApi
import app.action.ActionHandler
import app.callbacks.CallbackDispatcher
import app.checkin.ResultMapper
import model.ActionType
import app.layout2.ServiceBundle
import app.loader.SingleLoader
import app.location.details.ProxyRetentionAction
import app.modules.DelegatingAdapter
import app.paging.PageRequest
import app.paging.PageState
import app.rx.RxUtils
import app.storage.AppRepository
import app.versioning.LambdaAdapter
import com.dorvono.peppersdk.model.common.PagedItemsListResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import menu.product.ActionSummary

class ActionsLoader(
        val sdkHelper : AppRepository,
        val actionsSummaryProvider : ServiceBundle) : SingleLoader() {

    override fun attachTo(dispatcher : PageState) {

    }

    override fun load(request : PageRequest) : Single<PagedItemsListResponse<ActionSummary>> {

        // The key must be a String, or this throws ClassCastException.
        val profileId = request.key as String
        val actionTypes = listOf(
                ActionType.TYPE_USER_CREATED, ActionType.TYPE_USER_ACTIVATED, ActionType.TYPE_REFERRAL_CLAIMED_REFEREE,
                ActionType.TYPE_REFERRAL_CLAIMED_REFERER, ActionType.TYPE_ORDER_COMPLETED, ActionType.TYPE_ORDER_USER_BILLED,
                ActionType.TYPE_REWARD_EARNED, ActionType.TYPE_REDEEM_PERK, ActionType.TYPE_ORDER_PAYMENT_REFUNDED,
                ActionType.TYPE_CARD_CREATED, ActionType.TYPE_CARD_DELETED, ActionType.TYPE_VOUCHER_REDEEMED
        )
        // A merchant code must already be stored, or this throws NullPointerException.
        val merchantCode = sdkHelper.storageHelper.getMerchantCode()!!
        // The limit is capped at 100: a request for 250 asks for 100, and a request for 40 asks
        // for 40.
        val response = sdkHelper.pepperSdk.getRestService<UsersApi>(UsersApi::class.java)
                .getUserActions(merchantCode, actionTypes.joinToString(","), true, profileId, request.limit.takeIf { it <= 100 } ?: 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(LambdaAdapter(13, CallbackDispatcher(9)))
                .compose(RxUtils.transformer(null))
                .compose(ProxyRetentionAction(sdkHelper.rxUtils, false))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(DelegatingAdapter(ActionHandler(10, this), 28))
                .onErrorReturn(ResultMapper(15))

        return response
    }
}
