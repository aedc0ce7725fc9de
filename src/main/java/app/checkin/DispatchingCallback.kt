package app.checkin

import android.graphics.PointF
import android.util.Base64
import api.UsersApi
import app.analytics.AnalyticsTracker
import app.basket.BasketFragment
import app.basketitems.BasketItemState
import app.basketitems.isDetailed
import app.checkout.CheckoutOrderItem
import app.checkout.PaymentMethodModel
import app.checkout.presenter.PreOrderCheckoutPresenter
import app.checkout3.CurrencyFormatter
import app.checkout3.ErrorConsumer
import app.flows.ActionHandler3
import app.fragments.ErrorActionHandler
import app.fragments.LoginFragment
import app.login.ui.VerifiedLoginFragment
import app.logging.ErrorLogger
import app.menu.MenuFilterGroupAdapter
import app.menu.MenuFilterItem
import app.menu.MenuSection
import app.network.ApiErrorHandler
import app.operations.OperationPoller
import app.preorder.BasketInfo
import app.preorder.presenter.PreOrderMenuCategoriesFragment
import app.preorder.ui.BasketRemovalResult
import app.response.AppUtils
import app.resetpassword.EmitterConfig
import app.resetpassword.ResetPasswordFragment
import app.sdk.JsonConfig
import app.versioning.LambdaAdapter
import auth.login.Credential
import com.dorvono.peppersdk.model.common.OperationResult
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.model.order.OrderV4Item
import com.dorvono.peppersdk.model.stamps.CreateStampNonceResponse
import com.dorvono.peppersdk.model.users.UserResetTokenRequest
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.FragmentPreorderMenuCategoriesBinding
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase.ProductValidationError
import com.elnono.tenants.tenantname.managers.RegistrationManager
import com.robinhood.ticker.TickerView
import com.squareup.moshi.adapter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.schedulers.Schedulers
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.regex.Pattern
import javax.crypto.Cipher
import app.resetpassword.ResetPasswordViewModel as ResetPasswordPresenter
import app.fragments.LoginPresenter as VerificationPresenter
import app.preorder.ui.PreOrderMenuPresenter as RecommendationsPresenter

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
        SHORT_FORM + 9 -> Single.error<Any>(ApiErrorHandler.toRestError(p1 as Throwable))
        SHORT_FORM + 24 -> {
            // The method picked in PaymentMethodPickerDialog; null clears it.
            val presenter = (target as BasketFragment<*, *, *>).presenter
            val method = p1 as PaymentMethodModel?
            if (method == null) {
                presenter.clearPaymentMethod()
            } else {
                presenter.selectPaymentMethod(method)
            }
            Unit
        }
        1 -> {
            val th = target as RegistrationManager
            val email = payload as String?
            th.registeredAt = System.currentTimeMillis()
            // The referral code the user signed up with, applied once they are logged in.
            th.preferences.editPreferences(th.preferences.preferences, false, ActionHandler3(email, 2))
            Unit
        }
        3 -> {
            // Encrypts the nonce and the tapped coordinates with the RSA key sent by the server
            val resp = p1 as CreateStampNonceResponse
            val coords = payload as List<PointF>
            // Only the PEM marker lines are removed, leaving just the base64 body to decode.
            val b64Key = resp.key.replace("-----BEGIN RSA PUBLIC KEY-----", "")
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
            val input = JsonConfig.moshi.adapter<Map<String, Any>>().toJson(
                mapOf("nonce" to resp.nonce, "coordinates" to coordinates)
            )
            val ciphered = cipher.doFinal(input.toByteArray(charset = Charsets.UTF_8))
            val rawEncodedNonce = Base64.encodeToString(ciphered, Base64.DEFAULT)
            // Base64.DEFAULT inserts a line break every 76 output characters. This strips every CR
            // and LF so the encrypted nonce comes back as one unbroken line.
            Pattern.compile("([\\r\\n])").matcher(rawEncodedNonce).replaceAll("")
        }
        // target is passed as the success callback and payload as the error callback.
        4 -> OperationPoller(
            target as (String) -> Single<OperationResult>, payload as (OperationResult) -> Single<Any>
        ).invoke(p1 as OperationResult)
        6 -> {
            val error = p1 as Throwable
            val th = target as VerificationPresenter
            val message = error.message
            // A message containing "pending", in any case, wins over the status check. So a 401
            // whose message says pending still goes to the pending-account dialog rather than the
            // invalid-credentials message.
            if (message != null && message.contains("pending", ignoreCase = true)) {
                th.runWhenReady(SignUpResultHandler(payload as Credential, 1))
            } else if (error is RestError && error.statusCode == 401) {
                th.runWhenReady { view ->
                    (view as LoginFragment).showMessage(th.resourceManager.getString(R.string.invalid_credentials))
                }
            } else {
                th.runWhenReady(ErrorActionHandler(error, th, 0))
            }
            Unit
        }
        23 -> {
            val view = p1 as ResetPasswordFragment
            val restError = target as RestError
            val presenter = payload as ResetPasswordPresenter
            view.showDialogWithOptions(
                restError.message?.takeIf { it.isNotBlank() } ?: presenter.context.getString(R.string.default_local_error),
                EmitterConfig(true, view, 0),
                false
            )
            Unit
        }
        11 -> {
            val product = p1 as BasketItemState
            // The tap is logged as detailed or simple before the product screen opens with the
            // original order item.
            if (product.isDetailed()) {
                AnalyticsTracker.logEvent("Basket_Item_Tapped_Detailed")
            } else {
                AnalyticsTracker.logEvent("Basket_Item_Tapped_Simple")
            }
            val presenter = target as PreOrderCheckoutPresenter
            val originalItem = (payload as CheckoutOrderItem).extra as OrderV4Item
            presenter.parentPresenter.showItemDetails(product, false, false, null, null, originalItem)
            Unit
        }
        24 -> {
            val view = p1 as ResetPasswordFragment
            view.showDialogWithOptions(
                target as String?
                    ?: (payload as ResetPasswordPresenter).context.getString(R.string.default_local_error),
                EmitterConfig(false, view, 0),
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
        22 -> {
            val instanceId = p1 as String
            val th = target as ResetPasswordPresenter
            val credential = payload as Credential
            // The credential is run through the phone formatter before it goes into the
            // reset-token request.
            val formattedCredential = credential.map { th.phoneFormatter.formatCredential(it) }.value
            val repository = th.repository
            val request = repository.pepperSdk.getRestService(UsersApi::class.java)
                .resetPasswordWithToken(instanceId, UserResetTokenRequest(formattedCredential))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Errors are first recovered through ResultMapper kind 10. The repository's error
            // transformer then wraps the recovered Completable, not the raw request.
            @Suppress("UNCHECKED_CAST")
            val recovered = CompletableResumeNext(request, LambdaAdapter(14, ResultMapper(10)) as io.reactivex.functions.Function<Throwable, io.reactivex.CompletableSource>)
            Completable.wrap(ErrorConsumer(5, repository.rxUtils).apply(recovered))
        }
        10 -> {
            val error = p1 as Throwable
            ErrorLogger.error(error, "Handling ADD rec failed")
            val th = target as RecommendationsPresenter
            // The error is logged first in both cases. A ProductValidationError reopens the
            // recommended product, and any other error goes to the add-to-basket handler.
            if (error is ProductValidationError) {
                th.parentPresenter.showProductDetails((payload as BasketRemovalResult).product!!, false, true, null, null, null)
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
            view.showMessage(
                restError.message?.takeIf { it.isNotBlank() } ?: presenter.resourceManager.getString(R.string.default_local_error),
                true
            )
            Unit
        }
        else -> throw IllegalArgumentException("DispatchingCallback kind $kind")
    }

    companion object {
        /** The first kind of the one- and two-argument forms. */
        const val SHORT_FORM = 100
    }
}
