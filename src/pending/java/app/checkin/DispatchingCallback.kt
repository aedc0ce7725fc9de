package app.checkin

import android.graphics.PointF
import android.util.Base64
import androidx.appcompat.widget.Toolbar
import api.UsersApi
import basket.BasketProduct
import bill.BillPresenter
import billfunctions.BillFunctionAdapter
import billsteps.BillCombiner
import billsteps.BillFlatMapAdapter
import billsteps.BillModelStep
import billsteps.BillResultStep
import billsteps.PaymentRequest
import bindings.FiltersBinding
import bindings.OrderHeaderBinding
import app.preorder.BasketInfo
import app.menu.MenuFilterGroupAdapter
import app.login.ui.VerifiedLoginFragment
import app.errors.ErrorMapping
import app.basket.BasketFragment
import app.checkout.BaseCheckoutPresenter
import app.checkout.PaymentMethodModel
import app.menu.MenuFilterItem
import app.menu.MenuSection
import app.preorder.presenter.PreOrderMenuCategoriesFragment
import app.response.AppUtils
import com.robinhood.ticker.TickerView
import com.elnono.tenants.tenantname.databinding.FragmentPreorderMenuCategoriesBinding
import cardfactory.createResultCard
import cards.CardType
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase.ProductValidationError
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase.JourneyError
import com.elnono.tenants.tenantname.managers.RegistrationManager
import com.elnono.tenants.tenantname.managers.SignUpManager.SignUpError
import com.elnono.tenants.tenantname.ui.customViews.v4.CarouselLayout
import com.squareup.moshi.adapter
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.common.OperationResult
import com.dorvono.peppersdk.model.error.PepperError
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderV4Item
import com.dorvono.peppersdk.model.stamps.CreateStampNonceResponse
import com.dorvono.peppersdk.model.users.UserResetTokenRequest
import common.Analytics
import common.CurrencySettings
import common.createLoader
import app.checkin.ConsumerAdapter
import credential.Credential
import filters.Filter
import formatters.CredentialFormatterLambda
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.schedulers.Schedulers
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import javax.crypto.Cipher
import json.JsonProvider
import loaders.Loader
import loadingsteps.LoaderStep
import locations.LocationsPresenter
import logging.AppLog
import menu.BrandMenu
import menu.FocusedCategory
import menu.MenuArgs
import navigation.CategoryDestination
import navigation.MenuPresenter
import operation.handleOperationResult
import app.util.OptionalValue
import orders.CardPaymentMethod
import orders.CompletedOrderResult
import orders.DeferredPayment
import orders.DirectPayment
import orders.ItemHolder
import orders.OrderResult
import orders.PaymentMethod
import orders.QueuedOrderResult
import app.checkin.DialogDismissAction
import app.resetpassword.ResetPasswordViewModel as ResetPasswordPresenter
import password.ResetPasswordView
import placeholders.TemplateArg
import preorder.PreOrderFragment
import preorder.PreOrderPresenter
import app.checkout.presenter.PreOrderView
import preorder.TimeSlotSelectedAction
import presentation.FragmentAction
import presentation.PaymentPresenter
import presentation.PaymentView
import app.login.ui.LoginPresenter as ProfilePresenter
import progress.showLoaderDelayed
import recommendations.PendingRecommendation
import app.preorder.ui.PreOrderMenuPresenter as RecommendationsPresenter
import app.rx.RxFunctionAdapter
import signup.SignUpCallable
import app.signup.SignUpErrorHandler
import app.signup.SignUpPresenter
import app.checkin.SignUpResultHandler
import tags.FilterType
import tasks.PollTask
import timers.Poller
import uikit.loadDrawable
import uikit.newTimeSlotPicker
import app.checkout3.CurrencyFormatter
import utils.TransformerLambda
import verification.SessionExpiredAction
import verification.VerificationErrorAction
import app.fragments.LoginPresenter as VerificationPresenter
import viewext.setVisible

/**
 * Single-argument callback whose behaviour is chosen by [kind]; [target] and [payload]
 * are the values captured for that behaviour.
 */
class DispatchingCallback(
    val target: Any?, val kind: Int, val payload: Any?
) : (Any?) -> Any? {
    /**
     * Builds the kind 4 callback, with the success function as target and the error function as
     * payload.
     */
    constructor(onSuccess: Function1<*, *>, onError: Function1<*, *>) : this(onSuccess, 4, onError)

    /**
     * The forms that capture nothing, or only [target]. Their kinds are numbered from
     * [SHORT_FORM] on, apart from the three-argument kinds, because the same number means another
     * behaviour there: kind 9 maps an error (the order fetches' onErrorResumeNext) and kind 24
     * is the basket's payment-method picker listener.
     */
    constructor(kind: Int) : this(null, SHORT_FORM + kind, null)
    constructor(kind: Int, target: Any?) : this(target, SHORT_FORM + kind, null)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The error is re-emitted as the app's own error type, as ResultMapper kind 9 does.
        SHORT_FORM + 9 -> Single.error<Any>(ErrorMapping.mapError(p1 as Throwable))
        SHORT_FORM + 24 -> {
            // The method picked in PaymentMethodPickerDialog; null clears it.
            val presenter = (target as BasketFragment).presenter as BaseCheckoutPresenter
            val method = p1 as PaymentMethodModel?
            if (method == null) {
                presenter.clearPaymentMethod()
            } else {
                presenter.selectPaymentMethod(method)
            }
            Unit
        }
        0 -> {
            val th = target as CheckInHandler
            // A null check-in, or one with a null id, throws NullPointerException before the
            // repository is called.
            val checkIn = payload as CheckIn?
            th.repository.completeCheckIn(checkIn?.id!!, null)
        }
        1 -> {
            val th = target as RegistrationManager
            val email = payload as String
            th.registeredAt = System.currentTimeMillis()
            th.preferences.saveCredential(email)
            Unit
        }
        2 -> {
            if (p1 is SignUpError.CredentialValidationError) {
                val th = target as RegistrationManager
                if (th.signUpConfig.isPhoneEnabled() || th.signUpConfig.isPhoneOnly()) {
                    val phone = payload as Credential?
                    if (phone != null) {
                        // Only the first three characters of the credential value are logged. This
                        // happens only for credential validation errors while phone sign-up is
                        // enabled or phone-only.
                        Analytics.logEventWithParams("Registration_Invalid_Phone", "prefix" to phone.value().take(3))
                    }
                }
            }
            Unit
        }
        3 -> {
            // Encrypts the nonce and the tapped coordinates with the RSA key sent by the server
            val resp = p1 as CreateStampNonceResponse
            val coords = payload as List<PointF>
            // Only the PEM marker lines are removed, leaving just the base64 body to decode.
            val b64Key = resp.publicKey.replace("-----BEGIN RSA PUBLIC KEY-----", "")
                .replace("-----END RSA PUBLIC KEY-----", "").trim()
            val keyFactory = KeyFactory.getInstance("RSA")
            val keyBytes = Base64.decode(b64Key, Base64.DEFAULT)
            // The decoded bytes are parsed as an X.509 SubjectPublicKeyInfo structure. A key body
            // in any other encoding makes generatePublic throw InvalidKeySpecException.
            val keySpec = X509EncodedKeySpec(keyBytes)
            val publicKey = keyFactory.generatePublic(keySpec)
            // PKCS#1 v1.5 padding limits the plaintext to the key size in bytes minus 11, for
            // example 245 bytes for a 2048-bit key. If the JSON of the nonce plus many coordinates
            // is longer than that, doFinal throws.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING").apply { init(Cipher.ENCRYPT_MODE, publicKey) }
            val coordinates = coords.map { listOf(it.x, it.y) }
            // The plaintext is JSON of the form {"nonce": ..., "coordinates": [[x, y], ...]}, with
            // points in list order.
            val input = JsonProvider.moshi.adapter<Map<String, Any>>().toJson(
                mapOf("nonce" to resp.nonce, "coordinates" to coordinates)
            )
            val ciphered = cipher.doFinal(input.toByteArray(charset = Charsets.UTF_8))
            val rawEncodedNonce = Base64.encodeToString(ciphered, Base64.DEFAULT)
            // Base64.DEFAULT inserts a line break every 76 output characters. This strips every CR
            // and LF so the encrypted nonce comes back as one unbroken line.
            Pattern.compile("([\\r\\n])").matcher(rawEncodedNonce).replaceAll("")
        }
        // target is passed as the success callback and payload as the error callback.
        4 -> handleOperationResult(
            p1 as OperationResult, target as Function1<Any, *>, payload as Function1<Any, *>
        )
        5 -> {
            val view = p1 as PaymentView
            val error = target as Throwable
            val th = payload as PaymentPresenter
            view.showError(error.message ?: th.context.getString(R.string.default_local_error))
            Unit
        }
        6 -> {
            val error = p1 as Throwable
            val th = target as VerificationPresenter
            val message = error.message
            // A message containing "pending", in any case, wins over the status check. So a 401
            // whose message says pending still goes to the credential action rather than session
            // expiry.
            if (message != null && message.contains("pending", ignoreCase = true)) {
                th.runOnView(CredentialViewAction(payload as Credential?, 1))
            } else if (error is RestError && error.status == 401) {
                th.runOnView(SessionExpiredAction(th, 1))
            } else {
                th.runOnView(VerificationErrorAction(error, th, 0))
            }
            Unit
        }
        19 -> {
            val entries = p1 as List<BrandMenu>
            // target is the brand id to look for. A missing brand and a missing category both give
            // an empty OptionalValue rather than an error.
            val matchResult = entries.firstOrNull { it.brand.id == target as String? }
            if (matchResult != null) {
                val itemCategory = matchResult.categories.firstOrNull {
                    it.category.id == (payload as FocusedCategory).categoryId
                }
                if (itemCategory == null) {
                    OptionalValue(null)
                } else {
                    OptionalValue(CategoryDestination(matchResult.brand, false, itemCategory.category.id))
                }
            } else {
                OptionalValue(null)
            }
        }
        20 -> {
            val entries = p1 as List<BrandMenu>
            // Only the first menu is searched, and an empty list gives an empty OptionalValue. The
            // brand is left null while isInitial is carried over from target.
            val matchResult = entries.firstOrNull()
            val itemCategory = matchResult?.categories?.firstOrNull {
                it.category.id == (payload as FocusedCategory).categoryId
            }
            if (itemCategory != null) {
                val destination = target as CategoryDestination
                OptionalValue(CategoryDestination(null, destination.isInitial, itemCategory.category.id))
            } else {
                OptionalValue(null)
            }
        }
        7 -> {
            val promoAction = p1 as String
            if (promoAction.isNotBlank()) {
                val award = target as Award?
                var text = promoAction
                // {{available}} takes precedence, and {{current}} is only substituted when
                // {{available}} is absent. In both cases {{s}} and {{S}} become empty for a count
                // of exactly 1. For example, 3 yields "s".
                if (text.contains("{{available}}")) {
                    val value = award?.availableCount() ?: 0
                    text = text.replace("{{s}}", if (value == 1) "" else "s")
                        .replace("{{S}}", if (value == 1) "" else "S")
                        .replace("{{available}}", value.toString())
                } else if (text.contains("{{current}}")) {
                    val points = award?.points
                    // The current progress is earned modulo perAward, for example 23 earned with
                    // 10 per award gives 3. Missing points or a perAward of zero gives 0, so the
                    // modulo never runs with a zero divisor.
                    val value = if (points != null && points.perAward > 0) points.earned % points.perAward else 0
                    text = text.replace("{{s}}", if (value == 1) "" else "s")
                        .replace("{{S}}", if (value == 1) "" else "S")
                        .replace("{{current}}", value.toString())
                }
                // This is applied after the count placeholders. It uses availableCount divided by
                // 100, for example 250 is formatted as 2.50 with the payload's currency settings.
                if (text.contains("{{currency}}")) {
                    val amount = award?.availableCount() ?: 0
                    text = text.replace(
                        "{{currency}}",
                        CurrencyFormatter.format(amount.toDouble() / 100, payload as CurrencySettings)
                    )
                }
                // A blank promo action always yields an empty string.
                text
            } else ""
        }
        14 -> {
            val location = p1 as Location
            val presenter = target as LocationsPresenter
            // The navigator is reset before the menu is opened for the chosen location.
            presenter.navigator.reset()
            presenter.navigator.openMenu(location.id, payload as MenuArgs)
            Unit
        }
        15 -> {
            (target as Poller).handler.removeCallbacks(payload as PollTask)
            Unit
        }
        21 -> {
            val throwable = p1 as Throwable
            val presenter = target as MenuPresenter
            val message = presenter.brandId()
            val logMessage = "Failed to navigate to focused category ${payload as FocusedCategory}"
            // The brand id is used as the log tag only when it is non-blank. Every error is
            // logged, but only JourneyError is passed on to the presenter.
            if (message != null && message.isNotBlank()) {
                val tree = AppLog.tree
                tree.tag(message)
                tree.error(throwable, logMessage)
            } else {
                AppLog.tree.error(throwable, logMessage)
            }
            if (throwable is JourneyError) {
                presenter.handleJourneyError(throwable)
            }
            Unit
        }
        23 -> {
            val view = p1 as ResetPasswordView
            val restError = target as RestError
            val presenter = payload as ResetPasswordPresenter
            view.showErrorDialog(
                restError.message?.takeIf { it.isNotBlank() } ?: presenter.context.getString(R.string.default_local_error),
                DialogDismissAction(true, view, 0),
                false
            )
            Unit
        }
        11 -> {
            val product = p1 as BasketProduct
            // The tap is logged as detailed or simple before the product screen opens with the
            // original order item.
            if (product.isDetailed()) {
                Analytics.logEvent("Basket_Item_Tapped_Detailed")
            } else {
                Analytics.logEvent("Basket_Item_Tapped_Simple")
            }
            val presenter = target as PreOrderPresenter
            val originalItem = (payload as ItemHolder<*>).item as OrderV4Item
            presenter.productNavigator.openProduct(product, false, false, null, null, originalItem)
            Unit
        }
        8 -> {
            val loaderFlag = target as AtomicBoolean
            loaderFlag.set(false)
            showLoaderDelayed(payload as Loader, loaderFlag)
            Unit
        }
        24 -> {
            val view = p1 as ResetPasswordView
            view.showErrorDialog(
                target as String?
                    ?: (payload as ResetPasswordPresenter).context.getString(R.string.default_local_error),
                DialogDismissAction(false, view, 0),
                false
            )
            Unit
        }
        26 -> {
            // A tapped filter row of one menu filter group (MenuFilterGroupAdapter.onBindViewHolder).
            val item = p1 as MenuFilterItem
            val adapter = target as MenuFilterGroupAdapter
            val section = payload as MenuSection
            // The triple is ordered as the group's tag kind, the group id, the tapped filter's id.
            adapter.itemListener.invoke(Triple(section.type, section.id, item.id))
            Unit
        }
        27 -> {
            val activity = p1 as SignUpActivity
            val presenter = payload as SignUpPresenter
            // The subscription is kept in the presenter's disposables alongside its other
            // subscriptions.
            val disposable = Single.create(SignUpCallable(activity)).subscribe(
                ConsumerAdapter(17, SignUpResultHandler(presenter, 6)),
                ConsumerAdapter(18, SignUpErrorHandler(1))
            )
            presenter.disposables.add(disposable)
            Unit
        }
        28 -> {
            // The menu categories screen's basket card (PreOrderMenuCategoriesFragment.setupViews),
            // as the menu search screen's basket bar does it.
            val basketInfo = p1 as BasketInfo
            val viewBinding = target as FragmentPreorderMenuCategoriesBinding
            val itemCount = basketInfo.totalItemCount
            val totalPrice = basketInfo.subtotalPrice
            // The card is hidden when item count plus total is zero or less, for example 0 items
            // and a total of 0.0.
            AppUtils.setVisibleOrGone(viewBinding.basket.card, itemCount + totalPrice > 0.0)
            (viewBinding.basket.countTicker as TickerView).setText(itemCount.toString())
            val formattedValue = CurrencyFormatter.format(totalPrice, (payload as PreOrderMenuCategoriesFragment).configDataManager)
            (viewBinding.basket.totalTicker as TickerView).setText(formattedValue)
            Unit
        }
        25 -> {
            ((target as androidx.recyclerview.widget.k_2).h as AtomicBoolean).set(true)
            (payload as CarouselLayout).startAutoScroll()
            Unit
        }
        22 -> {
            val instanceId = p1 as String
            val th = target as ResetPasswordPresenter
            val credential = payload as Credential
            // The credential is run through the phone formatter before it goes into the
            // reset-token request.
            val formattedCredential = credential.mapValue(CredentialFormatterLambda(26, th.phoneFormatter)).value()
            val repository = th.repository
            val request = repository.serviceFactory.create(UsersApi::class.java)
                .createResetToken(instanceId, UserResetTokenRequest(formattedCredential))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Errors are first recovered through ErrorToCompletableMapper. The repository
            // transformers then wrap the recovered Completable, not the raw request.
            val recovered = CompletableResumeNext(request, RxFunctionAdapter(14, ErrorToCompletableMapper(10)))
            TransformerLambda(5, repository.transformers).c(recovered) as Completable
        }
        10 -> {
            val error = p1 as Throwable
            AppLog.tree.error(error, "Handling ADD rec failed")
            val th = target as RecommendationsPresenter
            // The error is logged first in both cases. A ProductValidationError reopens the
            // recommended product, and any other error goes to the add-to-basket handler.
            if (error is ProductValidationError) {
                th.productNavigator.openProduct((payload as PendingRecommendation).product, false, true, null, null, null)
            } else {
                th.addToBasketErrorHandler.handle(error)
            }
            Unit
        }
        9 -> {
            // Server errors, rate limiting and firewall blocks at login (LoginErrorHandler kind 2).
            val view = p1 as VerifiedLoginFragment
            val restError = target as RestError
            val presenter = payload as app.login.ui.LoginPresenter
            view.showError(
                restError.message?.takeIf { it.isNotBlank() } ?: presenter.resourceManager.getString(R.string.default_local_error),
                true
            )
            Unit
        }
        17 -> {
            val tags = p1 as List<Filter>
            val preOrderActivity = target as PreOrderOC2Activity
            preOrderActivity.filtersAdapter.submitFilters(tags)
            val tagsLabel = (payload as FiltersBinding).tagsLabel
            // The tags label shows only if at least one filter is of TAG type, so an empty list
            // hides it.
            tagsLabel.setVisible(tags.any { it.type == FilterType.TAG })
            Unit
        }
        13 -> {
            val preOrderFragment = p1 as PreOrderFragment
            val slots = target as List<*>
            val orderTab = payload as PreOrderPresenter
            newTimeSlotPicker(
                null,
                slots,
                orderTab.journey.selectedTimeSlotIndex(),
                preOrderFragment.getString(R.string.time_slot_picker_title),
                preOrderFragment.getString(2131952278),
                preOrderFragment.getString(R.string.result_card_empty_details),
                false,
                TimeSlotSelectedAction(preOrderFragment, 0),
                FragmentAction(7, preOrderFragment)
            ).show(preOrderFragment.childFragmentManager, "TimeSlotPickerFragment")
            Unit
        }
        12 -> {
            val view = p1 as PreOrderView
            val th = target as PreOrderPresenter
            val result = payload as OrderResult
            // This branches on the enum ordinal, so reordering the order type constants changes
            // which branch runs. Only ordinals 4 and 2 do anything; every other order type leaves
            // the view untouched.
            when (th.journey.orderType().ordinal) {
                4 -> {
                    val fragment = view as PreOrderFragment
                    val order = result.order
                    when (result) {
                        is CompletedOrderResult -> {
                            val title = fragment.strings().getString(2131952245, TemplateArg("checkId", order.checkId ?: ""))
                            val message = fragment.strings().getString(2131952246, TemplateArg("checkId", order.checkId ?: ""))
                            fragment.showResultCard(
                                createResultCard(CardType.DIALOG_OTT_SUCCESS_CARD, null, title, message),
                                result
                            )
                        }
                        is QueuedOrderResult -> {
                            fragment.strings().getString(2131952245, TemplateArg("checkId", order.checkId ?: ""))
                            fragment.strings()
                            throw NullPointerException()
                        }
                    }
                }
                2 -> {
                    val fragment = view as PreOrderFragment
                    val order = result.order
                    when (result) {
                        is CompletedOrderResult -> {
                            val title = fragment.strings().getString(2131952274, TemplateArg("checkId", order.checkId ?: ""))
                            val message = fragment.strings().getString(2131952279, TemplateArg("checkId", order.checkId ?: ""))
                            fragment.showResultCard(
                                createResultCard(CardType.DIALOG_PREORDER_SUCCESS_CARD, null, title, message),
                                result
                            )
                        }
                        is QueuedOrderResult -> {
                            fragment.strings().getString(2131952274, TemplateArg("checkId", order.checkId ?: ""))
                            fragment.strings()
                            throw NullPointerException()
                        }
                    }
                }
            }
            Unit
        }
        18 -> {
            val showIcon = p1 as Boolean
            val preOrderActivity = target as PreOrderOC2Activity
            val drawable = if (showIcon) {
                loadDrawable(preOrderActivity.binding().root, R.drawable.ic_baseline_access_time)
            } else {
                loadDrawable(preOrderActivity.binding().root, R.drawable.ic_baseline_close_24)
            }
            val themeProvider = preOrderActivity.themeProvider()
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource. A null drawable clears the navigation icon.
            val tintedDrawable = drawable?.mutate()?.apply { setTint(themeProvider.style().accentColor) }
            (payload as Toolbar).navigationIcon = tintedDrawable
            Unit
        }
        16 -> {
            val tag = p1 as String?
            val currencyView = (target as OrderHeaderBinding).subtitle
            // A null or blank tag hides the subtitle and clears its text. The hint is shown only
            // while subtitleShown is false.
            if (tag?.isNotBlank() == true) {
                currencyView.setVisible(true)
                currencyView.text = tag
                val preOrderActivity = payload as PreOrderOC2Activity
                if (!preOrderActivity.subtitleShown) {
                    preOrderActivity.showSubtitleHint()
                }
            } else {
                currencyView.setVisible(false)
                currencyView.text = null
            }
            Unit
        }
        else -> {
            // Every kind not listed above ends up here, with p1 expected to be an OptionalValue
            // holding a PaymentMethod. An absent method fails with IllegalArgumentException, and
            // an expired card fails with PepperError. Both happen before any loader or bill work
            // starts.
            val paymentMethod = (p1 as OptionalValue<*>).value as PaymentMethod?
            if (paymentMethod == null) {
                Single.error<Any>(IllegalArgumentException())
            } else if (paymentMethod is CardPaymentMethod && paymentMethod.isExpired) {
                Single.error<Any>(PepperError("Card has expired"))
            } else {
                val presenter = target as BillPresenter
                val billModel = presenter.billModel
                val loader = createLoader(presenter.context, 2131952857)
                val combiner = BillFunctionAdapter(26, BillCombiner(billModel, payload as PaymentRequest))
                val firstBill = Observable.combineLatest(
                    billModel.billUpdates,
                    billModel.tipUpdates,
                    billModel.splitUpdates,
                    billModel.paymentUpdates,
                    billModel.userUpdates,
                    billModel.locationUpdates,
                    billModel.settingsUpdates,
                    combiner
                ).take(1L).singleOrError()
                // Card payments flat-map the first bill through BillModelStep(5), and direct
                // payments only map it. Deferred payments take two flat-maps and then a final map.
                val paymentStep: Single<*> = when (paymentMethod) {
                    is CardPaymentMethod -> SingleFlatMap(firstBill, BillFunctionAdapter(27, BillModelStep(billModel, 5)))
                    DirectPayment -> SingleMap(firstBill, BillFunctionAdapter(28, BillResultStep(5)))
                    DeferredPayment -> SingleMap(
                        SingleFlatMap(
                            SingleFlatMap(firstBill, BillFunctionAdapter(29, BillModelStep(billModel, 6))),
                            BillFlatMapAdapter(BillResultStep(billModel), 0)
                        ),
                        BillFunctionAdapter(23, BillResultStep(4))
                    )
                }
                // The payment step is held back until the bill model reports it is ready. The
                // loader step runs only after that.
                val ready = billModel.readiness.delayUntilReady(paymentStep)
                val paid = SingleFlatMap(ready, BillFunctionAdapter(25, LoaderStep(billModel, 5, loader)))
                paid.compose(billModel.transformers.withLoader(loader))
            }
        }
    }

    companion object {
        /** The first kind of the one- and two-argument forms. */
        const val SHORT_FORM = 100
    }
}
