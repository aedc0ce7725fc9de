/*
 * Handles two kinds of callback for the history screen, chosen by index: 0 reacts to paging load
 * states, and any other value opens a tapped action. For load states it drives the two progress
 * indicators, posts a refresh event once a refresh ends and shows an error dialog. For actions it
 * sends order items to the order opener and all others to a generic handler, both through the
 * presenter's runWhenReady.
 */
package app.history

import android.content.Intent
import android.os.Bundle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.action.ActionHandler
import app.credential.secondary.LambdaDispatcher
import app.location.ActionsRefreshedEvent
import menu.product.ActionSummary
import app.response.setVisibleOrGone
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.error.PepperError
import model.ActionType

class ActionEventHandler(private val fragment: HistoryFragment, private val index: Int) : (Any?) -> Unit {

  override fun invoke(events: Any?) {
    when (index) {
      0 -> {
        val state = events as CombinedLoadStates
        with(fragment) {
          val combinedLoadStates = state.source
          val isReloading = combinedLoadStates.append is LoadState.Loading
            || combinedLoadStates.prepend is LoadState.Loading || combinedLoadStates.refresh is LoadState.Loading
          // hasPendingError rises when a refresh starts and falls, with one ActionsRefreshedEvent,
          // the first time refresh is seen not loading. For example, refresh Loading sets it true,
          // and a later NotLoading posts the event and resets it.
          if (!hasPendingError) hasPendingError = combinedLoadStates.refresh is LoadState.Loading
          else if (combinedLoadStates.refresh !is LoadState.Loading) {
            eventBus.post(ActionsRefreshedEvent())
            hasPendingError = false
          }
          // While the flag is up only the refresh indicator shows, so the two indicators never
          // appear together.
          binding.loadingIndicator.setVisibleOrGone(isReloading && !hasPendingError)
          binding.refreshIndicator.setVisibleOrGone(hasPendingError)
          // The first error found wins, checked in order: the source's append, prepend and
          // refresh, then the combined append and prepend.
          val error = combinedLoadStates.append as? LoadState.Error
            ?: combinedLoadStates.prepend as? LoadState.Error ?: combinedLoadStates.refresh as? LoadState.Error
            ?: state.append as? LoadState.Error ?: state.prepend as? LoadState.Error
          error?.let {
            timber.log.Timber.e(it.error, "Error on loading actions")
            if (it.error is PepperError) showDialog(it.error.message ?: resourceManager.getString(R.string.t_load_payments), BackPressClickListener(this, 0))
            else showDialog(resourceManager.getString(R.string.t_load_payments), BackPressClickListener(this, 1))
          }
        }
      }
      else -> {
        val event = events as ActionSummary
        fragment.presenter.let { presenter ->
          when (event.source.type) {
            ActionType.TYPE_ORDER_USER_BILLED, ActionType.TYPE_ORDER_COMPLETED -> {
              var orderId: String? = null
              try {
                val data = event.source.data["order"] as? Map<*, *>
                // The id arrives as a Double, so 1234.0 becomes "1234". A missing or non-numeric
                // id leaves orderId null.
                val orderIdDouble = data?.get("id") as? Double
                if (orderIdDouble != null) orderId = orderIdDouble.toLong().toString()
              }
              catch (ex: Exception) {
                ex.printStackTrace()
              }
              // The order opens only when an id was found.
              if (orderId != null && !orderId.isBlank()) presenter.runWhenReady(app.credential.secondary.OrderDetailOpener(orderId, event))
            }
            else -> (presenter).runWhenReady(ActionHandler(9, event))
          }
        }
      }
    }
  }

}
