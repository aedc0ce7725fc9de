/*
 * Performs one of several fragment updates on each emitted value, with the update chosen by the
 * caseIndex fixed at construction. The fragment creates one instance per subscription. Each value
 * arrives as Any? and is cast to the type its case expects, so a stream emitting another type
 * throws ClassCastException. All cases write into fragment.binding; the default branch also sets
 * fragment.toolbarTitle and calls updateActivityTitle. Any index other than 0 to 5 falls into that
 * default branch.
 */
package app.ui.actiondetails

import account.support.UrlAndDateUtils
import android.widget.FrameLayout
import app.actions.ActionTitles
import app.checkout3.CurrencyFormatter
import app.delegates.NamedValue
import app.disposal.Optional2
import app.images.loadImage
import app.ui.actiondetails.DetailsActionType as ActionType
import app.response.AppUtils
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioImageView
import com.dorvono.peppersdk.model.events.Action
import java.text.DateFormat
import java.text.NumberFormat
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.ceil

class ActionDetailsHandler(
    val fragment: ActionDetailsFragment,
    val caseIndex: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (caseIndex) {
            0 -> {
                // The value must be a non-null Boolean.
                AppUtils.setVisibleOrGone(fragment.binding.emailButton, it as Boolean)
            }

            1 -> {
                val message = (it as Throwable).message
                // When the throwable has no message, the dialog shows a fixed string resource
                // instead; case 3 behaves identically.
                fragment.showDialog(message ?: fragment.resourceManager.getString(2131952346))
            }

            // A null inside the Optional2 clears the title.
            2 -> {
                (fragment.binding.merchantHeader.title as PepperTextView).text =
                    (it as Optional2<*>).value as CharSequence?
            }

            3 -> {
                val message = (it as Throwable).message
                fragment.showDialog(message ?: fragment.resourceManager.getString(2131952346))
            }

            4 -> {
                val (first, second) = it as Pair<*, *>
                val action = first as Action
                val showMerchant = second as Boolean
                if (showMerchant) {
                    val binding = fragment.binding
                    val header = binding.merchantHeader
                    // Merchant mode shows the header and entry table and hides the type label and
                    // description; the else branch reverses exactly these four.
                    AppUtils.setVisibleOrGone(header.container as FrameLayout, true)
                    AppUtils.setVisibleOrGone(binding.actionTypeLabel, false)
                    AppUtils.setVisibleOrGone(binding.description, false)
                    AppUtils.setVisibleOrGone(binding.entryTable, true)

                    // The banner URL is built by concatenating the tenant id and the location id.
                    val locationId = action.context?.location?.id
                    (header.listingImage as AspectRatioImageView).loadImage(
                        "https://media.example/tenants/" + action.tenantId + "/locationbanners/" + locationId + ".jpg",
                        crossFade = false
                    )

                    // Null amounts count as 0.0, and the discount is the sum of the plain and
                    // reward discounts.
                    val amount = action.amount() ?: 0.0
                    val discounts = (action.discount() ?: 0.0) + (action.rewardDiscount() ?: 0.0)
                    val tipAmount = action.tip() ?: 0.0

                    binding.billTotalValue.text = CurrencyFormatter.format(amount, fragment.configDataManager)
                    binding.discountValue.text = CurrencyFormatter.format(discounts, fragment.configDataManager)
                    // Bill total and amount both show the same undiscounted amount.
                    binding.amount.text = CurrencyFormatter.format(amount, fragment.configDataManager)

                    val useTipping = fragment.configDataManager.isTippingEnabled(null)
                    // The tip row is shown only when tipping is enabled and the tip is strictly
                    // positive. For example, amount 20.00, discounts 2.50 and tip 3.00 give a
                    // total of 14.50. With no tip row the total is 20.00 minus 2.50, which is
                    // 17.50.
                    if (useTipping && tipAmount > 0.0) {
                        AppUtils.setVisibleOrGone(binding.tipRow, true)
                        binding.tipValue.text = CurrencyFormatter.format(tipAmount, fragment.configDataManager)
                        binding.totalValue.text =
                            CurrencyFormatter.format(amount - discounts - tipAmount, fragment.configDataManager)
                    } else {
                        AppUtils.setVisibleOrGone(binding.tipRow, false)
                        binding.totalValue.text =
                            CurrencyFormatter.format(amount - discounts, fragment.configDataManager)
                    }
                } else {
                    val binding = fragment.binding
                    AppUtils.setVisibleOrGone(binding.merchantHeader.container as FrameLayout, false)
                    AppUtils.setVisibleOrGone(binding.actionTypeLabel, true)
                    AppUtils.setVisibleOrGone(binding.description, true)
                    AppUtils.setVisibleOrGone(binding.entryTable, false)
                }
            }

            5 -> {
                // The value must be a String.
                fragment.binding.summaryText.text = it as String
            }

            else -> {
                val action = it as Action
                val binding = fragment.binding
                val viewModel = fragment.presenter

                // The label is chosen from the subject's current value rather than from the
                // emitted action, and two types share one resource.
                val labelRes = when (viewModel.actionSubject.value?.type) {
                    ActionType.PEPPER_PAY_BILL -> 2131952954
                    ActionType.PEPPER_PAY_PURCHASE -> 2131952961
                    ActionType.EARN_POINTS -> 2131952954
                    else -> 2131952343
                }
                binding.actionTypeLabel.setText(labelRes)

                val current = viewModel.actionSubject.value
                var messageText = ""
                if (current != null) {
                    val extras = current.metadata
                    // The transaction id comes from the metadata entry "shortCode" and becomes an
                    // empty string when absent.
                    val localTransactionId = extras["shortCode"] as String?
                    val date = current.dateInfo.date
                    val resources = viewModel.resources
                    when (current.type) {
                        ActionType.PEPPER_PAY_PURCHASE -> {
                            val amount = viewModel.formatAmount(current)
                            val time = UrlAndDateUtils.formatTime(date, true)
                            val day = UrlAndDateUtils.formatDate(date, false)
                            val paymentMethod: String
                            // The channel is compared to "paypal" ignoring case. Otherwise the
                            // metadata type is used with its first letter titlecased, so "card"
                            // becomes "Card", and a null or blank type becomes an empty string.
                            if ("paypal".equals(extras["channel"] as String?, ignoreCase = true)) {
                                paymentMethod = resources.getString(2131952761)
                            } else {
                                // payment type with its first letter in title case
                                val type = (extras["type"] as? String)
                                    ?.replaceFirstChar { first -> first.titlecase(Locale.ROOT) }
                                paymentMethod = if (type == null || type.isBlank()) "" else type
                            }
                            // The five named values are passed as format arguments in this order.
                            messageText = resources.getString(
                                2131953022,
                                NamedValue("amount", amount),
                                NamedValue("time", time),
                                NamedValue("date", day),
                                NamedValue("paymentMethod", paymentMethod),
                                NamedValue("transactionId", localTransactionId ?: "")
                            )
                        }

                        ActionType.EARN_POINTS -> {
                            // For points, the plural form is chosen from the amount rounded up, so
                            // 1.2 selects the form for a quantity of 2.
                            val amountText = if ("points".equals(current.currency(), ignoreCase = true)) {
                                NumberFormat.getIntegerInstance().format(current.amount()) + " " +
                                        resources.getQuantityString(
                                            2131820549,
                                            ceil(current.amount() ?: 0.0).toInt()
                                        )
                            } else {
                                // A missing currency falls back to the region code, and a missing
                                // amount to 0.0.
                                CurrencyFormatter.formatCurrency(
                                    current.currency() ?: viewModel.configDataManager.getRegionCode(),
                                    current.amount() ?: 0.0
                                )
                            }
                            val amountValue = NamedValue("amount", amountText)
                            GregorianCalendar().time = date
                            // Uses a long date and a short time in the device's default locale.
                            val dateTime = DateFormat.getDateTimeInstance(
                                DateFormat.LONG,
                                DateFormat.SHORT,
                                Locale.getDefault()
                            ).format(date)
                            messageText = resources.getString(
                                2131952130,
                                amountValue,
                                NamedValue("dateTime", dateTime)
                            )
                        }

                        else -> {}
                    }
                }
                // Always assigned, so action types other than purchase and earn points get an
                // empty description.
                fragment.binding.description.text = messageText

                // The title resource is derived from the emitted action and stored uppercased for
                // activityTitle.
                val title = fragment.resourceManager.getString(ActionTitles.titleRes(action))
                fragment.toolbarTitle = title.uppercase()
                fragment.updateActivityTitle()
            }
        }
    }
}
