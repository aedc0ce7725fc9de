/*
 * Turns one integer kind into one of many small callbacks, so a single function object can serve
 * as a listener, mapper or Rx step for fragments, view models, preferences and analytics. Each
 * branch casts the captured object and the argument p1 to the types it needs and returns a result
 * or Unit. Kind 10 is the largest: it turns a page of history actions into ActionSummary rows, and
 * actionDescription and loyaltyDescription build each row's detail text. The secondary constructor
 * wraps a function under kind 27, and any kind not listed falls through to the default-tip
 * confirmation dialog.
 */
package app.action

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Patterns
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.ImageView
import androidx.core.os.bundleOf
import model.ActionType
import app.actions.summary.ActionSummaryBuilder
import app.actions.summary.billedOrderHasPayment
import app.actions.summary.completedOrderHasPayment
import app.actions.summary.config
import app.actions.summary.defaultCurrency
import app.actions.summary.session
import app.actions.titles.ActionTitles
import app.history.ActionsPagingSource
import app.analytics.AnalyticsTracker
import app.analytics.ConfigDataManager
import app.bill.filter.DebugLocalizationField
import app.callbacks.DialogCallback
import app.checkin.GrantedPermissions
import app.checkin.LocationPermission
import app.checkin.OrderNotifier
import app.checkin.PartiallyGrantedPermissions
import app.checkin.PermissionResult
import app.checkin.RxCallbackAdapter
import app.checkout3.CurrencyFormatter
import app.checkout3.NumberFormatter2
import app.credential.secondary.LambdaDispatcher
import app.dialog3.DialogType
import app.disposal.Optional2
import app.dob.DobEnrollmentDialog
import app.dob.DobEnrollmentViewModel
import app.drawable.CoordinatorLayoutObservable
import app.drawable.PanelState
import app.fragment.NativeModuleFragment
import app.fragment2.PreferencesFragment
import app.history.HistoryFragment
import app.locations.LocationsDialogFragment
import app.maps.DialogFactory
import app.paging.PageResult
import app.anchor.ToModuleItemState as ModuleState
import app.payment.PaymentMethod
import app.rx.RxFunctionAdapter as SingleMapper
import app.dialog2.BarcodeDialogFragment
import app.rewards.AwardType
import app.text.ActionContextSummary
import app.time.DateFormatter
import app.ui.actiondetails.ActionDetailsFragment
import app.ui.actiondetails.ActionDetailsViewModel
import app.view.SheetUtils
import com.dorvono.peppersdk.model.common.OperationResult
import com.dorvono.peppersdk.model.common.PagedItemsListResponse
import com.dorvono.peppersdk.model.events.Action
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.locations.LocationsTag
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.settings.TenantSettings
import com.dorvono.peppersdk.model.users.Tip
import com.dorvono.peppersdk.model.view.Module
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleFromCallable
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import kotlinx.coroutines.launch
import menu.product.ActionSummary

/**
 * kind picks the branch in invoke and captured is that branch's context object; a captured or p1
 * of the wrong type fails with a ClassCastException at the cast.
 */
class ActionHandler(val kind: Int, val captured: Any?) : (Any?) -> Any? {
  /**
   * Fixes kind to 27, whose branch calls the wrapped function with the id of an OperationResult.
   */
  constructor(captured: (Any?) -> Any?) : this(27, captured)

  /**
   * Kinds 4 and 11 and any other unlisted value reach the else branch, which expects a
   * PreferencesFragment and a Tip.
   */
  override fun invoke(p1: Any?): Any? = when (kind) {
      // A null captured function is skipped, and Unit is still returned.
      1 -> {
        (captured as Function0<*>?)?.invoke()
        Unit
      }
      2 -> {
        val text = p1 as String
        val frag = captured as NativeModuleFragment
        // Returns true only when the text is both a network URL and matches the web URL pattern.
        // Placeholders are resolved before the URL is opened. In every other case it returns false
        // and opens nothing.
        val handled = if (URLUtil.isNetworkUrl(text) && Patterns.WEB_URL.matcher(text).find()) {
          frag.navigator.openUrl(frag.urlWrapManager.get().resolvePlaceholders(text, null))
          true
        } else false
        handled
      }
      3 -> {
        (captured as EditText).setText(p1 as String)
        Unit
      }
      5 -> { (captured as DebugLocalizationField).value = p1 as String; Unit }
      6 -> {
        val viewModel = (captured as DobEnrollmentDialog).viewModel() as DobEnrollmentViewModel
        // The Long is taken as epoch milliseconds for the new Date.
        val date = Date()
        date.time = p1 as Long
        viewModel.birthDate.value = date
        Unit
      }
      7 -> {
        val e = p1 as Throwable
        val viewModel = captured as DobEnrollmentViewModel
        // Wraps the error together with the view model before passing it to runOnView.
        viewModel.runOnView(app.dob.DobEnrollmentError(e, viewModel))
        Unit
      }
      8 -> {
        // Both paths return a Single of Optional2, so downstream always gets one value. A null id
        // yields an empty Optional2 without calling fetchLocation.
        val id = (p1 as Optional2<*>).value
        if (id != null) {
          (captured as ActionDetailsViewModel).sdkHelper.fetchLocation(id as String, null)
              .map { location -> Optional2(location) }
        } else {
          Single.just(Optional2(null))
        }
      }
      9 -> {
        val view = p1 as HistoryFragment
        val action = (captured as ActionSummary).action
        val navigator = view.navigator
        val fragment = ActionDetailsFragment()
        // The details screen receives the action under the argument key "action".
        fragment.arguments = bundleOf("action" to action)
        navigator.fragmentNavigator.show(fragment, true)
        Unit
      }
      10 -> {
        // The page's items are cast to Actions and mapped one by one into ActionSummary rows. The
        // page's next key is kept for paging.
        val response = p1 as PagedItemsListResponse<*>
        val loader = captured as ActionsPagingSource
        val summaries = (response.items as Iterable<Action>).map { action ->
          val builder = loader.summaryBuilder
          val type = action.type
          // Types that share a branch share an icon resource, and any type not listed, including
          // null, gets the default one.
          val iconRes = when (type) {
            ActionType.TYPE_CARD_ADDED, ActionType.TYPE_CARD_REMOVED -> 2131952936
            ActionType.TYPE_PURCHASE, ActionType.TYPE_TOPUP, ActionType.TYPE_ORDER_CREATED, ActionType.TYPE_REDEMPTION,
            ActionType.TYPE_ORDER_COMPLETED, ActionType.TYPE_ORDER_CANCELLED, ActionType.TYPE_ORDER_USER_BILLED -> 2131952954
            ActionType.TYPE_REFUND -> 2131952960
            ActionType.TYPE_LOYALTY_EARNED, ActionType.TYPE_LOYALTY_BURNED, ActionType.TYPE_LOYALTY_ADJUSTED -> 2131952962
            ActionType.TYPE_TOPUP_REFUND -> 2131952961
            ActionType.TYPE_DONATION -> 2131952947
            ActionType.TYPE_SIGN_UP, ActionType.TYPE_REFERRAL, ActionType.TYPE_LOGIN, ActionType.TYPE_LOGOUT -> 2131952968
            ActionType.TYPE_VOUCHER_REDEEMED -> 2131952965
            ActionType.TYPE_BADGE_AWARDED, ActionType.TYPE_BADGE_EXPIRED -> 2131952946
            else -> 2131952967
          }
          val title = builder.resources.getString(ActionTitles.titleRes(action))
          val details = actionDescription(type, action, builder)
          val date = action.createdAt.date
          // Details of "£5.00" give "£5.00 | " followed by the formatted date. Null or blank
          // details leave only the date.
          val subtitle: CharSequence = if (details != null && !details.isBlank()) {
            details + " | " + DateFormatter.format(date, true)
          } else {
            DateFormatter.format(date, true)
          }
          val config = builder.config
          // && binds tighter than ||, so the config checks apply only to billed and completed
          // orders. Purchases, top-ups and top-up refunds always show payment.
          val showsPayment = type == ActionType.TYPE_PURCHASE || type == ActionType.TYPE_TOPUP ||
              type == ActionType.TYPE_TOPUP_REFUND || type == ActionType.TYPE_ORDER_USER_BILLED && config.billedOrderHasPayment() ||
              type == ActionType.TYPE_ORDER_COMPLETED && config.completedOrderHasPayment()
          ActionSummary(action.id, iconRes, title, subtitle, showsPayment, action)
        }
        PageResult(response.pageSummary.nextKey, summaries)
      }
      12 -> {
        val b = p1 as Module
        val d = captured as ModuleState
        // The item is null when the module has no items or none has the state's item id.
        b to b.items?.firstOrNull { it.id == d.moduleItem.id }
      }
      13 -> { (captured as ImageView).setImageBitmap(p1 as Bitmap); Unit }
      14 -> {
        (captured as LocationsDialogFragment).apply {
          // The location goes to mapController only if one is set. The dialog is then dismissed in
          // every case.
          mapController?.invoke(p1 as Location)
          dismissAllowingStateLoss()
        }
        Unit
      }
      // Only an expanded sheet counts as OPEN, and every other sheet state maps to CLOSED.
      15 -> if (SheetUtils.isExpanded((captured as CoordinatorLayoutObservable).bottomSheet)) PanelState.OPEN else PanelState.CLOSED
      // Group id 7 and tag id 12 give the key "7/12".
      16 -> { "${(captured as LocationsTagGroup).id}/${(p1 as LocationsTag).id}" }
      17 -> {
        (p1 as SharedPreferences.Editor).putStringSet("gift_card_autocomplete_history", captured as LinkedHashSet<String>)
        Unit
      }
      18 -> {
        (p1 as SharedPreferences.Editor).putString("preferred_payment_method", (captured as PaymentMethod?)?.id)
        Unit
      }
      19 -> { ((captured as Boolean) to (p1 as Boolean)) }
      // The nested kind-19 handler captures p1, so a value v that it receives becomes the pair
      // (p1, v).
      20 -> (captured as SingleFromCallable<Boolean>).map(SingleMapper(16, ActionHandler(19, p1 as Boolean)))
      21 -> captured as Bitmap
      22 -> {
        val o = p1 as PermissionResult
        val n = captured as LocationPermission
        // Permission results for other permissions are not tracked. Granted and partially granted
        // results both count as allow.
        if (n == LocationPermission.LOCATION_COARSE || n == LocationPermission.LOCATION_FINE) {
          when (o) {
            is GrantedPermissions, is PartiallyGrantedPermissions -> AnalyticsTracker.trackEvent("Location_Permission_Allow_In_Use_Tapped")
            else -> AnalyticsTracker.trackEvent("Location_Permission_Deny_Tapped")
          }
        }
        Unit
      }
      // An empty Optional2 passes null to updateOrderNotification.
      23 -> { (captured as OrderNotifier).updateOrderNotification((p1 as Optional2<*>).value as OrderV4?); Unit }
      // Adding the disposable to the composite ties its disposal to the composite's disposal.
      24 -> { (captured as CompositeDisposable).add(p1 as Disposable); Unit }
      25 -> {
        val settings = p1 as TenantSettings
        val manager = captured as ConfigDataManager
        // The in-memory settings change right away, but the save runs later on the store's scope.
        // Readers can therefore see the new settings before they are stored.
        manager.settings = settings
        val store = manager.settingsStore
        store.scope.launch { store.save(settings) }
        Unit
      }
      // When p1 is false, the Completable finishes at once and the brightness manager is not
      // touched.
      26 -> if (p1 as Boolean) {
        Completable.create(RxCallbackAdapter(23, (captured as BarcodeDialogFragment).screenBrightnessManager))
      } else {
        Completable.complete()
      }
      // A null id throws a NullPointerException here. The function's result must be a Single.
      27 -> (captured as (Any?) -> Any?).invoke((p1 as OperationResult).id!!) as Single<*>
      else -> {
        val fragment = p1 as PreferencesFragment
        val tip = captured as Tip
        val tipManager = fragment.tipManager
        // The formatted tip fills the message's "amount" placeholder.
        val message = fragment.getString(2131952195, ActionContextSummary("amount", tipManager.formatTip(tip).toString()))
        val dialog = DialogFactory.create(DialogType.DIALOG_CONFIRM_DEFAULT_TIP, null, null, message)
        // The first button's callback receives the fragment, code 19 and the tip.
        dialog.buttonOneListener = DialogCallback(fragment, 19, tip)
        val childFragmentManager = fragment.childFragmentManager
        try {
          dialog.show(childFragmentManager, "dialog")
        } catch (e: IllegalStateException) {
          // The fragment state is already saved, so the dialog is skipped
        }
        Unit
      }
  }

  /**
   * Returns null or a string for a row's details. Null or blank output leaves the subtitle with
   * the date only.
   */
  private fun actionDescription(type: ActionType?, action: Action, builder: ActionSummaryBuilder): String? {
    val resources = builder.resources
    val data = action.data
    val context = action.context
    val config = builder.config
    return when (type) {
      ActionType.TYPE_CARD_ADDED, ActionType.TYPE_CARD_REMOVED ->
        if ("paypal".equals(data["methodType"] as String?, ignoreCase = true)) {
          "PayPal"
        } else {
          (data["type"] as? String)
              ?.replaceFirstChar { it.titlecase(Locale.ROOT) }
              ?.takeIf { !it.isBlank() }
        }

      ActionType.TYPE_PURCHASE, ActionType.TYPE_REFUND -> {
        // A missing currency falls back to the config default, and a missing amount is formatted
        // as 0.0.
        val amount = CurrencyFormatter.format(action.currency() ?: config.defaultCurrency(), action.amount() ?: 0.0).toString()
        val location = context?.location?.name ?: "N/A"
        resources.getString(2131951658, ActionContextSummary("details", amount), ActionContextSummary("location", location.toString()))
      }

      ActionType.TYPE_TOPUP, ActionType.TYPE_TOPUP_REFUND ->
        CurrencyFormatter.format(action.currency() ?: config.defaultCurrency(), action.amount() ?: 0.0)

      // With no totalPrice, the order has no description.
      ActionType.TYPE_ORDER_CREATED ->
        (data["totalPrice"] as Double?)?.let { CurrencyFormatter.format(action.currency() ?: config.defaultCurrency(), it) }

      ActionType.TYPE_REDEMPTION -> {
        val scheme = data["scheme"] as String?
        val amount = action.amount() ?: 0.0
        // Any scheme other than points or point_perk, null included, is shown as money. For an
        // amount of 2.5, the plural form is chosen for ceil(2.5) = 3.
        if (!"points".equals(scheme, ignoreCase = true) && !"point_perk".equals(scheme, ignoreCase = true)) {
          // Purchases where points are used as a payment instrument
          CurrencyFormatter.format(action.currency() ?: config.defaultCurrency(), amount)
        } else {
          NumberFormatter2.format(amount, 3) + " " + resources.getQuantityString(2131820549, Math.ceil(amount).toInt())
        }
      }

      ActionType.TYPE_ORDER_COMPLETED, ActionType.TYPE_ORDER_USER_BILLED -> {
        val totals = data["totals"] as? Map<*, *>
        if (totals != null) {
          // totals must hold payments as a Double; otherwise there is no description.
          val payments = totals["payments"] as? Double ?: return null
          val amount = CurrencyFormatter.format(action.currency() ?: config.defaultCurrency(), payments).toString()
          // Completed and billed orders fall back to "Venue" when there is no location, while
          // purchases fall back to "N/A".
          val location = context?.location?.name ?: "Venue"
          resources.getString(2131951658, ActionContextSummary("details", amount), ActionContextSummary("location", location.toString()))
        } else {
          null
        }
      }

      ActionType.TYPE_LOYALTY_EARNED, ActionType.TYPE_LOYALTY_BURNED, ActionType.TYPE_LOYALTY_ADJUSTED ->
        loyaltyDescription(action, builder)

      ActionType.TYPE_DONATION -> data["causeTitle"] as? String
      ActionType.TYPE_SIGN_UP -> (data["provider"] as? String)?.let { "via " + it }
      ActionType.TYPE_REFERRAL -> data["username"] as? String
      ActionType.TYPE_VOUCHER_REDEEMED -> data["voucherTitle"]?.toString()

      ActionType.TYPE_CHECK_IN -> {
        val user = context?.user
        val userId = user?.id
        // A named check-in text appears only when a non-blank user id differs from the current
        // session user. Own check-ins, or ones without an id, use the generic string.
        if (userId != null && !userId.isBlank() && user.id != builder.session.currentUserId()) {
          val name = user.name ?: "User"
          resources.getString(2131951689, ActionContextSummary("user", name.toString()))
        } else {
          resources.getString(2131951690)
        }
      }

      // Gives null unless credential is a map that has an id.
      ActionType.TYPE_CREDENTIAL_ADDED -> (data["credential"] as? Map<*, *>)?.get("id")?.toString()
      else -> null
    }
  }

  private fun loyaltyDescription(action: Action, builder: ActionSummaryBuilder): String? {
    val data = action.data
    // Takes the first key in this order that holds a Double. If none does, the function returns
    // null below.
    val value = data["loyaltyEarned"] as? Double ?: data["loyaltyBurned"] as? Double
        ?: data["pointsAdded"] as? Double ?: data["pointsRedeemed"] as? Double
    val templateKey = data["template"] as? String
    // A template key with no matching AwardType gives null, and such awards use the plain layout.
    val template = if (templateKey != null) AwardType.entries.firstOrNull { it.key == templateKey } else null
    val locationName = action.context?.location?.name
    val title = (data["title"] as? String)?.trim()
    if (value == null) return null

    val formatted = NumberFormatter2.format(value, 0)
    // The plural comes from ceil(value): 1.0 gives "stamp", while 1.5 or 2.0 gives "stamps".
    val suffix = when (template) {
      AwardType.STAMP_CARD -> {
        val count = Math.ceil(value).toInt()
        "stamp{{s}}".replace("{{s}}", if (count == 1) "" else "s").replace("{{S}}", if (count == 1) "" else "S")
      }
      AwardType.POINT_CARD -> {
        val count = Math.ceil(value).toInt()
        "point{{s}}".replace("{{s}}", if (count == 1) "" else "s").replace("{{S}}", if (count == 1) "" else "S")
      }
      else -> null
    }

    // Stamp and point awards always show the value with its unit, other awards only a positive value
    val text = when (template) {
      // With title "Coffee" and value 3, a point card gives "Coffee - " followed by the formatted
      // value and " points". Without a title, the text starts at the value.
      AwardType.STAMP_CARD, AwardType.POINT_CARD -> buildString {
        if (title != null && !title.isBlank()) append(title)
        if (!isBlank()) append(" - ")
        append(formatted)
        if (suffix != null && !suffix.isBlank()) {
          if (!isBlank()) append(" ")
          append(suffix)
        }
      }
      else -> buildString {
        if (title != null && !title.isBlank()) append(title)
        // A zero or negative value is left out. With no title, the text is then empty.
        if (value > 0.0) {
          if (!isBlank()) append(" - ")
          append(formatted)
        }
      }
    }

    // A named location wraps the text in the same details-and-location template used for
    // purchases.
    return if (locationName != null && !locationName.isBlank()) {
      builder.resources.getString(
          2131951658,
          ActionContextSummary("details", text.toString()),
          ActionContextSummary("location", locationName.toString())
      )
    } else {
      text
    }
  }
}

/** The bottom sheet of the observed coordinator (kind 15 reads whether it is expanded). */
private val CoordinatorLayoutObservable.bottomSheet: android.view.View
  get() = SheetUtils.findSheet(view)
