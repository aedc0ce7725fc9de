/*
 * Returns one of many unrelated results, chosen by kind. Depending on kind, the result is a string
 * resource read through the captured object, Unit after a side effect such as an event post,
 * analytics log or keyboard hide, a new adapter, a stripped-down HTTP client, a focus target, a
 * tip list or a width in pixels. The source is cast to the type each branch expects, so pairing a
 * kind with a source of another type throws ClassCastException. Every call recomputes its result,
 * and nothing is kept between calls.
 */
package app.signin

import about.AboutFragment
import adapters.CategoryAdapter
import adapters.ProductAdapter
import analytics.Analytics
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import basket.BasketCallback
import app.basket.BasketFragment
import basketitems.BasketItemAdapter
import com.google.android.material.textfield.TextInputEditText
import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.users.Tip
import com.dorvono.peppersdk.model.view.ModuleItem
import com.dorvono.peppersdk.model.view.ModuleItemFocusProperties
import confirmation.ConfirmationViewModel
import app.databinding.BarcodeDialogBinding
import databinding.SearchBarBinding
import databinding.TextEntryBinding
import dialogs.CustomDialog
import events.ResetEvent
import exit.ExitFragment
import focus.FocusTarget
import focus.TargetIds
import focus.TargetType
import help.HelpFragment
import intro.IntroFragment
import io.reactivex.ObservableEmitter
import menu.MenuFragment
import modules.CardSubType
import modules.FocusType
import modules.SecondaryAction
import okhttp3.OkHttpClient
import orders.OrdersFragment
import orders.OrdersViewModel
import preorder.PreOrderCallback
import register.RegisterFragment
import rewards.RewardsAdapter
import rewards.RewardsCallback
import rewards.RewardsFragment
import search.SearchFragment
import strings.NamedArg
import account.support.ContactMethod
import utils.ContactOptions
import utils.ScreenMetrics
import venues.VenueFragment
import views.ViewUtils
import app.dialog2.BarcodeDialogFragment
import wallet.WalletFragment

// Shared supplier for several screens; kind selects what is computed from the captured source.
class SwitchedSupplierLambda(private val kind: Int, private val source: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 and 25 request the same string resource, one through BillInput's
            // resourceProvider and the other through VenueFragment's getString.
            0 -> (source as BillInput).resourceProvider().getString(2131952929)
            1 -> (source as RegisterFragment).getString(2131952873)
            2 -> (source as OrdersFragment).getString(2131953033)
            3 -> {
                (source as OrdersViewModel).eventBusProvider.get().post(ResetEvent)
                Unit
            }
            // Kind 4 hands back the captured object unchanged.
            4 -> source
            5 -> {
                // Same client without interceptors and without cache
                val builder: OkHttpClient.Builder = (source as PDFViewerActivity).defaultOkHttpClient.newBuilder()
                // newBuilder copies the client's settings, so clearing this builder's interceptors
                // and cache leaves defaultOkHttpClient itself untouched.
                builder.interceptors().clear()
                builder.cache(null)
                builder.build()
            }
            // Strips the client the same way as kind 5, but the OkHttpClient is passed in directly
            // instead of taken from the activity.
            6 -> {
                val builder: OkHttpClient.Builder = (source as OkHttpClient).newBuilder()
                builder.interceptors().clear()
                builder.cache(null)
                builder.build()
            }
            7 -> {
                val exitFragment: ExitFragment = source as ExitFragment
                // The shared selection is cleared before the activity is finished.
                exitFragment.sharedViewModel().select(null)
                exitFragment.requireActivity().finish()
                Unit
            }
            8 -> {
                val properties: ModuleItemFocusProperties? = source as ModuleItemFocusProperties?
                var target: FocusTarget? = null
                if (properties != null) {
                    val params: Map<*, *>? = properties.params
                    val targetType: TargetType? = when (properties.type) {
                        null -> null
                        // productId wins over productGroupId when both keys are present, so in
                        // that case a product focus never becomes PRODUCT_GROUP.
                        FocusType.PRODUCT -> if (params != null && params.containsKey("productId")) {
                            TargetType.PRODUCT
                        } else if (params != null && params.containsKey("productGroupId")) {
                            TargetType.PRODUCT_GROUP
                        } else {
                            null
                        }
                        FocusType.CATEGORY -> if (params != null && params.containsKey("categoryId")) {
                            TargetType.CATEGORY
                        } else {
                            null
                        }
                    }
                    if (targetType != null) {
                        // All three IDs are read whatever the chosen type. So params {productId:
                        // p1, categoryId: c1} with type PRODUCT produce TargetIds(c1, p1, null),
                        // and a present but non-String value throws ClassCastException.
                        val str: String? = if (params != null) params.get("categoryId") as String? else null
                        val str2: String? = if (params != null) params.get("productId") as String? else null
                        val str3: String? = if (params != null) params.get("productGroupId") as String? else null
                        target = FocusTarget(targetType, TargetIds(str, str2, str3))
                    }
                }
                target
            }
            9 -> {
                // A null action is allowed and logs the text null, because toString on a nullable
                // value yields that string.
                val value: String = (source as SecondaryAction?).toString()
                Analytics.logEvent("Module_Secondary_Action_Click", Pair("item_category", value))
                Unit
            }
            10 -> {
                val cardSubType: CardSubType? = (source as ModuleItem).subType
                // No event is logged when the item has no subtype.
                if (cardSubType != null) {
                    val name: String = cardSubType.name
                    Analytics.logEvent("Marketing_Widget_Click", Pair("item_category", name))
                }
                Unit
            }
            11 -> {
                (source as ObservableEmitter<*>).onComplete()
                Unit
            }
            12 -> {
                val id: String = (source as Location).id
                Analytics.logEvent("Location_Widget_Item_Click", Pair("item_id", id))
                Unit
            }
            13 -> {
                val activity: PreOrderOC2Activity = source as PreOrderOC2Activity
                CategoryAdapter(activity.imageLoader(), PreOrderCallback(activity, 0))
            }
            14 -> {
                val menuFragment: MenuFragment = source as MenuFragment
                val adapter = ProductAdapter(
                    menuFragment.imageLoader(),
                    menuFragment.resourceProvider(),
                    menuFragment.priceFormatter(),
                    menuFragment.itemListener
                )
                // Stable IDs are enabled before the adapter is returned, as they also are in kinds
                // 18 and 23.
                adapter.setHasStableIds(true)
                adapter
            }
            15 -> (source as IntroFragment).getString(2131951696)
            16 -> {
                val walletFragment: WalletFragment = source as WalletFragment
                val tipAmounts = walletFragment.tipSettings().tipAmounts()
                val currency = walletFragment.tipSettings().currency()
                // Without a currency the configured amounts are ignored and an empty list is
                // returned. Otherwise each amount, of any Number type, becomes a Tip in that
                // currency, so amounts [1, 2.5] give Tips of 1.0 and 2.5.
                if (currency != null) {
                    tipAmounts.map { amount -> Tip(currency, (amount as Number).toDouble()) }
                } else {
                    emptyList<Tip>()
                }
            }
            17 -> {
                Analytics.logEvent("Add_To_Wallet_Success")
                val dialog: BarcodeDialogFragment = source as BarcodeDialogFragment
                ViewUtils.setVisible((dialog.requireBinding() as BarcodeDialogBinding).addToWalletButton, false)
                val context = dialog.requireContext()
                val walletName: String = dialog.getString(2131952461)
                // The wallet name fills the walletName argument of the message string; a duration
                // of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, dialog.getString(2131953029, NamedArg("walletName", walletName.toString())), 0).show()
                Unit
            }
            18 -> {
                val basketFragment: BasketFragment = source as BasketFragment
                val adapter = BasketItemAdapter(basketFragment.imageLoader(), BasketCallback(basketFragment, 3))
                adapter.setHasStableIds(true)
                adapter
            }
            // Builds a tag of the form CustomDialog:<dialogType> from the dialog's type.
            19 -> "CustomDialog:${(source as CustomDialog).dialogType}"
            20 -> (source as AboutFragment).getString(2131952918)
            21 -> {
                val options: ContactOptions = source as ContactOptions
                // BOTH needs both channels enabled; if only email, or neither, is enabled the
                // result is EMAIL.
                if (options.phoneEnabled && options.emailEnabled) {
                    ContactMethod.BOTH
                } else {
                    if (options.phoneEnabled) ContactMethod.PHONE else ContactMethod.EMAIL
                }
            }
            22 -> {
                // Current window width in pixels
                val context = (source as ScreenMetrics).context
                // API 30 and up read the current window bounds, while older versions fall back to
                // the default display's metrics. Both paths end in the width of the resulting
                // Rect.
                if (Build.VERSION.SDK_INT >= 30) {
                    context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics.bounds
                } else {
                    val displayMetrics: DisplayMetrics = DisplayMetrics()
                    context.getSystemService(WindowManager::class.java)!!.defaultDisplay.getMetrics(displayMetrics)
                    Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
                }.width()
            }
            23 -> {
                val searchFragment: SearchFragment = source as SearchFragment
                val adapter = ProductAdapter(
                    searchFragment.imageLoader(),
                    searchFragment.resourceProvider(),
                    searchFragment.priceFormatter(),
                    searchFragment.itemListener
                )
                adapter.setHasStableIds(true)
                adapter
            }
            24 -> {
                val input: View = (source as SearchBarBinding).searchInput
                // Focus is cleared before the keyboard is hidden, and both steps act on the same
                // search input view.
                input.clearFocus()
                ViewUtils.hideKeyboard(input)
                Unit
            }
            25 -> (source as VenueFragment).getString(2131952929)
            26 -> (source as HelpFragment).getString(2131951766)
            27 -> {
                (source as ConfirmationViewModel).closeRequested.value = true
                Unit
            }
            28 -> {
                // The edit text is cast to TextInputEditText, so any other view type there throws
                // ClassCastException.
                ViewUtils.hideKeyboard((source as TextEntryBinding).editText as TextInputEditText)
                Unit
            }
            else -> {
                // Every kind not matched above, including negative numbers and anything past 28,
                // lands here and expects a RewardsFragment.
                val rewardsFragment: RewardsFragment = source as RewardsFragment
                RewardsAdapter(rewardsFragment.imageLoader(), rewardsFragment.priceFormatter(), RewardsCallback(rewardsFragment, 3))
            }
        }
    }
}
