/*
 * Holds one tenant's feature configuration as Moshi decodes it from a JSON object whose keys match
 * the @Json names one to one. Most feature switches are non-null Booleans that default to false,
 * so a switch missing from the payload reads as off. Each detailed block (payments, tipping, menu
 * and so on) is nullable and stays null when its key is missing. region is the only parameter that
 * is neither nullable nor defaulted, so a payload without it cannot be decoded. The getters at the
 * end add no logic: they expose existing properties under second names, so both names always
 * agree.
 */
package com.dorvono.peppersdk.model.settings

import providers.GiftCardPaymentProvider
import providers.LoyaltyProvider
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter follows the pattern shown in TippingSettingsJsonAdapter. A non-null
 * defaulted field that gets an explicit JSON null raises an unexpected-null error; it does not
 * take its default. timeSlotsEnabled is Boolean?, so it accepts null and falls back to false only
 * when the key is absent. Several tipping scenarios pair a nullable ...Enabled flag with their own
 * TippingSettings block, so callers must handle three states: true, false and unset.
 */
@JsonClass(generateAdapter = true)
class TenantSettings(
    @Json(name = "billSplittingByItemEnabled") val billSplittingByItemEnabled: Boolean = false,
    @Json(name = "billSplittingByPercentageEnabled") val billSplittingByPercentageEnabled: Boolean = false,
    @Json(name = "orderingVersionOneEnabled") val orderingVersionOneEnabled: Boolean = false,
    @Json(name = "offlineCheckinEnabled") val offlineCheckinEnabled: Boolean = false,
    @Json(name = "secondaryCredentialsEnabled") val secondaryCredentialsEnabled: Boolean = false,
    @Json(name = "physicalStampsEnabled") val physicalStampsEnabled: Boolean = false,
    @Json(name = "paymentProvider") val paymentProvider: String?,
    @Json(name = "payments") val payments: PaymentsSettings?,
    @Json(name = "judopay") val judopay: JudoSettings?,
    @Json(name = "stripe") val stripe: StripeSettings?,
    @Json(name = "braintree") val braintree: BraintreeSettings?,
    @Json(name = "copy") val copy: CopySettings?,
    @Json(name = "orderToTableEnabled") val orderToTableEnabled: Boolean = false,
    @Json(name = "preOrderEnabled") val preOrderEnabled: Boolean = false,
    @Json(name = "preOrder") val preOrder: PreOrderSettings?,
    @Json(name = "multipleLocationsEnabled") val multipleLocationsEnabled: Boolean = false,
    @Json(name = "phoneAuthEnabled") val phoneAuthEnabled: Boolean = false,
    @Json(name = "emailAuthEnabled") val emailAuthEnabled: Boolean = false,
    @Json(name = "uniqueDeviceVerificationEnabled") val uniqueDeviceVerificationEnabled: Boolean = false,
    @Json(name = "tippingEnabled") val tippingEnabled: Boolean = false,
    @Json(name = "googlePayEnabled") val googlePayEnabled: Boolean = false,
    @Json(name = "googlePay") val googlePay: GooglePaySettings?,
    @Json(name = "orderToTable") val orderToTable: OrderToTableSettings?,
    @Json(name = "payAtTableEnabled") val payAtTableEnabled: Boolean = false,
    @Json(name = "payAtTable") val payAtTable: PayAtTableSettings?,
    @Json(name = "payAtPosEnabled") val payAtPosEnabled: Boolean = false,
    @Json(name = "referralEnabled") val referralEnabled: Boolean = false,
    @Json(name = "referral") val referral: ReferralSettings?,
    @Json(name = "loyaltyProvider") val loyaltyProvider: LoyaltyProvider?,
    @Json(name = "loyaltyEnabled") val loyaltyEnabled: Boolean = false,
    @Json(name = "tipping") val tipping: TippingSettings?,
    @Json(name = "actionNotifications") val actionNotifications: ActionNotificationsSettings?,
    @Json(name = "app") val app: TenantAppSettings?,
    @Json(name = "capturePhoneNumberOnOrder") val capturePhoneNumberOnOrder: CapturePhoneNumberOnOrderSettings?,
    @Json(name = "orderingEnabled") val orderingEnabled: Boolean = false,
    @Json(name = "asapOrderingEnabled") val asapOrderingEnabled: Boolean = false,
    @Json(name = "timeSlotsEnabled") val timeSlotsEnabled: Boolean? = false,
    @Json(name = "square") val square: SquareSettings?,
    @Json(name = "inAppReviewPromptsEnabled") val inAppReviewPromptsEnabled: Boolean = false,
    @Json(name = "worldpay") val worldpay: WorldpaySettings?,
    @Json(name = "iam") val iam: IAMSettings?,
    @Json(name = "giftCardPaymentEnabled") val giftCardPaymentEnabled: Boolean = false,
    @Json(name = "giftCardPaymentProvider") val giftCardPaymentProvider: GiftCardPaymentProvider?,
    @Json(name = "tippingPreorderEnabled") val tippingPreorderEnabled: Boolean?,
    @Json(name = "tippingPreorder") val tippingPreorder: TippingSettings?,
    @Json(name = "tippingOrderToTableEnabled") val tippingOrderToTableEnabled: Boolean?,
    @Json(name = "tippingOrderToTable") val tippingOrderToTable: TippingSettings?,
    @Json(name = "tippingPayAtTableEnabled") val tippingPayAtTableEnabled: Boolean?,
    @Json(name = "tippingPayAtTable") val tippingPayAtTable: TippingSettings?,
    @Json(name = "tippingTabEnabled") val tippingTabEnabled: Boolean?,
    @Json(name = "tippingTab") val tippingTab: TippingSettings?,
    @Json(name = "smartlookEnabled") val smartlookEnabled: Boolean = false,
    @Json(name = "menu") val menu: MenuSettings?,
    @Json(name = "googleSSO") val googleSSO: GoogleSignInSettings?,
    @Json(name = "googleSSOEnabled") val googleSSOEnabled: Boolean = false,
    @Json(name = "checkins") val checkins: CheckInSettings?,
    @Json(name = "userDeletion") val userDeletion: UserDeletionSettings?,
    @Json(name = "giftCardPayments") val giftCardPayments: GiftCardSettings?,
    @Json(name = "region") val region: RegionSettings,
    @Json(name = "googleWalletEnabled") val googleWalletEnabled: Boolean = false,
    @Json(name = "transaction") val transaction: TransactionSettings?,
    @Json(name = "phoneAuth") val phoneAuth: PhoneAuthSettings?,
) {
    // The same blocks under the names some screens read.
    val appSettings: TenantAppSettings? get() = app
    // Each alias is a computed getter, not a stored copy, so it always returns the same object as
    // the field it wraps, including null.
    val preOrderSettings: PreOrderSettings? get() = preOrder
    val googlePaySettings: GooglePaySettings? get() = googlePay
    // Mirrors payAtTableEnabled, so it is false when that key was absent from the payload.
    val patEnabled: Boolean get() = payAtTableEnabled
    val menuSettings: MenuSettings? get() = menu
    val userDeletionSettings: UserDeletionSettings? get() = userDeletion
    val transactionSettings: TransactionSettings? get() = transaction
    // Reads only the giftCardPaymentEnabled flag. The giftCardPayments and giftCardPaymentProvider
    // blocks may be present while this is false, or null while it is true.
    val giftCardsEnabled: Boolean get() = giftCardPaymentEnabled
    // The general ordering scenario (OrderOption.ORDERING) is the pre-order one.
    val tippingOrderingEnabled: Boolean? get() = tippingPreorderEnabled
}
