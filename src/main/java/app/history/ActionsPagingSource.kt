package app.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.UsersApi
import app.action.ActionHandler
import app.layout2.ServiceBundle
import app.storage.AppRepository
import kotlinx.coroutines.rx2.await
import menu.product.ActionSummary
import model.ActionType

/**
 * Pages the user's actions from UsersApi.getUserActions. The page key is the server's cursor
 * (PagedListSummary.nextKey): null asks for the first page, and a page without a next key is the
 * last one. Each page is turned into summaries by ActionHandler kind 10, which reads
 * [summaryBuilder] for the texts and the config.
 */
class ActionsPagingSource(
    val repository: AppRepository,
    val summaryBuilder: ServiceBundle,
) : PagingSource<String, ActionSummary>() {

    /**
     * Server cursors can't be rebuilt from loaded items, so a refresh always restarts at the
     * first page.
     */
    override fun getRefreshKey(state: PagingState<String, ActionSummary>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ActionSummary> =
        try {
            val userId = checkNotNull(repository.storageHelper.getUserId()) { "No signed-in user" }
            val response = repository.pepperSdk.getRestService(UsersApi::class.java)
                // The API returns at most 100 actions a page.
                .getUserActions(userId, ACTION_TYPES.joinToString(","), true, params.key, minOf(params.loadSize, 100))
                .await()
            @Suppress("UNCHECKED_CAST")
            ActionHandler(10, this).invoke(response) as LoadResult<String, ActionSummary>
        } catch (e: Exception) {
            // Shown by the history screen's load-state listener as an error dialog.
            LoadResult.Error(e)
        }

    companion object {
        /** The action types the history lists, sent as one comma-separated query value. */
        val ACTION_TYPES = listOf(
            ActionType.TYPE_USER_CREATED, ActionType.TYPE_USER_ACTIVATED, ActionType.TYPE_REFERRAL_CLAIMED_REFEREE,
            ActionType.TYPE_REFERRAL_CLAIMED_REFERER, ActionType.TYPE_ORDER_COMPLETED, ActionType.TYPE_ORDER_USER_BILLED,
            ActionType.TYPE_REWARD_EARNED, ActionType.TYPE_REDEEM_PERK, ActionType.TYPE_ORDER_PAYMENT_REFUNDED,
            ActionType.TYPE_CARD_CREATED, ActionType.TYPE_CARD_DELETED, ActionType.TYPE_VOUCHER_REDEEMED,
        )
    }
}
