package app.history

import android.content.Intent
import android.os.Bundle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.base.showDialog
import app.location.ActionsRefreshedEvent
import menu.product.ActionSummary
import app.response.setVisibleOrGone
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.error.PepperError
import model.ActionType

class ActionEventHandler(private val fragment: HistoryFragment, private val index: Int) : (Any?) -> Unit {

  override fun invoke(events: Any?) {
    when (index) {
      // Load-state listener for the list adapter.
      0 -> {
        val state = events as CombinedLoadStates
        with(fragment) {
          val combinedLoadStates = state.source
          val isReloading = combinedLoadStates.append is LoadState.Loading
            || combinedLoadStates.prepend is LoadState.Loading || combinedLoadStates.refresh is LoadState.Loading
          // While the flag is clear, it follows whether a refresh is loading. Once it is set, it
          // stays set until the refresh finishes. At that point one ActionsRefreshedEvent is
          // posted and the flag is cleared.
          if (!hasPendingError) hasPendingError = combinedLoadStates.refresh is LoadState.Loading
          else if (combinedLoadStates.refresh !is LoadState.Loading) {
            eventBus.post(ActionsRefreshedEvent())
            hasPendingError = false
          }
          // The loading indicator shows only for loading while the flag is clear. The refresh
          // indicator shows whenever the flag is set.
          binding.loadingIndicator.setVisibleOrGone(isReloading && !hasPendingError)
          binding.refreshIndicator.setVisibleOrGone(hasPendingError)
          // Source append, prepend and refresh errors are checked first, then the combined append
          // and prepend. Only the first one found is shown.
          val error = combinedLoadStates.append as? LoadState.Error
            ?: combinedLoadStates.prepend as? LoadState.Error ?: combinedLoadStates.refresh as? LoadState.Error
            ?: state.append as? LoadState.Error ?: state.prepend as? LoadState.Error
          error?.let {
            timber.log.Timber.e(it.error, "Error on loading actions")
            // Uses the error's own message when it is the SDK error type and has one, otherwise
            // the generic text. Closing the dialog goes back.
            if (it.error is PepperError) showDialog(it.error.message ?: resourceContext.getString(R.string.t_load_payments), { backPressed() })
            else showDialog(resourceContext.getString(R.string.t_load_payments), { backPressed() })
          }
        }
      }
      else -> {
        val event = events as ActionSummary
        fragment.presenter.let { presenter ->
          when (event.source.type) {
            ActionType.ORDER, ActionType.CLOSED_ORDER -> {
              var orderId: String? = null
              try {
                // JSON numbers arrive as Double, so an id of 1234.0 becomes "1234". A missing or
                // non-numeric id leaves orderId null.
                val data = event.source.data["order"] as? Map<*, *>
                val orderIdDouble = data?.get("id") as? Double
                if (orderIdDouble != null) orderId = orderIdDouble.toLong().toString()
              }
              catch (ex: Exception) {
                ex.printStackTrace()
              }
              // Order clicks are posted only when an id was found.
              if (orderId != null && !orderId.isBlank()) presenter.runWhenReady {
                val clickEvent = ActionClickEvent.Builder(ActionClickEvent.Type.ORDER, event).build()
                clickEvent.intent = Intent().apply {
                  putExtra(Key.EXTRA_ACTION, event.source)
                  Bundle().apply {
                    putString(Key.BUNDLE_ORDER_ID, orderId)
                    putBoolean(Key.BUNDLE_IS_REORDER, false)
                  }.let { putExtras(it) }
                }
                eventBus.post(clickEvent)
              }
            }
            else -> (presenter).runWhenReady {
              val clickEvent = ActionClickEvent.Builder(
                ActionClickEvent.Type.UNCATEGORIZED, event
              ).build()
              eventBus.post(clickEvent)
            }
          }
        }
      }
    }
  }

}
