/*
 * Implements one callable that picks its behaviour from caseIndex, casting the argument p and the
 * captured value to the types that case expects and returning that case's result, or Unit where
 * the case only acts. The cases cover matching a basket item against a product, showing checkout
 * result dialogs, wrapping a tip, opening a country picker, forwarding values, starting a refresh,
 * rendering collection and map entries as text, and rebuilding a grouped product around a matched
 * sub-product. Both fields are immutable, so each instance keeps one case for its lifetime. A
 * wrong argument type throws ClassCastException, and an index with no branch throws
 * IllegalArgumentException.
 */
package app.basket2

import android.app.PendingIntent
import android.text.Spannable

import app.analytics.AnalyticsTracker
import fenrotec.FenroTecViewModel
import app.bill.checkout.BillCheckoutFragment
import app.bundle.toBundle
import app.checkin.TipManager
import app.checkout.CheckoutOrderItem
import app.checkout.CheckoutTip
import app.checkout.GiftCardOrderSummary
import app.checkout.OrderInfo
import app.checkout.OrderInfoBase
import app.core.CountrySelection
import app.databinding.ActivityMainBinding
import app.databinding.FragmentAboutBinding
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import app.dialogs.SimpleProductPresenter
import app.modules.MultiTask
import app.picker.PickerDialogFragment
import app.response.AppUtils
import app.util.OptionalValue

import com.elnono.tenants.tenantname.features.main.MainActivity
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase.ProductDetailsRequestedError
import com.dorvono.peppersdk.model.menu.ProductModifier
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import com.dorvono.peppersdk.model.order.OrderV4Item
import com.dorvono.peppersdk.model.users.Tip

import menu.product.CustomisableProduct

import draterel.basket.ui.SimpleBasketFragment
import draterel.basket.ui.SimpleBasketPresenter

import wallet.GoogleWalletManager

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.internal.operators.maybe.MaybeEmpty

/**
 * caseIndex selects the branch, and captured holds the value that branch closes over; both are set
 * at construction.
 */
class DispatchingFunction(val caseIndex: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val basketItem = p as OrderV4Item
                val product = captured as CustomisableProduct
                val productId = basketItem.productId
                val categoryId = basketItem.categoryId
                // A match needs both ids to be equal, so the same productId under another
                // categoryId does not count.
                if (productId == product.productId && categoryId == product.categoryId) {
                    true
                } else {
                    // the item may also match one of the product's sub-products
                    product.subProducts?.any { productId == it.productId && categoryId == it.categoryId } == true
                }
            }
            2 -> {
                val summary = p as BillCheckoutFragment
                val orderInfo = captured as OrderInfo
                // The GiftCardOrderSummary check runs first, so a value of that type gets the
                // success dialog even if it would also pass the later type check.
                if (orderInfo is GiftCardOrderSummary) {
                    summary.showResultDialog(CustomDialogFragment.newInstance(DialogType.DIALOG_TAB_PAYMENT_WITH_CARD_SUCCESSFUL, null, null, null), orderInfo)
                    Unit
                } else if (orderInfo is OrderInfoBase) {
                    summary.dismissPending()
                    throw NullPointerException()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                // An empty OptionalValue yields an empty OptionalValue, so this branch returns a
                // wrapper every time and never a bare null.
                val sub = (p as OptionalValue<*>).value
                val tip = if (sub != null) {
                    val tip = sub as Tip
                    val formattedTip = (captured as TipManager).formatTip(tip)
                    val tipScheme = tip.scheme
                    val tipAmount = tip.amount
                    // The tip's amount and scheme are carried over, along with the text that
                    // TipManager formats for display.
                    CheckoutTip(tipAmount, tipScheme, formattedTip)
                } else {
                    null
                }
                OptionalValue(tip)
            }
            6 -> {
                val sub = captured as CountrySelection
                AnalyticsTracker.logEvent("Area_Code_Button_Tapped")
                // Only the ISO codes of the selection's countries are kept; they go to the picker
                // as its whitelist.
                val countryList = sub.countryData.countries.map { it.isoCode }
                val pickerFragment = PickerDialogFragment()
                pickerFragment.setArguments(toBundle(Pair("requestKey", "country_picker_request"), Pair("whitelist", countryList)))
                // The dialog is shown through the child fragment manager of the selection's
                // fragment, under the tag CountryPickerDialog.
                pickerFragment.show(sub.fragment.childFragmentManager, "CountryPickerDialog")
                Unit
            }
            8 -> {
                // Each integer received is pushed into splitSubject unchanged.
                val value = p as Int
                (captured as FenroTecViewModel).splitSubject.onNext(value)
                Unit
            }
            10 -> {
                val summary = p as SimpleBasketFragment
                val giftCardOrderSummary = captured as GiftCardOrderSummary
                summary.showResultDialog(CustomDialogFragment.newInstance(DialogType.DIALOG_MPO_SUCCESS, null, null, null), giftCardOrderSummary)
                Unit
            }
            12 -> {
                // The cast only checks the argument's type; whatever p holds, the result is the
                // captured set.
                p as Int
                captured as Set<*>
            }
            14 -> {
                val activity = captured as MainActivity
                (activity.binding as ActivityMainBinding).refreshLayout.setRefreshing(true)
                Unit
            }
            // This guards against self-reference: an element that is the collection itself prints
            // as a placeholder instead of being rendered again.
            15 -> if (p === captured) "(this Collection)" else p.toString()
            16 -> {
                val entry = p as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Key "a" with value 1 gives "a=1"; if the key is the map itself, the result is
                // "(this Map)=1".
                val keyPart = builder.append(if (key === captured) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== captured) value.toString() else "(this Map)").toString()
            }
            17 -> {
                val text = p as Spannable
                (captured as FragmentAboutBinding).titleView.setText(text)
                Unit
            }
            18 -> {
                val item = p as OrderV4Item
                // This yields the matched product's recommendations, or null when no product
                // matches the item.
                val product = ProductMatcher.matchItem(captured as ArrayList<CustomisableProduct>, item)
                product?.recommendations
            }
            19 -> {
                val sub = p as List<CustomisableProduct>
                val orderItem = captured as OrderV4Item
                // With no product matching the order item, the result is an empty Maybe.
                val matchedProduct = ProductMatcher.matchItem(sub, orderItem) ?: return MaybeEmpty.INSTANCE
                val groupId = matchedProduct.groupId
                // A product with no group id, or a blank one, is emitted as is.
                if (groupId == null || groupId.isBlank()) {
                    return Maybe.just(matchedProduct)
                }
                // The parent is the first product with the same groupId and categoryId; without
                // one, the result is empty.
                val matchedParent = sub.firstOrNull { it.groupId == groupId && it.categoryId == matchedProduct.categoryId }
                    ?: return MaybeEmpty.INSTANCE
                val subProducts = matchedParent.subProducts
                // Sub-products are copied into a new list, or a new empty list if there are none,
                // so the parent's own list is not changed.
                val modifiedSubProducts = subProducts?.toMutableList() ?: ArrayList<CustomisableProduct>(1)
                val matchedIndex = modifiedSubProducts.indexOfFirst { it.productId == matchedProduct.productId }
                // matchedIndex is -1 when the matched product is not among the parent's
                // sub-products; nothing is then replaced, and no sub-product is skipped below.
                if (matchedIndex != -1) {
                    modifiedSubProducts[matchedIndex] = matchedProduct
                }
                // the other sub-products take over the modifier selections of the matched product
                val productModifiers = matchedProduct.modifiers
                if (!productModifiers.isNullOrEmpty()) {
                    for (i in modifiedSubProducts.indices) {
                        if (i == matchedIndex) continue
                        val subProduct = modifiedSubProducts[i]
                        val childModifiers = subProduct.modifiers
                        if (childModifiers != null) {
                            var modifierCopy: MutableList<ProductModifier>? = null
                            for (j in childModifiers.indices) {
                                val childModifier = childModifiers[j]
                                val productModifier = productModifiers.firstOrNull { it.id == childModifier.id }
                                // Only a modifier whose id also exists on the matched product and
                                // whose selections differ is replaced. For example, if the matched
                                // product selected [a] for modifier 5 and a sibling selected [b],
                                // the sibling gets [a].
                                if (productModifier != null && !AppUtils.sameElements(childModifier.selected, productModifier.selected)) {
                                    // The modifier list is copied only on its first change, so
                                    // siblings without changes keep their original list.
                                    val mutableCopy = modifierCopy ?: childModifiers.toMutableList()
                                    mutableCopy[j] = childModifier.copy(selected = productModifier.selected)
                                    modifierCopy = mutableCopy
                                }
                            }
                            if (modifierCopy != null) {
                                // A sibling is copied only if at least one of its modifiers
                                // changed.
                                modifiedSubProducts[i] = subProduct.copy(modifiers = modifierCopy)
                            }
                        }
                    }
                }
                // The parent is emitted with the matched product's productId and the updated
                // sub-products, so its identity follows the item that was ordered.
                Maybe.just(matchedParent.copy(productId = matchedProduct.productId, subProducts = modifiedSubProducts))
            }
            else -> throw IllegalArgumentException("DispatchingFunction kind $caseIndex")
        }
    }
}
