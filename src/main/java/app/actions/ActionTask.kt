package app.actions

import android.content.Intent
import app.checkout3.CurrencyFormatter
import app.ui.actiondetails.ActionDetailsFragment
import app.ui.actiondetails.ActionDetailsViewModel
import com.dorvono.peppersdk.model.events.Action
import model.ActionType
import java.text.DateFormat
import java.util.GregorianCalendar
import java.util.Locale

/**
 * R8 lambda group of jobs the history details run on their attached screen (p1). Its job is
 * kind 11 of the merged LambdaDispatcher (left out of the build), written here as it stands there.
 *
 * kind 11: the details screen's email button (ClickHandler 6): shares [action]'s receipt as an
 * email text, [viewModel] formatting its amounts.
 */
class ActionTask(
    @JvmField val action: Action,
    @JvmField val kind: Int,
    @JvmField val viewModel: ActionDetailsViewModel,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            11 -> {
                val detailsFragment = p1 as ActionDetailsFragment

                val action = this.action

                val merchant = action.context

                val locationName = merchant?.tenant?.title

                // The subject is the tenant title followed by " receipt". A tenant titled
                // "Harbour" gives "Harbour receipt", and no title gives " receipt".
                val subject = (locationName ?: "") + " receipt"

                val viewModel: ActionDetailsViewModel = this.viewModel

                val metaData = action.metadata
                val actionDate = action.timing.date

                val message: String =
                    when (action.type) {
                        ActionType.TYPE_PURCHASE -> {
                            val amount = action.amount() ?: 0.0
                            val taxTotal =
                                (action.tax() ?: 0.0) +
                                        (action.extraTax() ?: 0.0)
                            val settings = viewModel.configDataManager
                            val tipsEnabled = settings.isTippingEnabled(null)
                            val tipAmount = action.tip() ?: 0.0
                            // Subtotal is the amount less both taxes and the tip, with missing
                            // parts counted as 0.0. For example, amount 12.00, tax 1.50, extraTax
                            // 0.50 and tip 2.00 give a subtotal of 8.00. The tip is subtracted
                            // even when the tip line below is left out.
                            val subTotal = amount - taxTotal - tipAmount
                            val messageBuilder = StringBuilder()
                            val merchantName = merchant?.tenant?.title ?: ""
                            messageBuilder.append(
                                "Thanks for visiting " + merchantName + ", " + merchant?.location?.title
                            )
                            messageBuilder.append("\n------------\n")
                            val userName = merchant?.user?.name
                            if (userName != null && !userName.isBlank()) {
                                messageBuilder.append(merchant?.user?.name)
                                messageBuilder.append("\n")
                            }
                            val shortCode = metaData["shortCode"]
                            messageBuilder.append("Receipt #" + (shortCode as? String))
                            messageBuilder.append("\n")
                            GregorianCalendar().time = actionDate
                            // The date uses the long date style with short time, in the device's
                            // default locale.
                            val dateText = DateFormat.getDateTimeInstance(
                                DateFormat.LONG,
                                DateFormat.SHORT,
                                Locale.getDefault()
                            ).format(actionDate)
                            messageBuilder.append(dateText)
                            messageBuilder.append("\n------------\n")
                            val currencyFormatter = CurrencyFormatter
                            // The action's own currency wins, and the settings currency is the
                            // fallback. The tax line instead formats through the settings alone.
                            val currencyCode = action.currency()
                            messageBuilder.append(
                                "Subtotal: " + currencyFormatter.format(currencyCode ?: settings.getRegionCode(), subTotal)
                            )
                            messageBuilder.append("\n")
                            val taxLabel = settings.tenantSettings()?.region?.taxLabel
                            messageBuilder.append(taxLabel + ": " + currencyFormatter.formatWithSettings(taxTotal, settings))
                            messageBuilder.append("\n")
                            // The tip line appears only when tipping is enabled and the tip is
                            // above zero.
                            if (tipsEnabled && tipAmount > 0.0) {
                                messageBuilder.append(
                                    "Tip: " + currencyFormatter.format(action.currency() ?: settings.getRegionCode(), tipAmount)
                                )
                                messageBuilder.append("\n")
                            }
                            messageBuilder.append(
                                "Total: " + currencyFormatter.format(action.currency() ?: settings.getRegionCode(), amount)
                            ).toString()
                        }
                        ActionType.TYPE_TOPUP -> {
                            val stringBuilder = StringBuilder()

                            val desc =
                                "Thanks for topping up your balance at " + (merchant?.tenant?.title ?: "")

                            stringBuilder.append(desc)
                            stringBuilder.append("\n------------\n")

                            val userName = merchant?.user?.name
                            if (userName != null && !userName.isBlank()) {
                                stringBuilder.append(merchant?.user?.name)
                                stringBuilder.append("\n")
                            }

                            val shortCode = metaData["shortCode"]
                            val receiptNumberStr =
                                stringBuilder.append("Receipt #" + (shortCode as? String))
                                    .append("\n")

                            GregorianCalendar().time = actionDate

                            val dateStr =
                                DateFormat.getDateTimeInstance(
                                    DateFormat.LONG,
                                    DateFormat.SHORT,
                                    Locale.getDefault()
                                ).format(actionDate)

                            receiptNumberStr
                                .append(dateStr)
                                .append("\n------------\n")
                                .append("Amount: " + viewModel.formatAmount(action))
                                .append("\n------------\n")
                                .toString()
                        }
                        else -> ""
                    }

                // Sharing goes through ACTION_SEND in a chooser, so the user picks the receiving
                // app.
                val i = Intent("android.intent.action.SEND")
                i.type = "text/html"
                i.putExtra(Intent.EXTRA_SUBJECT, subject)
                i.putExtra(Intent.EXTRA_TEXT, message)

                detailsFragment.startActivity(Intent.createChooser(i, "Email:"))
            }
        }
    }
}
