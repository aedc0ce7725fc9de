package app.analytics

import api.SettingsApi
import app.disposal.DisposableRef
import app.flags.FeatureFlag
import app.flags.FeatureFlags
import app.storage.AppRepository
import app.storage.PepperPreferences
import com.dorvono.peppersdk.model.settings.TenantSettings
import com.dorvono.peppersdk.model.settings.TippingSettings
import common.PendingSettings
import providers.GiftCardPaymentProvider
import auth.IamConfig
import providers.LoyaltyProvider
import payment.PaymentProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import ordering.OrderOption
import reactive.RxAction
import serialization.EnumDeserializer
import okhttp3.HttpUrl.Companion.toHttpUrl

@Suppress("ImplicitNullableNothingType", "UnsafeCallOnNullableType")
class ConfigDataManager(
    private val resourceManager: ResourceManager,
    private val sdkHelper: AppRepository,
    private val storageHelper: PepperPreferences
)
{
    /**
     * When set, these settings shadow tenantSettings in activeSettings. The DisposableRef
     * callbacks below clear this field.
     */
    private var pendingSettings: PendingSettings? = null
    private var tenantSettings: TenantSettings? = null

    init
    {
        // Blocks the constructing thread until the stored settings are read, so activeSettings can
        // be used as soon as construction returns.
        tenantSettings = runBlocking { storageHelper.readTenantSettings() }
    }

    val buildLabel
        get(): String
        {
            val channelName = resourceManager.getString(R.string.build_channel)
            // The channel name is matched ignoring case. A name matching no channel falls back to
            // BETA.
            val channel = BuildChannel.channels.find { it.label.equals(channelName, true) } ?: BuildChannel.BETA
            // Only BETA uses min_age_tag. Every other channel uses min_age_tag_agegate.
            return if (channel == BuildChannel.BETA) resourceManager.getString(R.string.min_age_tag) else resourceManager.getString(R.string.min_age_tag_agegate)
        }

    @get:JvmName("tenantNameValue") val tenantName get(): String = resourceManager.getString(R.string.tenant_name)
    /**
     * Gives -1 when there are no settings or registrationMinimumAge is null, which is the same
     * field hasAppSettingsId checks.
     */
    @get:JvmName("tenantAppIdValue") val tenantAppId: Int get() = if (hasAppSettingsId()) activeSettings?.app?.registrationMinimumAge ?: -1 else -1
    /**
     * A null result makes isProductionPayments return false unless its flag is set.
     */
    val paymentProvider get(): PaymentProvider? = EnumDeserializer(PaymentProvider.entries, null).parse(resourceManager.getString(R.string.default_payment_provider))
    /**
     * Throws NullPointerException when there are no settings or no currency code.
     */
    @get:JvmName("regionCodeValue") val regionCode get() = activeSettings?.region?.currencyCode!!
    @get:JvmName("defaultTitleValue") val defaultTitle get() = resourceManager.getString(R.string.order_default_title)
    val iamConfig get(): IamConfig? = activeSettings?.iam?.userAuthMethod
    @get:JvmName("loyaltyConfigValue") val loyaltyConfig get(): GiftCardPaymentProvider? = activeSettings?.giftCardPaymentProvider

    val maxFavouritesCount: Int
        get()
        {
            // In every flag-backed getter, a set flag decides the result and tenant settings are
            // read only otherwise.
            val flag = FeatureFlag.MAX_FAVOURITES_COUNT
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, 10)
            // A stored zero counts as unset, so both 0 and absent give 10.
            return activeSettings?.app?.maximumFavouriteLocations?.takeIf { it != 0 } ?: 10
        }

    val isAppEnabled get() = activeSettings?.app?.ageRequestEnabled == true
    /**
     * Only an explicit false disables this. Missing settings count as enabled.
     */
    val isCheckInEnabled get() = activeSettings?.checkins?.limitLocationRange != false

    val isTimeslotsEnabled: Boolean
        get()
        {
            val flag = FeatureFlag.TIMESLOTS_ENABLED
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.timeSlotsEnabled == true
        }

    /**
     * As with check-in, only an explicit false disables this.
     */
    val isAutoAcceptEnabled get() = activeSettings?.app?.registrationShowMarketingOptIn != false

    val isOttEnabled: Boolean
        get()
        {
            val flag = FeatureFlag.OTT_ENABLED
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.orderToTableEnabled == true
        }

    val isMultiLocationsEnabled: Boolean
        get()
        {
            val flag = FeatureFlag.LOCATIONS_MULTI_ENABLED
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.multipleLocationsEnabled == true
        }

    val isSecondaryCredentialsEnabled: Boolean
        get()
        {
            val flag = FeatureFlag.SECONDARY_CREDENTIALS_ENABLED
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.secondaryCredentialsEnabled == true
        }

    val isPatLocationValidationEnabled: Boolean
        get()
        {
            val flag = FeatureFlag.PAT_LOCATION_VALIDATION_ENABLED
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.payAtTable?.limitLocationRange == true
        }

    val isOttLocationValidationEnabled: Boolean
        get()
        {
            val flag = FeatureFlag.OTT_LOCATION_VALIDATION_ENABLED
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.orderToTable?.limitLocationRange == true
        }

    val isProductionPayments: Boolean
        get()
        {
            val flag = FeatureFlag.IS_PRODUCTION_PAYMENTS
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            // This when has a branch for each PaymentProvider, so a new provider needs its own
            // branch. A missing provider block gives false.
            return when (paymentProvider)
            {
                null -> false
                PaymentProvider.JUDOPAY -> activeSettings?.judopay?.isProduction
                PaymentProvider.STRIPE -> activeSettings?.stripe?.isProduction
                PaymentProvider.SQUARE -> activeSettings?.square?.isProduction
                PaymentProvider.BRAINTREE -> activeSettings?.braintree?.isProduction
                PaymentProvider.WORLDPAY -> activeSettings?.worldpay?.isProduction
            } ?: false
        }

    val isOfflineCheckinEnabled: Boolean
        get()
        {
            val flag = FeatureFlag.OFFLINE_CHECKIN_ENABLED
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.offlineCheckinEnabled == true
        }

    val isMpoEnabled: Boolean
        get()
        {
            val flag = FeatureFlag.MPO_ENABLED
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.orderToTable?.multiPartEnabled == true
        }

    val isGooglePayEnabled: Boolean
        get()
        {
            // The build flag switches Google Pay off before any override applies
            if (!resourceManager.getBoolean(R.bool.gpay_enabled)) return false
            val flag = FeatureFlag.GPAY_ENABLED
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.googlePayEnabled == true
        }

    val isSquareLoyalty: Boolean
        get()
        {
            val flag = FeatureFlag.IS_SQUARE_LOYALTY
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.loyaltyProvider == LoyaltyProvider.SQUARE
        }

    val isPreorderEnabled: Boolean
        get()
        {
            val flag = FeatureFlag.PREORDER_ENABLED
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.preOrderEnabled == true
        }

    val isGWalletEnabled: Boolean
        get()
        {
            val flag = FeatureFlag.GWALLET
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.googleWalletEnabled == true
        }

    val isPhysicalStampsEnabled: Boolean
        get()
        {
            val flag = FeatureFlag.PHYSICAL_STAMPS_ENABLED
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.physicalStampsEnabled == true
        }

    val isDeviceUniquenessEnabled: Boolean
        get()
        {
            val flag = FeatureFlag.DEVICE_UNIQUENESS
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.uniqueDeviceVerificationEnabled == true
        }

    val isOrderCompletedReceiptEnabled: Boolean
        get()
        {
            val flag = FeatureFlag.RECEIPT_ORDER_COMPLETED_ENABLED
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.actionNotifications?.orderCompletedSettings?.email == true
        }

    val isReceiptUserBilledEnabled: Boolean
        get()
        {
            val flag = FeatureFlag.RECEIPT_USER_BILLED_ENABLED
            if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
            return activeSettings?.actionNotifications?.orderUserBilledSettings?.email == true
        }

    /**
     * Pending settings win over stored ones whenever a fetch has succeeded and has not been
     * disposed.
     */
    @get:JvmName("activeSettingsValue") val activeSettings get(): TenantSettings? = pendingSettings?.settings ?: tenantSettings

    fun isTippingEnabled(orderOption: OrderOption?): Boolean
    {
        val flag = FeatureFlag.TIPPING_ENABLED
        if (FeatureFlags.isSet(flag)) return FeatureFlags.getValue(flag, false)
        // An unknown or null option gives null here, which falls back to the general tipping
        // setting.
        val enabledForOption = when (orderOption)
        {
            OrderOption.ORDERING -> activeSettings?.tippingOrderingEnabled
            OrderOption.PAY_AT_TABLE -> activeSettings?.tippingPayAtTableEnabled
            OrderOption.TAB -> activeSettings?.tippingTabEnabled
            OrderOption.ORDER_TO_TABLE -> activeSettings?.tippingOrderToTableEnabled
            else -> null
        }
        // A per-option value wins even when it is false. For example, tippingTabEnabled=false with
        // tippingEnabled=true gives false for TAB. The general flag applies only when the
        // per-option value is null.
        return enabledForOption ?: activeSettings?.tippingEnabled == true
    }

    fun hasAppSettingsId() = activeSettings?.app?.registrationMinimumAge != null

    fun fetchTenantSettings(tenantId: String): RxAction
    {
        pendingSettings?.let()
        {
            // If this tenant is already pending, the stored settings are reused and no request is
            // made.
            if (it.tenantId == tenantId)
            {
                // Same tenant already pending: keep its settings and only renew the disposable
                it.disposable.dispose()
                val disposable = DisposableRef { pendingSettings = null }
                pendingSettings = PendingSettings(it.tenantId, it.settings, disposable)
                return RxAction(Completable.complete(), disposable)
            }
        }

        val compositeDisposable = CompositeDisposable()
        val disposable = DisposableRef { if (pendingSettings?.disposable === compositeDisposable) pendingSettings = null }
        // The composite holds both the clearing ref and the subscription, so disposing the
        // returned action cancels the request and drops the pending settings.
        compositeDisposable.add(disposable)

        val completable = sdkHelper.fetchTenantSettings(tenantName, tenantId)
            .doOnSuccess()
            {
                // Assigned only on success. Until then, any earlier pending settings, even for
                // another tenant, stay active.
                pendingSettings = PendingSettings(tenantId, it, compositeDisposable)
            }
            .doOnSubscribe()
            {
                compositeDisposable.add(it)
            }
            .ignoreElement()

        return RxAction(completable, compositeDisposable)
    }

    /**
     * Updates only tenantSettings, on the main thread. A non-null pendingSettings still shadows
     * the result.
     */
    fun loadTenantSettings(): Completable = sdkHelper.pepperSdk.getRestService(SettingsApi::class.java)
        .getCommonSettings(tenantName)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorResumeNext { error: Throwable -> Single.error<TenantSettings>(error) }
        .compose(sdkHelper.rxUtils.errorHandler())
        .doOnSuccess { tenantSettings = it }
        .ignoreElement()

    // The same values under the names the callers use. The properties above keep their Kotlin
    // names; their JVM getters are renamed so these functions can take the get- names.
    fun getActiveSettings(): TenantSettings? = activeSettings

    /** The app's resources, under the name the menu and pre-order screens read strings through. */
    val context: ResourceManager get() = resourceManager

    /**
     * The settings in effect: a successful fetch's pending settings, else the stored ones.
     */
    fun getTenantSettings(): TenantSettings? = activeSettings

    fun tenantSettings(): TenantSettings? = activeSettings

    fun getRegionCode(): String = regionCode

    /** The currency tips and prices are formatted in: the region's currency code. */
    fun getCurrency(): String = regionCode

    fun getTenantAppId(): Int = tenantAppId

    fun getDefaultTitle(): String = defaultTitle

    fun getLoyaltyConfig(): GiftCardPaymentProvider? = loyaltyConfig

    fun getGiftCardProvider(): GiftCardPaymentProvider? = loyaltyConfig

    fun giftCardProvider(): GiftCardPaymentProvider? = loyaltyConfig

    fun getGiftCardPaymentProvider(): GiftCardPaymentProvider? = loyaltyConfig

    /**
     * Whether the home screen's loyalty card needs the user's external loyalty id before it can
     * show a balance: Square loyalty links the account through it, so a user without one gets the
     * complete-your-profile card instead.
     */
    fun isIdentifierRequired(): Boolean = isSquareLoyalty

    /** Whether a user is signed in (the stored session), for the settings that differ by it. */
    fun isLoggedIn(): Boolean = storageHelper.isLoggedIn()

    /**
     * The tenant's id on the backend: the tenant_name resource, the same value the settings
     * requests send as tenantId.
     */
    @get:JvmName("tenantIdValue") val tenantId: String get() = tenantName

    fun tenantId(): String = tenantName

    fun getTenantId(): String = tenantName

    fun getTenantName(): String = tenantName

    /**
     * The stored tenant settings (what [activeSettings] falls back to while no venue's settings are
     * pending); set when fresh settings arrive.
     */
    var settings: TenantSettings?
        get() = tenantSettings
        set(value) {
            tenantSettings = value
        }

    /** Where the tenant settings are kept between starts (read once when this is built). */
    val settingsStore: PepperPreferences
        get() = storageHelper

    /**
     * [fetchTenantSettings] for the venue [locationId] (the pre-order journey's venue), as the
     * request and the disposable that cancels it and drops its pending settings.
     */
    fun refreshLocation(locationId: String): Pair<io.reactivex.Completable, io.reactivex.disposables.Disposable> {
        val action = fetchTenantSettings(locationId)
        return Pair(action.completable, action.disposable)
    }

    /** Whether awards of the stamp card type open the stamp card screen (the STAMP_CARDS flag). */
    fun stampCardsEnabled(): Boolean = isPhysicalStampsEnabled

    /**
     * The API base URL this build starts with, chosen as ProviderFactory chooses it for the
     * client: the beta URL when the environment resource is BETA (any case), else production.
     * The debug menu uses it to put the client back on the default URL.
     */
    val baseUrl: String
        get() = if (resourceManager.getString(R.string.environment).equals("BETA", ignoreCase = true))
            resourceManager.getString(R.string.url_beta) else resourceManager.getString(R.string.url_prod)

    /**
     * The URL setting [setting] read below the client's current base URL, as secretdj_url is, so
     * that the hosts it names follow the backend (tenant_assets_url, for example).
     */
    fun urlBelowBackend(setting: Int): String =
        sdkHelper.pepperSdk.baseUrl.toHttpUrl().resolve(resourceManager.getString(setting)).toString()

    /**
     * The tipping settings of one ordering scenario, or null for a scenario without its own
     * block; callers then fall back to the general "tipping" block.
     */
    fun getTippingSettings(orderOption: OrderOption?): TippingSettings? = when (orderOption) {
        OrderOption.ORDERING -> activeSettings?.tippingPreorder
        OrderOption.PAY_AT_TABLE -> activeSettings?.tippingPayAtTable
        OrderOption.TAB -> activeSettings?.tippingTab
        OrderOption.ORDER_TO_TABLE -> activeSettings?.tippingOrderToTable
        else -> null
    }
}
