/*
 * Converts tenant settings between JSON objects and TenantSettings with Moshi. The constructor
 * resolves one delegate adapter per property type from the given Moshi instance; several
 * properties share a delegate. fromJson walks the object key by key, matching names against a
 * fixed options table. As it goes, it records in two bitmasks which defaulted constructor
 * parameters actually arrived. When every defaulted parameter was read, it calls the primary
 * constructor directly; otherwise it reflectively calls the Kotlin defaults constructor, found
 * once and then cached. toJson writes every property back under the same JSON keys, in the same
 * order as the options table.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import providers.GiftCardPaymentProvider
import providers.LoyaltyProvider
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to initialise the delegate adapter fields below and is not
 * stored, so each delegate is resolved once per instance of this adapter.
 */
class TenantSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<TenantSettings>() {
    /**
     * selectName returns a key's position in this list, or -1 for an unknown key, so this order
     * fixes the branch numbers in fromJson: inserting or moving a name shifts every later branch.
     * These are JSON keys, and several differ from the local variable they fill, e.g.
     * "orderToTableEnabled" goes to ottEnabled and "region" to regionSettings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "billSplittingByItemEnabled",
        "billSplittingByPercentageEnabled",
        "orderingVersionOneEnabled",
        "offlineCheckinEnabled",
        "secondaryCredentialsEnabled",
        "physicalStampsEnabled",
        "paymentProvider",
        "payments",
        "judopay",
        "stripe",
        "braintree",
        "copy",
        "orderToTableEnabled",
        "preOrderEnabled",
        "preOrder",
        "multipleLocationsEnabled",
        "phoneAuthEnabled",
        "emailAuthEnabled",
        "uniqueDeviceVerificationEnabled",
        "tippingEnabled",
        "googlePayEnabled",
        "googlePay",
        "orderToTable",
        "payAtTableEnabled",
        "payAtTable",
        "payAtPosEnabled",
        "referralEnabled",
        "referral",
        "loyaltyProvider",
        "loyaltyEnabled",
        "tipping",
        "actionNotifications",
        "app",
        "capturePhoneNumberOnOrder",
        "orderingEnabled",
        "asapOrderingEnabled",
        "timeSlotsEnabled",
        "square",
        "inAppReviewPromptsEnabled",
        "worldpay",
        "iam",
        "giftCardPaymentEnabled",
        "giftCardPaymentProvider",
        "tippingPreorderEnabled",
        "tippingPreorder",
        "tippingOrderToTableEnabled",
        "tippingOrderToTable",
        "tippingPayAtTableEnabled",
        "tippingPayAtTable",
        "tippingTabEnabled",
        "tippingTab",
        "smartlookEnabled",
        "menu",
        "googleSSO",
        "googleSSOEnabled",
        "checkins",
        "userDeletion",
        "giftCardPayments",
        "region",
        "googleWalletEnabled",
        "transaction",
        "phoneAuth"
        )

    /**
     * Shared by every non-null boolean property for both reading and writing; it is bound to the
     * primitive boolean type, and the name argument serves Moshi's diagnostics only, which is why
     * it names just the first such key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "billSplittingByItemEnabled")

    /**
     * Used only for paymentProvider, which fromJson lets stay null and never checks.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "paymentProvider")

    /**
     * Each settings adapter below is used for a single JSON key, except tippingSettingsAdapter.
     */
    private val paymentsSettingsAdapter: JsonAdapter<PaymentsSettings> = moshi.adapter(PaymentsSettings::class.java, emptySet(), "paymentsSettings")

    private val judoSettingsAdapter: JsonAdapter<JudoSettings> = moshi.adapter(JudoSettings::class.java, emptySet(), "judoSettings")

    private val stripeSettingsAdapter: JsonAdapter<StripeSettings> = moshi.adapter(StripeSettings::class.java, emptySet(), "stripeSettings")

    private val braintreeSettingsAdapter: JsonAdapter<BraintreeSettings> = moshi.adapter(BraintreeSettings::class.java, emptySet(), "braintreeSettings")

    private val copySettingsAdapter: JsonAdapter<CopySettings> = moshi.adapter(CopySettings::class.java, emptySet(), "copySettings")

    private val preOrderSettingsAdapter: JsonAdapter<PreOrderSettings> = moshi.adapter(PreOrderSettings::class.java, emptySet(), "preOrderSettings")

    private val googlePaySettingsAdapter: JsonAdapter<GooglePaySettings> = moshi.adapter(GooglePaySettings::class.java, emptySet(), "googlePaySettings")

    private val orderToTableSettingsAdapter: JsonAdapter<OrderToTableSettings> = moshi.adapter(OrderToTableSettings::class.java, emptySet(), "orderToTableSettings")

    private val payAtTableSettingsAdapter: JsonAdapter<PayAtTableSettings> = moshi.adapter(PayAtTableSettings::class.java, emptySet(), "payAtTableSettings")

    private val referralSettingsAdapter: JsonAdapter<ReferralSettings> = moshi.adapter(ReferralSettings::class.java, emptySet(), "referralSettings")

    /**
     * LoyaltyProvider comes from the providers package; whatever this delegate returns, null
     * included, is stored as is.
     */
    private val loyaltyProviderAdapter: JsonAdapter<LoyaltyProvider> = moshi.adapter(LoyaltyProvider::class.java, emptySet(), "loyaltyProvider")

    /**
     * Reused for five keys: "tipping", "tippingPreorder", "tippingOrderToTable",
     * "tippingPayAtTable" and "tippingTab".
     */
    private val tippingSettingsAdapter: JsonAdapter<TippingSettings> = moshi.adapter(TippingSettings::class.java, emptySet(), "tippingSettings")

    private val actionNotificationsSettingsAdapter: JsonAdapter<ActionNotificationsSettings> = moshi.adapter(ActionNotificationsSettings::class.java, emptySet(), "actionNotificationsSettings")

    private val appSettingsAdapter: JsonAdapter<TenantAppSettings> = moshi.adapter(TenantAppSettings::class.java, emptySet(), "appSettings")

    private val capturePhoneNumberOnOrderSettingsAdapter: JsonAdapter<CapturePhoneNumberOnOrderSettings> = moshi.adapter(CapturePhoneNumberOnOrderSettings::class.java, emptySet(), "capturePhoneNumberOnOrderSettings")

    /**
     * Bound to the boxed Boolean type and used for the nullable flags timeSlotsEnabled and the
     * four tipping*Enabled keys, where a JSON null becomes a Kotlin null instead of raising an
     * error.
     */
    private val boxedBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "timeSlotsEnabled")

    private val squareSettingsAdapter: JsonAdapter<SquareSettings> = moshi.adapter(SquareSettings::class.java, emptySet(), "squareSettings")

    private val worldpaySettingsAdapter: JsonAdapter<WorldpaySettings> = moshi.adapter(WorldpaySettings::class.java, emptySet(), "worldpaySettings")

    private val iamSettingsAdapter: JsonAdapter<IAMSettings> = moshi.adapter(IAMSettings::class.java, emptySet(), "iamSettings")

    /**
     * Handles the "giftCardPaymentProvider" key; it is distinct from giftCardSettingsAdapter,
     * which handles "giftCardPayments".
     */
    private val giftCardPaymentProviderAdapter: JsonAdapter<GiftCardPaymentProvider> = moshi.adapter(GiftCardPaymentProvider::class.java, emptySet(), "giftCardPaymentProvider")

    private val menuSettingsAdapter: JsonAdapter<MenuSettings> = moshi.adapter(MenuSettings::class.java, emptySet(), "menuSettings")

    private val googleSignInSettingsAdapter: JsonAdapter<GoogleSignInSettings> = moshi.adapter(GoogleSignInSettings::class.java, emptySet(), "googleSSO")

    private val checkInSettingsAdapter: JsonAdapter<CheckInSettings> = moshi.adapter(CheckInSettings::class.java, emptySet(), "checkInSettings")

    private val userDeletionSettingsAdapter: JsonAdapter<UserDeletionSettings> = moshi.adapter(UserDeletionSettings::class.java, emptySet(), "userDeletionSettings")

    private val giftCardSettingsAdapter: JsonAdapter<GiftCardSettings> = moshi.adapter(GiftCardSettings::class.java, emptySet(), "giftCardSettings")

    /**
     * Region settings are the only object-typed property the code requires: a null value or an
     * absent key makes fromJson throw.
     */
    private val regionSettingsAdapter: JsonAdapter<RegionSettings> = moshi.adapter(RegionSettings::class.java, emptySet(), "regionSettings")

    private val transactionSettingsAdapter: JsonAdapter<TransactionSettings> = moshi.adapter(TransactionSettings::class.java, emptySet(), "transactionSettings")

    private val phoneAuthSettingsAdapter: JsonAdapter<PhoneAuthSettings> = moshi.adapter(PhoneAuthSettings::class.java, emptySet(), "phoneAuthSettings")

    @Volatile
    private var constructorCache: Constructor<TenantSettings>? = null

    /**
     * Reads one JSON object into TenantSettings. Required booleans and the region reject a null
     * value with Util.unexpectedNull, an absent region fails with Util.missingProperty, unknown
     * keys are skipped, and a repeated key keeps its last value. Two bitmasks track which
     * defaulted parameters were supplied and decide which constructor is used.
     */
    override fun fromJson(reader: JsonReader): TenantSettings {


        // Bit i stands for constructor parameter i (0 to 31). Starting at -1 sets every bit,
        // meaning "use the default"; a branch clears its bit after reading a defaulted value, e.g.
        // billSplittingByItemEnabled turns -1 into 0xfffffffe.
        var mask0 = -1

        // Covers parameters 32 to 61, with bit k standing for parameter 32 + k; e.g.
        // orderingEnabled is parameter 34, so it clears bit 2 (0x4).
        var mask1 = -1
        // Defaulted booleans start as false, not null, so the reflective call can always unbox
        // them into primitive parameters. When a key is absent, this false is passed but ignored,
        // because its mask bit is still set and the constructor's own default is used.
        var billSplittingByItemEnabled: Boolean? = false
        var billSplittingByPercentageEnabled: Boolean? = false
        var orderingVersionOneEnabled: Boolean? = false
        var offlineCheckinEnabled: Boolean? = false
        var secondaryCredentialsEnabled: Boolean? = false
        var physicalStampsEnabled: Boolean? = false
        // Nullable parameters without a default start null and stay null when their key is absent;
        // both constructors receive them as they are.
        var paymentProvider: String? = null
        var paymentsSettings: PaymentsSettings? = null
        var judoSettings: JudoSettings? = null
        var stripeSettings: StripeSettings? = null
        var braintreeSettings: BraintreeSettings? = null
        var copySettings: CopySettings? = null
        var ottEnabled: Boolean? = false
        var preOrderEnabled: Boolean? = false
        var preOrderSettings: PreOrderSettings? = null
        var multipleLocationsEnabled: Boolean? = false
        var identityPhoneAuthEnabled: Boolean? = false
        var identityEmailAuthEnabled: Boolean? = false
        var uniqueDeviceVerificationEnabled: Boolean? = false
        var tippingEnabled: Boolean? = false
        var googlePayEnabled: Boolean? = false
        var googlePaySettings: GooglePaySettings? = null
        var orderToTableSettings: OrderToTableSettings? = null
        var patEnabled: Boolean? = false
        var payAtTableSettings: PayAtTableSettings? = null
        var payAtPosEnabled: Boolean? = false
        var referralEnabled: Boolean? = false
        var referralSettings: ReferralSettings? = null
        var loyaltyProvider: LoyaltyProvider? = null
        var loyaltyEnabled: Boolean? = false
        var tippingSettings: TippingSettings? = null
        var actionNotificationsSettings: ActionNotificationsSettings? = null
        var appSettings: TenantAppSettings? = null
        var capturePhoneNumberOnOrderSettings: CapturePhoneNumberOnOrderSettings? = null
        var orderingAvailable: Boolean? = false
        var asapOrderingAvailable: Boolean? = false
        // Unlike the other nullable flags, timeSlotsEnabled has a default and so a mask bit, even
        // though it starts null here.
        var timeSlotsEnabled: Boolean? = null
        var squareSettings: SquareSettings? = null
        var inAppReviewPromptsEnabled: Boolean? = false
        var worldpaySettings: WorldpaySettings? = null
        var iamSettings: IAMSettings? = null
        var giftCardPaymentEnabled: Boolean? = false
        var giftCardPaymentProvider: GiftCardPaymentProvider? = null
        // The four tipping*Enabled flags are nullable with no default: absent and explicit null
        // both leave null, and no mask bit is touched.
        var tippingPreorderEnabled: Boolean? = null
        var tippingPreorderSettings: TippingSettings? = null
        var tippingOrderToTableEnabled: Boolean? = null
        var tippingOrderToTableSettings: TippingSettings? = null
        var tippingPayAtTableEnabled: Boolean? = null
        var tippingPayAtTableSettings: TippingSettings? = null
        var tippingTabEnabled: Boolean? = null
        var tippingTabSettings: TippingSettings? = null
        var smartlookEnabled: Boolean? = false
        var menuSettings: MenuSettings? = null
        var googleSignInSettings: GoogleSignInSettings? = null
        var googleSSOEnabled: Boolean? = false
        var checkInSettings: CheckInSettings? = null
        var userDeletionSettings: UserDeletionSettings? = null
        var giftCardSettings: GiftCardSettings? = null
        var regionSettings: RegionSettings? = null
        var googleWalletEnabled: Boolean? = false
        var transactionSettings: TransactionSettings? = null
        var phoneAuthSettings: PhoneAuthSettings? = null

        // beginObject requires the next token to be an object; every branch below consumes exactly
        // one value, so the loop stays aligned name, value, name, value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a whole nested object or array, so unknown keys of any
                    // shape are ignored.
                    reader.skipValue()
                }

                0 -> {
                    // This is the pattern for every required boolean: read the value, reject null
                    // with both the property and JSON names for the error message, then clear the
                    // parameter's bit. A repeated key overwrites the earlier value, and clearing
                    // the bit again changes nothing.
                    billSplittingByItemEnabled = this.booleanAdapter.fromJson(reader)
                    if (billSplittingByItemEnabled == null) {
                        throw Util.unexpectedNull("billSplittingByItemEnabled", "billSplittingByItemEnabled", reader)
                    }

                    // 0x1.inv() is 0xfffffffe, so the "and" clears only bit 0, the bit for
                    // parameter 0.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    billSplittingByPercentageEnabled = this.booleanAdapter.fromJson(reader)
                    if (billSplittingByPercentageEnabled == null) {
                        throw Util.unexpectedNull("billSplittingByPercentageEnabled", "billSplittingByPercentageEnabled", reader)
                    }

                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    orderingVersionOneEnabled = this.booleanAdapter.fromJson(reader)
                    if (orderingVersionOneEnabled == null) {
                        throw Util.unexpectedNull("shouldUseOC1", "orderingVersionOneEnabled", reader)
                    }

                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    offlineCheckinEnabled = this.booleanAdapter.fromJson(reader)
                    if (offlineCheckinEnabled == null) {
                        throw Util.unexpectedNull("offlineCheckinEnabled", "offlineCheckinEnabled", reader)
                    }

                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    secondaryCredentialsEnabled = this.booleanAdapter.fromJson(reader)
                    if (secondaryCredentialsEnabled == null) {
                        throw Util.unexpectedNull("secondaryCredentialsEnabled", "secondaryCredentialsEnabled", reader)
                    }

                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    physicalStampsEnabled = this.booleanAdapter.fromJson(reader)
                    if (physicalStampsEnabled == null) {
                        throw Util.unexpectedNull("physicalStampsEnabled", "physicalStampsEnabled", reader)
                    }

                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    // Parameters 6 to 11 have no default, so their branches only store the
                    // delegate's result, null included; their mask bits must remain set for the
                    // fast-path comparison after the loop.
                    paymentProvider = this.stringAdapter.fromJson(reader)
                }

                7 -> {
                    paymentsSettings = this.paymentsSettingsAdapter.fromJson(reader)
                }

                8 -> {
                    judoSettings = this.judoSettingsAdapter.fromJson(reader)
                }

                9 -> {
                    stripeSettings = this.stripeSettingsAdapter.fromJson(reader)
                }

                10 -> {
                    braintreeSettings = this.braintreeSettingsAdapter.fromJson(reader)
                }

                11 -> {
                    copySettings = this.copySettingsAdapter.fromJson(reader)
                }

                12 -> {
                    ottEnabled = this.booleanAdapter.fromJson(reader)
                    if (ottEnabled == null) {
                        throw Util.unexpectedNull("ottEnabled", "orderToTableEnabled", reader)
                    }

                    // ottEnabled is parameter 12, and 0x1000 is 1 shl 12.
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    preOrderEnabled = this.booleanAdapter.fromJson(reader)
                    if (preOrderEnabled == null) {
                        throw Util.unexpectedNull("preOrderEnabled", "preOrderEnabled", reader)
                    }

                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    preOrderSettings = this.preOrderSettingsAdapter.fromJson(reader)
                }

                15 -> {
                    multipleLocationsEnabled = this.booleanAdapter.fromJson(reader)
                    if (multipleLocationsEnabled == null) {
                        throw Util.unexpectedNull("multipleLocationsEnabled", "multipleLocationsEnabled", reader)
                    }

                    // From here on the complement is written as a literal: 0xffff7fff has only bit
                    // 15 clear, the bit for multipleLocationsEnabled, parameter 15. toInt keeps
                    // the low 32 bits of the Long literal.
                    mask0 = mask0 and 0xffff7fffL.toInt()
                }

                16 -> {
                    identityPhoneAuthEnabled = this.booleanAdapter.fromJson(reader)
                    if (identityPhoneAuthEnabled == null) {
                        throw Util.unexpectedNull("identityPhoneAuthEnabled", "phoneAuthEnabled", reader)
                    }

                    mask0 = mask0 and 0xfffeffffL.toInt()
                }

                17 -> {
                    identityEmailAuthEnabled = this.booleanAdapter.fromJson(reader)
                    if (identityEmailAuthEnabled == null) {
                        throw Util.unexpectedNull("identityEmailAuthEnabled", "emailAuthEnabled", reader)
                    }

                    mask0 = mask0 and 0xfffdffffL.toInt()
                }

                18 -> {
                    uniqueDeviceVerificationEnabled = this.booleanAdapter.fromJson(reader)
                    if (uniqueDeviceVerificationEnabled == null) {
                        throw Util.unexpectedNull("uniqueDeviceVerificationEnabled", "uniqueDeviceVerificationEnabled", reader)
                    }

                    mask0 = mask0 and 0xfffbffffL.toInt()
                }

                19 -> {
                    tippingEnabled = this.booleanAdapter.fromJson(reader)
                    if (tippingEnabled == null) {
                        throw Util.unexpectedNull("tippingEnabled", "tippingEnabled", reader)
                    }

                    mask0 = mask0 and 0xfff7ffffL.toInt()
                }

                20 -> {
                    googlePayEnabled = this.booleanAdapter.fromJson(reader)
                    if (googlePayEnabled == null) {
                        throw Util.unexpectedNull("googlePayEnabled", "googlePayEnabled", reader)
                    }

                    mask0 = mask0 and 0xffefffffL.toInt()
                }

                21 -> {
                    googlePaySettings = this.googlePaySettingsAdapter.fromJson(reader)
                }

                22 -> {
                    // orderToTableSettings is parameter 22; like the other nullable settings
                    // objects, it has no bit to clear.
                    orderToTableSettings = this.orderToTableSettingsAdapter.fromJson(reader)
                }

                23 -> {
                    patEnabled = this.booleanAdapter.fromJson(reader)
                    if (patEnabled == null) {
                        throw Util.unexpectedNull("patEnabled", "payAtTableEnabled", reader)
                    }

                    // 0xff7fffff clears bit 23, for patEnabled (parameter 23).
                    mask0 = mask0 and 0xff7fffffL.toInt()
                }

                24 -> {
                    payAtTableSettings = this.payAtTableSettingsAdapter.fromJson(reader)
                }

                25 -> {
                    payAtPosEnabled = this.booleanAdapter.fromJson(reader)
                    if (payAtPosEnabled == null) {
                        throw Util.unexpectedNull("payAtPosEnabled", "payAtPosEnabled", reader)
                    }

                    // 0xfdffffff clears bit 25, for payAtPosEnabled; parameter 24,
                    // payAtTableSettings, has no default bit.
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    referralEnabled = this.booleanAdapter.fromJson(reader)
                    if (referralEnabled == null) {
                        throw Util.unexpectedNull("referralEnabled", "referralEnabled", reader)
                    }

                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    referralSettings = this.referralSettingsAdapter.fromJson(reader)
                }

                28 -> {
                    loyaltyProvider = this.loyaltyProviderAdapter.fromJson(reader)
                }

                29 -> {
                    loyaltyEnabled = this.booleanAdapter.fromJson(reader)
                    if (loyaltyEnabled == null) {
                        throw Util.unexpectedNull("loyaltyEnabled", "loyaltyEnabled", reader)
                    }

                    // 0xdfffffff clears bit 29, for loyaltyEnabled; parameters 30 and 31 are
                    // nullable settings objects without defaults.
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    tippingSettings = this.tippingSettingsAdapter.fromJson(reader)
                }

                31 -> {
                    actionNotificationsSettings = this.actionNotificationsSettingsAdapter.fromJson(reader)
                }

                32 -> {
                    appSettings = this.appSettingsAdapter.fromJson(reader)
                }

                33 -> {
                    capturePhoneNumberOnOrderSettings = this.capturePhoneNumberOnOrderSettingsAdapter.fromJson(reader)
                }

                34 -> {
                    orderingAvailable = this.booleanAdapter.fromJson(reader)
                    if (orderingAvailable == null) {
                        throw Util.unexpectedNull("orderingAvailable", "orderingEnabled", reader)
                    }

                    // orderingAvailable is parameter 34, which is bit 2 of mask1.
                    mask1 = mask1 and 0x4.inv()
                }

                35 -> {
                    asapOrderingAvailable = this.booleanAdapter.fromJson(reader)
                    if (asapOrderingAvailable == null) {
                        throw Util.unexpectedNull("asapOrderingAvailable", "asapOrderingEnabled", reader)
                    }

                    mask1 = mask1 and 0x8.inv()
                }

                36 -> {
                    timeSlotsEnabled = this.boxedBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit
                    // "timeSlotsEnabled": null passes null to the constructor, while an absent key
                    // gets the constructor's default.
                    mask1 = mask1 and 0x10.inv()
                }

                37 -> {
                    squareSettings = this.squareSettingsAdapter.fromJson(reader)
                }

                38 -> {
                    inAppReviewPromptsEnabled = this.booleanAdapter.fromJson(reader)
                    if (inAppReviewPromptsEnabled == null) {
                        throw Util.unexpectedNull("inAppReviewPromptsEnabled", "inAppReviewPromptsEnabled", reader)
                    }

                    // inAppReviewPromptsEnabled is parameter 38, which is mask1 bit 6 (0x40).
                    mask1 = mask1 and 0x40.inv()
                }

                39 -> {
                    worldpaySettings = this.worldpaySettingsAdapter.fromJson(reader)
                }

                40 -> {
                    iamSettings = this.iamSettingsAdapter.fromJson(reader)
                }

                41 -> {
                    giftCardPaymentEnabled = this.booleanAdapter.fromJson(reader)
                    if (giftCardPaymentEnabled == null) {
                        throw Util.unexpectedNull("giftCardPaymentEnabled", "giftCardPaymentEnabled", reader)
                    }

                    // giftCardPaymentEnabled is parameter 41, which is mask1 bit 9 (0x200).
                    mask1 = mask1 and 0x200.inv()
                }

                42 -> {
                    giftCardPaymentProvider = this.giftCardPaymentProviderAdapter.fromJson(reader)
                }

                43 -> {
                    // No mask update here: parameters 43 to 50 (tipping flags and their settings)
                    // have no defaults, so their bits 11 to 18 of mask1 stay set.
                    tippingPreorderEnabled = this.boxedBooleanAdapter.fromJson(reader)
                }

                44 -> {
                    tippingPreorderSettings = this.tippingSettingsAdapter.fromJson(reader)
                }

                45 -> {
                    tippingOrderToTableEnabled = this.boxedBooleanAdapter.fromJson(reader)
                }

                46 -> {
                    tippingOrderToTableSettings = this.tippingSettingsAdapter.fromJson(reader)
                }

                47 -> {
                    tippingPayAtTableEnabled = this.boxedBooleanAdapter.fromJson(reader)
                }

                48 -> {
                    tippingPayAtTableSettings = this.tippingSettingsAdapter.fromJson(reader)
                }

                49 -> {
                    tippingTabEnabled = this.boxedBooleanAdapter.fromJson(reader)
                }

                50 -> {
                    tippingTabSettings = this.tippingSettingsAdapter.fromJson(reader)
                }

                51 -> {
                    smartlookEnabled = this.booleanAdapter.fromJson(reader)
                    if (smartlookEnabled == null) {
                        throw Util.unexpectedNull("smartlookEnabled", "smartlookEnabled", reader)
                    }

                    // smartlookEnabled is parameter 51, which is mask1 bit 19 (0x80000).
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }

                52 -> {
                    menuSettings = this.menuSettingsAdapter.fromJson(reader)
                }

                53 -> {
                    googleSignInSettings = this.googleSignInSettingsAdapter.fromJson(reader)
                }

                54 -> {
                    googleSSOEnabled = this.booleanAdapter.fromJson(reader)
                    if (googleSSOEnabled == null) {
                        throw Util.unexpectedNull("googleSSOEnabled", "googleSSOEnabled", reader)
                    }

                    // googleSSOEnabled is parameter 54, which is mask1 bit 22 (0x400000).
                    mask1 = mask1 and 0xffbfffff.toInt()
                }

                55 -> {
                    checkInSettings = this.checkInSettingsAdapter.fromJson(reader)
                }

                56 -> {
                    userDeletionSettings = this.userDeletionSettingsAdapter.fromJson(reader)
                }

                57 -> {
                    giftCardSettings = this.giftCardSettingsAdapter.fromJson(reader)
                }

                58 -> {
                    regionSettings = this.regionSettingsAdapter.fromJson(reader)
                    // Region is non-null without a default, so an explicit null fails here; an
                    // absent key is caught after the loop instead.
                    if (regionSettings == null) {
                        throw Util.unexpectedNull("regionSettings", "region", reader)
                    }
                }

                59 -> {
                    googleWalletEnabled = this.booleanAdapter.fromJson(reader)
                    if (googleWalletEnabled == null) {
                        throw Util.unexpectedNull("googleWalletEnabled", "googleWalletEnabled", reader)
                    }

                    // googleWalletEnabled is parameter 59, which is mask1 bit 27 (0x8000000).
                    mask1 = mask1 and 0xf7ffffff.toInt()
                }

                60 -> {
                    transactionSettings = this.transactionSettingsAdapter.fromJson(reader)
                }

                61 -> {
                    phoneAuthSettings = this.phoneAuthSettingsAdapter.fromJson(reader)
                }
            }
        }
        // endObject requires the object to be fully consumed, which the loop guarantees by running
        // until hasNext is false.
        reader.endObject()
        // These constants are the masks with every defaulted bit cleared and every other bit set.
        // In 0xd9604fc0, only bits 0-5, 12, 13, 15-20, 23, 25, 26 and 29 are clear (18 booleans);
        // in 0xf7b7fda3, only bits 2, 3, 4, 6, 9, 19, 22 and 27 are clear. Example: omitting
        // "tippingEnabled" leaves bit 19 set, so mask0 becomes 0xd9684fc0 and the reflective
        // branch is taken.
        if (mask0 == 0xd9604fc0.toInt() && mask1 == 0xf7b7fda3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            if (regionSettings == null) {
                // This runs only when the key never appeared, since an explicit null already threw
                // inside the loop; it has to come before the constructor call because the
                // parameter is non-null.
                throw Util.missingProperty("regionSettings", "region", reader)
            }
            // Each "as Boolean" cast succeeds because, on this path, every defaulted boolean's
            // mask bit is clear, and a bit is cleared only after a non-null value was read.
            return TenantSettings(
                billSplittingByItemEnabled as Boolean,
                billSplittingByPercentageEnabled as Boolean,
                orderingVersionOneEnabled as Boolean,
                offlineCheckinEnabled as Boolean,
                secondaryCredentialsEnabled as Boolean,
                physicalStampsEnabled as Boolean,
                paymentProvider,
                paymentsSettings,
                judoSettings,
                stripeSettings,
                braintreeSettings,
                copySettings,
                ottEnabled as Boolean,
                preOrderEnabled as Boolean,
                preOrderSettings,
                multipleLocationsEnabled as Boolean,
                identityPhoneAuthEnabled as Boolean,
                identityEmailAuthEnabled as Boolean,
                uniqueDeviceVerificationEnabled as Boolean,
                tippingEnabled as Boolean,
                googlePayEnabled as Boolean,
                googlePaySettings,
                orderToTableSettings,
                patEnabled as Boolean,
                payAtTableSettings,
                payAtPosEnabled as Boolean,
                referralEnabled as Boolean,
                referralSettings,
                loyaltyProvider,
                loyaltyEnabled as Boolean,
                tippingSettings,
                actionNotificationsSettings,
                appSettings,
                capturePhoneNumberOnOrderSettings,
                orderingAvailable as Boolean,
                asapOrderingAvailable as Boolean,
                timeSlotsEnabled,
                squareSettings,
                inAppReviewPromptsEnabled as Boolean,
                worldpaySettings,
                iamSettings,
                giftCardPaymentEnabled as Boolean,
                giftCardPaymentProvider,
                tippingPreorderEnabled,
                tippingPreorderSettings,
                tippingOrderToTableEnabled,
                tippingOrderToTableSettings,
                tippingPayAtTableEnabled,
                tippingPayAtTableSettings,
                tippingTabEnabled,
                tippingTabSettings,
                smartlookEnabled as Boolean,
                menuSettings,
                googleSignInSettings,
                googleSSOEnabled as Boolean,
                checkInSettings,
                userDeletionSettings,
                giftCardSettings,
                regionSettings,
                googleWalletEnabled as Boolean,
                transactionSettings,
                phoneAuthSettings
            )
        } else {
            // Some defaulted parameters are missing; use the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<TenantSettings>? = constructorCache
            // Only the first call that reaches this branch pays for the lookup. Concurrent first
            // calls may each look it up and store an equivalent constructor, and any of them
            // serves later calls.
            if (localConstructor == null) {
                // Moshi's Util holds the class of Kotlin's default-constructor marker parameter,
                // which is needed here only to match the signature.
                val defaultConstructorMarker = Util.DEFAULT_CONSTRUCTOR_MARKER
                // The types must mirror the constructor exactly: primitive boolean for the
                // defaulted flags and boxed Boolean for nullable ones, in parameter order. Then
                // come two Int masks (62 parameters need two 32-bit words) and the marker class.
                // Any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
                localConstructor = TenantSettings::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    PaymentsSettings::class.java,
                    JudoSettings::class.java,
                    StripeSettings::class.java,
                    BraintreeSettings::class.java,
                    CopySettings::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    PreOrderSettings::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    GooglePaySettings::class.java,
                    OrderToTableSettings::class.java,
                    Boolean::class.javaPrimitiveType,
                    PayAtTableSettings::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    ReferralSettings::class.java,
                    LoyaltyProvider::class.java,
                    Boolean::class.javaPrimitiveType,
                    TippingSettings::class.java,
                    ActionNotificationsSettings::class.java,
                    TenantAppSettings::class.java,
                    CapturePhoneNumberOnOrderSettings::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    SquareSettings::class.java,
                    Boolean::class.javaPrimitiveType,
                    WorldpaySettings::class.java,
                    IAMSettings::class.java,
                    Boolean::class.javaPrimitiveType,
                    GiftCardPaymentProvider::class.java,
                    Boolean::class.javaObjectType,
                    TippingSettings::class.java,
                    Boolean::class.javaObjectType,
                    TippingSettings::class.java,
                    Boolean::class.javaObjectType,
                    TippingSettings::class.java,
                    Boolean::class.javaObjectType,
                    TippingSettings::class.java,
                    Boolean::class.javaPrimitiveType,
                    MenuSettings::class.java,
                    GoogleSignInSettings::class.java,
                    Boolean::class.javaPrimitiveType,
                    CheckInSettings::class.java,
                    UserDeletionSettings::class.java,
                    GiftCardSettings::class.java,
                    RegionSettings::class.java,
                    Boolean::class.javaPrimitiveType,
                    TransactionSettings::class.java,
                    PhoneAuthSettings::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    defaultConstructorMarker
                )
                // Writing to the volatile field publishes the constructor, so later calls skip the
                // reflective lookup.
                constructorCache = localConstructor
            }

            // The region check is repeated on this path because region has no default and the
            // defaults constructor would otherwise receive null for a non-null parameter.
            if (regionSettings == null) {
                throw Util.missingProperty("regionSettings", "region", reader)
            }

            val result: TenantSettings
            // For each parameter whose bit is still set, the defaults constructor ignores the
            // value passed and uses the declared default. For example, the false passed for an
            // absent "tippingEnabled" is replaced by the default. Exceptions thrown by
            // TenantSettings's initialisation arrive wrapped in InvocationTargetException, unlike
            // on the direct path.
            result = localConstructor.newInstance(
                billSplittingByItemEnabled,
                billSplittingByPercentageEnabled,
                orderingVersionOneEnabled,
                offlineCheckinEnabled,
                secondaryCredentialsEnabled,
                physicalStampsEnabled,
                paymentProvider,
                paymentsSettings,
                judoSettings,
                stripeSettings,
                braintreeSettings,
                copySettings,
                ottEnabled,
                preOrderEnabled,
                preOrderSettings,
                multipleLocationsEnabled,
                identityPhoneAuthEnabled,
                identityEmailAuthEnabled,
                uniqueDeviceVerificationEnabled,
                tippingEnabled,
                googlePayEnabled,
                googlePaySettings,
                orderToTableSettings,
                patEnabled,
                payAtTableSettings,
                payAtPosEnabled,
                referralEnabled,
                referralSettings,
                loyaltyProvider,
                loyaltyEnabled,
                tippingSettings,
                actionNotificationsSettings,
                appSettings,
                capturePhoneNumberOnOrderSettings,
                orderingAvailable,
                asapOrderingAvailable,
                timeSlotsEnabled,
                squareSettings,
                inAppReviewPromptsEnabled,
                worldpaySettings,
                iamSettings,
                giftCardPaymentEnabled,
                giftCardPaymentProvider,
                tippingPreorderEnabled,
                tippingPreorderSettings,
                tippingOrderToTableEnabled,
                tippingOrderToTableSettings,
                tippingPayAtTableEnabled,
                tippingPayAtTableSettings,
                tippingTabEnabled,
                tippingTabSettings,
                smartlookEnabled,
                menuSettings,
                googleSignInSettings,
                googleSSOEnabled,
                checkInSettings,
                userDeletionSettings,
                giftCardSettings,
                regionSettings,
                googleWalletEnabled,
                transactionSettings,
                phoneAuthSettings,
                mask0,
                mask1,
                null
            )
            // The trailing null passed above fills the marker parameter, whose value is never
            // used.
            return result
        }
    }

    /**
     * Writes all 62 properties as one JSON object. A null value throws instead of writing JSON
     * null, so callers that may hold null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TenantSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table and under the same JSON names,
        // so a value written here reads back through the same branch numbers. Each delegate
        // decides how to write a null property value.
        writer.beginObject()
        writer.name("billSplittingByItemEnabled")
        this.booleanAdapter.toJson(writer, value_.billSplittingByItemEnabled)
        writer.name("billSplittingByPercentageEnabled")
        this.booleanAdapter.toJson(writer, value_.billSplittingByPercentageEnabled)
        writer.name("orderingVersionOneEnabled")
        this.booleanAdapter.toJson(writer, value_.orderingVersionOneEnabled)
        writer.name("offlineCheckinEnabled")
        this.booleanAdapter.toJson(writer, value_.offlineCheckinEnabled)
        writer.name("secondaryCredentialsEnabled")
        this.booleanAdapter.toJson(writer, value_.secondaryCredentialsEnabled)
        writer.name("physicalStampsEnabled")
        this.booleanAdapter.toJson(writer, value_.physicalStampsEnabled)
        writer.name("paymentProvider")
        this.stringAdapter.toJson(writer, value_.paymentProvider)
        writer.name("payments")
        // The property names used here match the JSON keys, unlike the local variables in
        // fromJson, e.g. value_.payments is written as "payments".
        this.paymentsSettingsAdapter.toJson(writer, value_.payments)
        writer.name("judopay")
        this.judoSettingsAdapter.toJson(writer, value_.judopay)
        writer.name("stripe")
        this.stripeSettingsAdapter.toJson(writer, value_.stripe)
        writer.name("braintree")
        this.braintreeSettingsAdapter.toJson(writer, value_.braintree)
        writer.name("copy")
        this.copySettingsAdapter.toJson(writer, value_.copy)
        writer.name("orderToTableEnabled")
        this.booleanAdapter.toJson(writer, value_.orderToTableEnabled)
        writer.name("preOrderEnabled")
        this.booleanAdapter.toJson(writer, value_.preOrderEnabled)
        writer.name("preOrder")
        this.preOrderSettingsAdapter.toJson(writer, value_.preOrder)
        writer.name("multipleLocationsEnabled")
        this.booleanAdapter.toJson(writer, value_.multipleLocationsEnabled)
        writer.name("phoneAuthEnabled")
        this.booleanAdapter.toJson(writer, value_.phoneAuthEnabled)
        writer.name("emailAuthEnabled")
        this.booleanAdapter.toJson(writer, value_.emailAuthEnabled)
        writer.name("uniqueDeviceVerificationEnabled")
        this.booleanAdapter.toJson(writer, value_.uniqueDeviceVerificationEnabled)
        writer.name("tippingEnabled")
        this.booleanAdapter.toJson(writer, value_.tippingEnabled)
        writer.name("googlePayEnabled")
        this.booleanAdapter.toJson(writer, value_.googlePayEnabled)
        writer.name("googlePay")
        this.googlePaySettingsAdapter.toJson(writer, value_.googlePay)
        writer.name("orderToTable")
        this.orderToTableSettingsAdapter.toJson(writer, value_.orderToTable)
        writer.name("payAtTableEnabled")
        this.booleanAdapter.toJson(writer, value_.payAtTableEnabled)
        writer.name("payAtTable")
        this.payAtTableSettingsAdapter.toJson(writer, value_.payAtTable)
        writer.name("payAtPosEnabled")
        this.booleanAdapter.toJson(writer, value_.payAtPosEnabled)
        writer.name("referralEnabled")
        this.booleanAdapter.toJson(writer, value_.referralEnabled)
        writer.name("referral")
        this.referralSettingsAdapter.toJson(writer, value_.referral)
        writer.name("loyaltyProvider")
        this.loyaltyProviderAdapter.toJson(writer, value_.loyaltyProvider)
        writer.name("loyaltyEnabled")
        this.booleanAdapter.toJson(writer, value_.loyaltyEnabled)
        writer.name("tipping")
        this.tippingSettingsAdapter.toJson(writer, value_.tipping)
        writer.name("actionNotifications")
        this.actionNotificationsSettingsAdapter.toJson(writer, value_.actionNotifications)
        writer.name("app")
        this.appSettingsAdapter.toJson(writer, value_.app)
        writer.name("capturePhoneNumberOnOrder")
        this.capturePhoneNumberOnOrderSettingsAdapter.toJson(writer, value_.capturePhoneNumberOnOrder)
        writer.name("orderingEnabled")
        this.booleanAdapter.toJson(writer, value_.orderingEnabled)
        writer.name("asapOrderingEnabled")
        this.booleanAdapter.toJson(writer, value_.asapOrderingEnabled)
        writer.name("timeSlotsEnabled")
        // Written through the boxed adapter so that a null timeSlotsEnabled is passed to the
        // writer rather than rejected.
        this.boxedBooleanAdapter.toJson(writer, value_.timeSlotsEnabled)
        writer.name("square")
        this.squareSettingsAdapter.toJson(writer, value_.square)
        writer.name("inAppReviewPromptsEnabled")
        this.booleanAdapter.toJson(writer, value_.inAppReviewPromptsEnabled)
        writer.name("worldpay")
        this.worldpaySettingsAdapter.toJson(writer, value_.worldpay)
        writer.name("iam")
        this.iamSettingsAdapter.toJson(writer, value_.iam)
        writer.name("giftCardPaymentEnabled")
        this.booleanAdapter.toJson(writer, value_.giftCardPaymentEnabled)
        writer.name("giftCardPaymentProvider")
        this.giftCardPaymentProviderAdapter.toJson(writer, value_.giftCardPaymentProvider)
        writer.name("tippingPreorderEnabled")
        this.boxedBooleanAdapter.toJson(writer, value_.tippingPreorderEnabled)
        writer.name("tippingPreorder")
        this.tippingSettingsAdapter.toJson(writer, value_.tippingPreorder)
        writer.name("tippingOrderToTableEnabled")
        this.boxedBooleanAdapter.toJson(writer, value_.tippingOrderToTableEnabled)
        writer.name("tippingOrderToTable")
        this.tippingSettingsAdapter.toJson(writer, value_.tippingOrderToTable)
        writer.name("tippingPayAtTableEnabled")
        this.boxedBooleanAdapter.toJson(writer, value_.tippingPayAtTableEnabled)
        writer.name("tippingPayAtTable")
        this.tippingSettingsAdapter.toJson(writer, value_.tippingPayAtTable)
        writer.name("tippingTabEnabled")
        this.boxedBooleanAdapter.toJson(writer, value_.tippingTabEnabled)
        writer.name("tippingTab")
        this.tippingSettingsAdapter.toJson(writer, value_.tippingTab)
        writer.name("smartlookEnabled")
        this.booleanAdapter.toJson(writer, value_.smartlookEnabled)
        writer.name("menu")
        this.menuSettingsAdapter.toJson(writer, value_.menu)
        writer.name("googleSSO")
        this.googleSignInSettingsAdapter.toJson(writer, value_.googleSSO)
        writer.name("googleSSOEnabled")
        this.booleanAdapter.toJson(writer, value_.googleSSOEnabled)
        writer.name("checkins")
        this.checkInSettingsAdapter.toJson(writer, value_.checkins)
        writer.name("userDeletion")
        this.userDeletionSettingsAdapter.toJson(writer, value_.userDeletion)
        writer.name("giftCardPayments")
        this.giftCardSettingsAdapter.toJson(writer, value_.giftCardPayments)
        writer.name("region")
        // Region is written like any other object, even though fromJson refuses a null or missing
        // region on the way back in.
        this.regionSettingsAdapter.toJson(writer, value_.region)
        writer.name("googleWalletEnabled")
        this.booleanAdapter.toJson(writer, value_.googleWalletEnabled)
        writer.name("transaction")
        this.transactionSettingsAdapter.toJson(writer, value_.transaction)
        writer.name("phoneAuth")
        this.phoneAuthSettingsAdapter.toJson(writer, value_.phoneAuth)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, e.g. so that this adapter is recognisable when
     * printed in logs or error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(TenantSettings)"
    }
}
