/*
 * Holds the current Action in a BehaviorSubject and derives one stream per aspect from it: title,
 * amount, date and time. The fragment subscribes to each of these streams. It also formats an
 * action's amount for the description text.
 */
package app.ui.actiondetails

import android.content.res.Resources
import app.action.ActionHandler
import app.analytics.ConfigDataManager
import app.base.BasePresenter
import app.checkout3.CurrencyFormatter
import app.modules.DelegatingAdapter
import app.storage.AppRepository
import com.dorvono.peppersdk.model.events.Action
import io.reactivex.subjects.BehaviorSubject
import java.text.NumberFormat

class ActionDetailsViewModel(
    val sdkHelper: AppRepository,
    val resources: Resources,
    val configDataManager: ConfigDataManager
) : BasePresenter() {
    /**
     * Created without an initial value, so subscribers receive nothing until the fragment pushes
     * an action; after that, each new subscriber gets the latest action.
     */
    val actionSubject: BehaviorSubject<Action> = BehaviorSubject.create()

    /**
     * distinctUntilChanged reruns the lookup only when the mapped value changes. switchMapSingle
     * drops any pending lookup once a newer one starts.
     */
    val titleStream = actionSubject
            .map(DelegatingAdapter(app.credentials.ActionVenueIdStep(), 23))
            .distinctUntilChanged()
            .switchMapSingle(DelegatingAdapter(ActionHandler(8, this), 24) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>)
    val amountStream = actionSubject
            .map(DelegatingAdapter(app.credentials.ActionHasAmountStep(), 25))
    val dateStream = actionSubject
            .map(DelegatingAdapter(app.credentials.ActionHasDateStep(), 26))
    val timeStream = actionSubject
            .map(DelegatingAdapter(app.credentials.ActionDayTimeStep(), 27))

    /**
     * provides an amount to display in the details
     * @param thisAction - the action whose amount should be displayed
     * @return - a formatted amount depending on what kind of action it is
     */
    fun formatAmount(
        thisAction: Action
    ): String {
        // Points are shown as a grouped integer followed by the currency text as given, for
        // example 1500.0 with currency "Points" gives "1,500 Points" in a US locale.
        if ("points".equals(thisAction.currency(), ignoreCase = true)) {
            val pointAmount = NumberFormat.getIntegerInstance().format(thisAction.amount())
            return pointAmount + " " + thisAction.currency()
        } else {
            // Falls back to the region code when the currency is null and to 0.0 when the amount
            // is null.
            val amountString = CurrencyFormatter.formatCurrency(
                thisAction.currency() ?: configDataManager.getRegionCode(),
                thisAction.amount() ?: 0.0
            )
            return amountString
        }
    }
}
