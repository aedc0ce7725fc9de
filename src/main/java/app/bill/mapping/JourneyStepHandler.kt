/*
 * Runs the presenter-side steps of the pre-order journey behind one Function1, with kind choosing
 * the step, and several instances are wired into Rx chains through RxAdapter. Kind 0 resolves a
 * category navigation request against the current nav stack and subscribes a Single whose success
 * goes to kind 10 and whose error goes to a BoundCallbacks. Kind 9 swaps the nav stack root under
 * a lock, and kind 8 picks a root screen from the category groups. The remaining kinds log
 * failures, route JourneyErrors to handleJourneyError2, open products, show location-closed
 * warnings or log a view_cart event, all through the shared presenter.
 */
package app.bill.mapping

import app.analytics.AnalyticsTracker
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import app.disposal.Optional2
import app.maps.DialogFactory
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.dorvono.peppersdk.model.locations.Location
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleMap
import navigation.CategoryGroup
import navigation.CategoryNavigationRequest
import navigation.ProductNavigationRequest
import shared.BoundCallbacks
import tracking.CartAnalytics

// Presenter callbacks; kind selects which one this instance runs.
class JourneyStepHandler constructor (val viewModel: PreOrderOC2Presenter, val kind: Int) : Function1<Any?, Any?> {

  /**
   * Only kind 8 returns something other than Unit; each branch casts input to the type it expects,
   * so a kind paired with the wrong input throws ClassCastException.
   */
  override fun invoke(input: Any?): Any? {

    when (kind) {
      0 -> {
        val request = input as CategoryNavigationRequest
        val presenter = viewModel
        val stack = presenter.navStack.value
        // Only the first stack entry is inspected; a null or empty stack ends the branch without
        // doing anything.
        if (stack != null) {
          val screen = stack.firstOrNull() as PreOrderScreen?
          if (screen != null) {
            val journey = presenter.journey
            val single: Single<*>?
            if (screen is CategoryGroupListScreen) {
              val categoryId = request.categoryId
              // A category group list cannot resolve a request without a category id, so the
              // request is dropped.
              if (categoryId == null) {
                return Unit
              }
              // take(1).singleOrError() makes a Single of the first category group emission; if
              // the stream completes without one, the Single fails with NoSuchElementException and
              // the error consumer runs.
              val groups = journey.categoryGroups.take(1L).singleOrError()
              single = SingleMap(groups, RxAdapter(4, BoundCallbacks(categoryId, 19, request)))
            } else if (screen is MenuScreen) {
              val groups = journey.categoryGroups.take(1L).singleOrError()
              single = SingleMap(groups, RxAdapter(6, BoundCallbacks(screen, 20, request)))
            } else {
              // Any other top screen leaves single null, so nothing is subscribed.
              single = null
            }
            var disposable: Disposable? = null
            if (single != null) {
              // Success goes through RxAdapter kind 7 to handler kind 10, which expects an
              // Optional2 holding a screen; errors go through kind 8 to the bound callback.
              disposable = single.subscribe(
                RxAdapter(7, JourneyStepHandler(presenter, 10)),
                RxAdapter(8, BoundCallbacks(presenter, 21, request))
              )
            }
            if (disposable != null) {
              // The subscription is kept with the presenter's other disposables.
              presenter.disposables.add(disposable)
            }
          }
        }
      }
      1 -> {
        val error = input as Throwable
        timber.log.Timber.e(error, "Fail during finding category to show")
        // Errors that are not JourneyErrors are only logged.
        if (error is PreOrderUseCase.JourneyError) {
          this@JourneyStepHandler.viewModel.handleJourneyError2(error)
        }
      }
      2 -> {
        val request = input as ProductNavigationRequest
        viewModel.showProduct(request.product, request.details, false, null, null, null)
      }
      3 -> {
        val error = input as Throwable
        timber.log.Timber.e(error, "Fail during finding product to show")
        if (error is PreOrderUseCase.JourneyError) {
          this@JourneyStepHandler.viewModel.handleJourneyError2(error)
        }
      }
      4 -> {
        val request = input as ProductNavigationRequest
        viewModel.showProduct(request.product, request.details, false, null, null, null)
      }
      5 -> {
        val error = input as Throwable
        timber.log.Timber.e(error, "Fail during finding product to show")
        if (error is PreOrderUseCase.JourneyError) {
          this@JourneyStepHandler.viewModel.handleJourneyError2(error)
        }
      }
      6 -> {
        val error = input as Throwable
        val tag = viewModel.logTag()
        // A blank or null tag falls back to untagged logging.
        if (!tag.isNullOrBlank()) {
          val tree = timber.log.Timber.Forest
          tree.tag(tag)
          tree.e(error, "Failed to change nav stack root")
        } else {
          timber.log.Timber.e(error, "Failed to change nav stack root")
        }
      }
      7 -> {
        val error = input as PreOrderUseCase.JourneyError
        this@JourneyStepHandler.viewModel.handleJourneyError2(error)
      }
      8 -> {
        val catGroups = input as List<*>
        val settings = viewModel.configDataManager.getTenantSettings()
        // A missing settings object or flag counts as disabled.
        val categoryGroupsEnabled = settings?.appSettings?.showCategoryGroups ?: false
        // For example, with the flag on, one group gives a MenuScreen for that group with true,
        // while three groups or an empty list give CategoryGroupListScreen; with the flag off the
        // list is ignored.
        return if (categoryGroupsEnabled) {
          if (catGroups.size == 1) {
            MenuScreen(catGroups.firstOrNull() as CategoryGroup?, true, null)
          } else {
            CategoryGroupListScreen
          }
        } else {
          MenuScreen(null, false, null)
        }
      }
      9 -> {
        val presenter = viewModel
        val screen = input as PreOrderScreen
        val tag = presenter.logTag()
        val message = "replaceNavStackRoot() called with: screen = $screen"
        if (!tag.isNullOrBlank()) {
          val tree = timber.log.Timber.Forest
          tree.tag(tag)
          tree.d(message)
        } else {
          timber.log.Timber.d(message)
        }
        // Locking on navStack serializes replacements that read, mutate and republish the same
        // list.
        synchronized(presenter.navStack) {
          val stack = presenter.navStack.value
          val root: PreOrderScreen? = if (stack != null) {
            stack.getOrNull(0) as PreOrderScreen?
          } else {
            null
          }
          // Root is null when the stack is null or empty, and the screen is then handed to
          // showScreen.
          if (root == null) {
            PreOrderOC2Presenter.showScreen(presenter, screen)
          } else if (root is MenuScreen) {
            // A category group list goes in front of the menu, which stays below it: [Menu]
            // becomes [GroupList, Menu].
            if (screen is CategoryGroupListScreen) {
              stack!!.add(0, screen)
              // onNext republishes the same mutated list so subscribers see the new root.
              presenter.navStack.onNext(stack)
            } else if (screen is MenuScreen && root != screen) {
              stack!!.removeAt(0)
              stack.add(0, screen)
              presenter.navStack.onNext(stack)
            }
          } else if (root !is CategoryGroupListScreen) {
            val error = IllegalStateException("Tried to replace nav stack root with `" + screen + "`, but got `" + root + "` as a current root")
            timber.log.Timber.e(error, null)
          }
        }
      }
      10 -> {
        val screen = (input as Optional2<*>).value as PreOrderScreen?
        val presenter = viewModel
        // An empty Optional2 means the focused category could not be found, reported as
        // FocusedCategoryNotAvailableError.
        if (screen != null) {
          PreOrderOC2Presenter.showScreen(presenter, screen)
        } else {
          presenter.handleJourneyError2(PreOrderUseCase.JourneyError.FocusedCategoryNotAvailableError())
        }
      }
      11 -> {
        val view = input as PreOrderOC2View
        val orderMode = viewModel.journey.orderMode.value
        val activity = view as PreOrderOC2Activity
        var dialog: CustomDialogFragment? = null
        // Ordinal 2 selects the preorder warning and 4 the OTT warning; a null order mode or any
        // other ordinal shows no dialog.
        when (orderMode?.ordinal) {
          2 -> dialog = DialogFactory.create(DialogType.DIALOG_PREORDER_LOCATION_CLOSED_WARNING, null, null, null)
          4 -> dialog = DialogFactory.create(DialogType.DIALOG_OTT_LOCATION_CLOSED_WARNING, null, null, null)
        }
        if (dialog != null) {
          // Both dialogs show the check-in-required text instead of their own message.
          dialog.customMessage = activity.getString(R.string.checkin_required_message)
          dialog.useCustomMessage = true
          activity.showOrQueueDialog(dialog)
        }
      }
      else -> {
        // Every kind from 12 up, and any negative kind, lands here and expects a Pair of cart
        // items and a Location.
        val pair = input as Pair<*, *>
        val items = pair.component1() as List<*>
        val location = pair.component2() as Location
        val configDataManager = viewModel.configDataManager
        // The summary supplies currency, value and items for the view_cart event, which is also
        // tagged with the location id.
        val summary = CartAnalytics.summarize(items.toList(), configDataManager)
        AnalyticsTracker.logEvent(
          "view_cart",
          Pair("currency", summary.currency),
          Pair("value", summary.value),
          Pair("items", summary.items),
          Pair("location_id", location.id)
        )
      }
    }
    return Unit
  }
}
