/*
 * Runs one tap behaviour for a module item, chosen by the actionType fixed at construction and
 * carried out when the object is invoked with no arguments. Type 1 does the most: it works out the
 * ordering journey from the item's combined tags and the enabled feature flags, possibly by
 * showing a picker dialog. It then parses the location tags into pairs and subscribes on the
 * Android main thread to hand the chosen option to its handlers. Types 2 to 4 load a table order,
 * log a tap, or open a native module fragment; type 0 and any other value handle award items.
 */
package app.actions

import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import app.checkout.presenter.CallbackAdapter
import app.checkout3.ActionDispatcher
import app.dialog2.OrderingJourneyPickerDialog
import app.filters.StringPair
import app.fragment.NativeModuleFragment
import app.location.AwardsTabEvent
import app.modules.ModuleType
import ordering.OrderOption
import app.checkin.ConsumerAdapter
import app.signin.ModuleFocusAction
import com.dorvono.peppersdk.model.view.ModuleItem
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.maybe.MaybeMap
import io.reactivex.internal.operators.maybe.MaybeObserveOn
import io.reactivex.rxkotlin.plusAssign

/**
 * Runs one of several actions for a module item; [actionType] selects which.
 */
internal class ModuleItemAction(
    private val viewModel: OrderCoordinator,
    private val moduleItem: ModuleItem,
    private val actionType: Int,
) : () -> Unit {

    /**
     * Takes the item first and forwards the same three values, so either argument order builds the
     * same action.
     */
    constructor(moduleItem: ModuleItem, viewModel: OrderCoordinator, actionType: Int) :
        this(viewModel, moduleItem, actionType)

    override fun invoke() {
        when (actionType) {
            0 -> {
                val analyticsName = moduleItem.analyticsName
                if (analyticsName != null) {
                    // The prefix match is case-sensitive, so "browser_award_x" publishes the
                    // awards event but "Browser_award_x" does not.
                    if (analyticsName.startsWith("browser_award_", false)) {
                        viewModel.checkInRepository.publish(AwardsTabEvent(ModuleType.AWARDS, true))
                    }
                }
            }
            1 -> {
                val properties = moduleItem.properties
                var locationPairs: ArrayList<StringPair>? = null
                val combinedTags = properties?.combinedTags
                val focusProperties = properties?.focusProperties
                val locationTags = properties?.selectableLocationsProperties?.combinedTags
                // Missing properties or a missing flag count as false.
                val useCheckInLocation = properties?.useCheckInLocation == true
                // Without combined tags nothing else in this case runs: no dialog, no location
                // parsing and no subscription.
                if (combinedTags != null) {
                    val featureFlags = viewModel.featureFlags
                    // A tag only counts when its feature flag is also on; a PREORDER tag with
                    // preorder disabled is ignored.
                    val preorderAvailable =
                        featureFlags.isPreorderEnabled() && combinedTags.contains(OrderOption.PREORDER)
                    val orderToTableAvailable =
                        featureFlags.isOrderToTableEnabled() && combinedTags.contains(OrderOption.ORDER_TO_TABLE)
                    // If both journeys are available, the option comes from the dialog; if only
                    // one is, it is emitted at once. If neither is, the Maybe is empty and
                    // completes without calling either handler.
                    val orderOptionMaybe: Maybe<OrderOption> = if (preorderAvailable && orderToTableAvailable) {
                        // Both journeys are possible, so the user picks one
                        val navigator = viewModel.navigator
                        val pickerDialog = OrderingJourneyPickerDialog()
                        val fragmentNavigator = navigator.navigator
                        pickerDialog.show(fragmentNavigator.fragmentManager, pickerDialog.screenName)
                        val mapper = CallbackAdapter(ActionDispatcher(29), 18)
                        // Emits only after the picker's result subject produces a value, mapped
                        // through the adapter.
                        MaybeMap(pickerDialog.resultSubject, mapper) as Maybe<OrderOption>
                    } else if (preorderAvailable) {
                        Maybe.just(OrderOption.PREORDER)
                    } else if (orderToTableAvailable) {
                        Maybe.just(OrderOption.ORDER_TO_TABLE)
                    } else {
                        Maybe.empty()
                    }
                    // The list stays null when there are no location tags, which differs from an
                    // empty list when every tag is malformed.
                    if (locationTags != null) {
                        locationPairs = ArrayList()
                        // Each tag has the form "first/second"
                        for (tag in locationTags) {
                            // Only the first two parts are used: "a/b" and "a/b/c" both give ("a",
                            // "b"), while "a", "a/" and " /b" are dropped.
                            val parts = tag.split("/")
                            val first = parts.getOrNull(0)
                            val second = parts.getOrNull(1)
                            val pair = if (first != null && !first.isBlank() && second != null && !second.isBlank()) {
                                StringPair(first, second)
                            } else {
                                null
                            }
                            if (pair != null) {
                                locationPairs.add(pair)
                            }
                        }
                    }
                    // The focus properties are wrapped lazily, so the initializer runs at most
                    // once, on first read.
                    val focusPropertiesLazy = lazy(ModuleFocusAction(focusProperties))
                    val successHandler = ModuleLoadAction(viewModel, locationPairs, useCheckInLocation, focusPropertiesLazy)
                    val errorHandler = ChildListProvider(0)
                    val scheduler = AndroidSchedulers.mainThread()
                    // The handlers are delivered on the Android main thread, even when the option
                    // came from Maybe.just.
                    val disposable = MaybeObserveOn(orderOptionMaybe, scheduler)
                        .subscribe(ConsumerAdapter(1, successHandler), ConsumerAdapter(2, errorHandler))
                    // Keeping the disposable in the coordinator's set ties this subscription,
                    // including one still waiting on the picker, to the lifetime of that set.
                    viewModel.disposables += disposable
                }
            }
            2 -> {
                val properties = moduleItem.properties
                // Only the check-in location flag comes from the item; the other two arguments are
                // null.
                viewModel.loadTableOrder(null, null, properties?.useCheckInLocation == true)
            }
            3 -> {
                val analyticsName = moduleItem.analyticsName
                if (analyticsName != null) {
                    // Nothing is logged for an item without an analytics name.
                    AnalyticsTracker.logEvent("Module_Item_Tapped", Pair("analyticsParameterName", analyticsName))
                }
            }
            4 -> {
                val navigator = viewModel.navigator
                val fragment = NativeModuleFragment()
                // The fragment reads the item's properties and analytics name from these argument
                // keys.
                fragment.arguments = bundleOf(
                    Pair("item_properties", moduleItem.properties),
                    Pair("analytics_name", moduleItem.analyticsName),
                )
                navigator.navigator.commitFragment(fragment, true)
            }
            else -> {
                // Logged for every actionType outside 0 to 4, such as 5 or -1, before the award
                // check below.
                AnalyticsTracker.logEvent("Markething_Widget_Open_WebView")
                val analyticsName = moduleItem.analyticsName
                if (analyticsName != null) {
                    if (analyticsName.startsWith("browser_award_", false)) {
                        viewModel.checkInRepository.publish(AwardsTabEvent(ModuleType.AWARDS, true))
                    }
                }
            }
        }
    }
}
