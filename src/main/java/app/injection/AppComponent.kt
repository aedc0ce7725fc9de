/*
 * Holds the app-wide dependency graph. Each dependency is a provider field obtained from
 * Code.createFlow with this component and an integer id, and the ids line up with the branches of
 * ProviderFactory.get, which builds the object and pulls its own dependencies back through these
 * same fields. A second block copies several providers under other names for the injectors that
 * read them, and three providers are built inline from lambdas. Hilt's runtime uses the component
 * through its entry-point overrides, and both the component and ProviderFactory call the two
 * companion factory functions.
 */
package app.injection

import account.support.OrderCalculator
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.common.Code
import app.phone.PhoneAuthSettingsHolder
import app.response.AppUtils
import app.storage.PepperPreferences

/**
 * Built with the ApplicationContextModule that supplies the application Context; ProviderFactory
 * reads that module directly in every branch that needs a Context.
 */
class AppComponent(@JvmField val module: dagger.hilt.android.internal.modules.ApplicationContextModule) : injection.Injectable2, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
	val self: AppComponent = this
	/**
	 * The ids passed to createFlow are not in field order (resourceManager is 1, appProvider 0
	 * further down). What matters is that each id matches the ProviderFactory branch that builds
	 * this field's type: for example, 9 builds the PepperApiClient held by sdk.
	 */
	@JvmField val resourceManager: dagger.internal.Provider<ResourceManager> = Code.createFlow(this, 1)
	@JvmField val preferences: dagger.internal.Provider<android.content.SharedPreferences> = Code.createFlow(this, 3)
	@JvmField val moshi: dagger.internal.Provider<com.squareup.moshi.Moshi> = Code.createFlow(this, 4)
	@JvmField val storageHelper: dagger.internal.Provider<PepperPreferences> = Code.createFlow(this, 2)
	@JvmField val notificationsManager: dagger.internal.Provider<app.checkin.NotificationHelper> = Code.createFlow(this, 5)
	@JvmField val eventBus: dagger.internal.Provider<org.greenrobot.eventbus.EventBus> = Code.createFlow(this, 6)
	@JvmField val sdk: dagger.internal.Provider<app.tasks2.PepperApiClient> = Code.createFlow(this, 9)
	@JvmField val pepperApiClient: dagger.internal.Provider<app.checkout3.ErrorMapper> = Code.createFlow(this, 10)
	@JvmField val pepperSdkHelper: dagger.internal.Provider<app.storage.AppRepository> = Code.createFlow(this, 8)
	@JvmField val configDataManager: dagger.internal.Provider<ConfigDataManager> = Code.createFlow(this, 7)
	/**
	 * Id 0 is the OrderNotifier branch, which reads most of the providers above and also takes a
	 * new OrderCalculator from createDataStore.
	 */
	@JvmField val appProvider: dagger.internal.Provider<app.checkin.OrderNotifier> = Code.createFlow(this, 0)
	@JvmField val networkProvider: dagger.internal.Provider<app.checkin.OrderStateManager> = Code.createFlow(this, 11)
	@JvmField val requestProvider: dagger.internal.Provider<app.versioning.VersionChecker> = Code.createFlow(this, 12)
	@JvmField val languageProvider: dagger.internal.Provider<app.localization.LocalizedStrings> = Code.createFlow(this, 13)
	@JvmField val uiSettingsProvider: dagger.internal.Provider<app.analytics.UiSettingsStore> = Code.createFlow(this, 15)
	@JvmField val uiSettingsHolder: dagger.internal.Provider<app.ui.theme.ViewColorizer> = Code.createFlow(this, 14)
	@JvmField val phoneNumberUtil: dagger.internal.Provider<com.google.i18n.phonenumbers.PhoneNumberUtil> = Code.createFlow(this, 16)
	@JvmField val dataProvider: dagger.internal.Provider<app.checkin.PushAndProfileUpdater> = Code.createFlow(this, 17)
	/**
	 * Id 18 builds no client of its own. Its branch returns the one held by the PepperApiClient's
	 * core, so asking for it builds sdk first.
	 */
	@JvmField val pushTokenProvider: dagger.internal.Provider<okhttp3.OkHttpClient> = Code.createFlow(this, 18)
	// The SDK's HTTP client (id 18) under the name the PDF viewer's injection reads.
	@JvmField val httpClientProvider = pushTokenProvider
	@JvmField val layoutsCache: dagger.internal.Provider<app.layout2.LayoutCache> = Code.createFlow(this, 20)
	@JvmField val moduleProvider: dagger.internal.Provider<app.modules.ModuleRepository> = Code.createFlow(this, 19)
	@JvmField val screenProvider: dagger.internal.Provider<app.checkin.StoredStateProvider> = Code.createFlow(this, 21)
	@JvmField val pluginManager: dagger.internal.Provider<io.noties.markwon.Markwon> = Code.createFlow(this, 23)
	@JvmField val tenantProvider: dagger.internal.Provider<app.checkin.TextLinkifier> = Code.createFlow(this, 22)
	@JvmField val viewProvider: dagger.internal.Provider<app.layout2.ConfigResources> = Code.createFlow(this, 24)
	@JvmField val regionProvider: dagger.internal.Provider<app.analytics.ConfigDataHolder> = Code.createFlow(this, 25)
	@JvmField val themeProvider: dagger.internal.Provider<app.checkin.UrlPlaceholderResolver> = Code.createFlow(this, 26)
	@JvmField val localeProvider: dagger.internal.Provider<app.layout2.LocationStore> = Code.createFlow(this, 27)
	@JvmField val sdkHelperProvider: dagger.internal.Provider<app.localization.ResourcesProvider> = Code.createFlow(this, 28)
	@JvmField val settingsProvider: dagger.internal.Provider<app.layout2.ServiceBundle> = Code.createFlow(this, 29)
	@JvmField val markwonProvider: dagger.internal.Provider<app.checkin.TaskValidator> = Code.createFlow(this, 30)
	@JvmField val resourcesProvider: dagger.internal.Provider<app.checkin.VibratorHelper> = Code.createFlow(this, 31)

	/**
	 * Hilt's runtime reaches the child components through these entry points: the
	 * ActivityRetainedComponentManager asks for a retained-component builder, fragments ask whether
	 * the getContext fix is disabled. No module contributes to that multibinding, so the set is
	 * empty and the fix stays on, as Hilt's own generated code returns.
	 */
	override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

	/**
	 * Each call hands out a new builder that holds this component.
	 */
	override fun retainedComponentBuilder(): dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder =
		LongPressData.Builder(this)

	// The same providers under the names the injectors and the switching providers read.
	@JvmField val configDataManagerProvider = configDataManager
	@JvmField val resourceManagerProvider = resourceManager
	@JvmField val storageHelperProvider = storageHelper
	@JvmField val eventBusProvider = eventBus
	/**
	 * preferencesProvider, like storageHelperProvider and pepperPreferencesProvider, copies
	 * storageHelper. It therefore yields PepperPreferences, not the SharedPreferences from the
	 * preferences field.
	 */
	@JvmField val preferencesProvider = storageHelper
	@JvmField val viewColorizerProvider = uiSettingsHolder
	@JvmField val uiSettingsHolderProvider = uiSettingsHolder
	@JvmField val provideUiSettingsHolderProvider = uiSettingsHolder
	@JvmField val provideUiSettingsStoreProvider = uiSettingsProvider
	@JvmField val settingsStore = uiSettingsHolder
	@JvmField val sdkHelper = pepperSdkHelper
	@JvmField val provideAppRepositoryProvider = pepperSdkHelper
	@JvmField val apiClient = pepperApiClient
	@JvmField val provideResourceManagerProvider = resourceManager
	@JvmField val provideEventBusProvider = eventBus
	@JvmField val eventsProvider = eventBus
	@JvmField val provideErrorMapperProvider = pepperApiClient
	@JvmField val provideLocationStoreProvider = localeProvider
	@JvmField val provideServiceBundleProvider = settingsProvider
	@JvmField val provideResourcesProvider = sdkHelperProvider
	@JvmField val storedStateProvider = screenProvider
	@JvmField val orderStateManagerProvider = networkProvider
	@JvmField val textLinkifierProvider = tenantProvider
	@JvmField val layoutFetcherProvider = moduleProvider
	@JvmField val pepperPreferencesProvider = storageHelper
	@JvmField val provideViewProvider = viewProvider
	@JvmField val provideParserProvider = phoneNumberUtil
	@JvmField val urlWrapManagerProvider = themeProvider
	@JvmField val browsePickerProvider = dataProvider
	// The nearby-venues module's lazies: the open-tab tracker (id 0) and the check validation task
	// holder (id 30).
	@JvmField val nearbyLocationsProvider = appProvider
	@JvmField val nearbyFiltersProvider = markwonProvider

	// The fragment switching provider asks the component itself for these.
	fun createPhoneNumberSettings(): PhoneAuthSettingsHolder = createPhoneNumberSettings(this)

	/**
	 * Returns a new OrderCalculator on every call; nothing here caches it. ProviderFactory's id-0
	 * branch calls the companion version directly.
	 */
	fun createDataStore(): OrderCalculator = createDataStore(this)
	// Tip settings shared by the preferences screen and the default-tip dialog: one per app, so a
	// tenant type applied on one screen is seen by the other.
	@JvmField val tipManagerProvider: dagger.internal.Provider<app.checkin.TipManager> = dagger.internal.DoubleCheck.provider<app.checkin.TipManager>(
		dagger.internal.Provider { app.checkin.TipManager(storageHelper.get(), configDataManager.get()) })
	// SupportUtils is a stateless object; screens that inject it get that object.
	@JvmField val supportUtilsProvider: dagger.internal.Provider<app.util2.SupportUtils> = dagger.internal.Provider { app.util2.SupportUtils }
	// The tenant settings and promoted home content the home screen refreshes: one per app, so a
	// refresh started by a screen that closes still lands.
	@JvmField val tenantSettingsHolderProvider: dagger.internal.Provider<managers.TenantSettingsHolder> = dagger.internal.DoubleCheck.provider<managers.TenantSettingsHolder>(
		dagger.internal.Provider { managers.TenantSettingsHolder(configDataManager.get(), moduleProvider.get()) })

	companion object {
		// Picks the calling codes that phone sign-in accepts. It uses the active settings'
		// supportedCountryCallingCodes as returned by nullIfEmpty; when that returns null, it
		// falls back to a one-item list holding the region's phoneNumberCode. For example, with
		// nullIfEmpty returning null and region code "44", the list is ["44"]; with no active
		// settings or no region, the list holds one empty string.
		fun createPhoneNumberSettings(appComponent: AppComponent): PhoneAuthSettingsHolder {
			val configDataManager = appComponent.configDataManager.get() as ConfigDataManager
			val phoneFormatter = appComponent.phoneNumberUtil.get() as com.google.i18n.phonenumbers.PhoneNumberUtil
			val cachedResponse = configDataManager.getActiveSettings()
			val settings = cachedResponse?.phoneAuth
			val supportedCallingCodeSet = settings?.supportedCountryCallingCodes
			var callingCodes = AppUtils.nullIfEmpty(supportedCallingCodeSet)
			if (callingCodes == null) {
				val configCountryCode = configDataManager.getActiveSettings()
				val code = configCountryCode?.region?.phoneNumberCode ?: ""
				val singleton = listOf(code)
				callingCodes = singleton
			}
			// getActiveSettings is read again here rather than reusing cachedResponse. The region
			// handed on is the region's phoneNumberCode, or an empty string when the settings or
			// the region are absent.
			val cachedResponse2 = configDataManager.getActiveSettings()
			val region = cachedResponse2?.region?.phoneNumberCode ?: ""
			return PhoneAuthSettingsHolder(region, callingCodes, phoneFormatter)
		}

		// The three providers are fetched in a different order from the constructor's parameters,
		// which run storage, config, resources. Keep the arguments in the constructor's order when
		// editing.
		fun createDataStore(appComponent: AppComponent): OrderCalculator {
			val resourceManager = appComponent.resourceManager.get() as ResourceManager
			val configDataManager = appComponent.configDataManager.get() as ConfigDataManager
			val storageHelper = appComponent.storageHelper.get() as PepperPreferences
			return OrderCalculator(storageHelper, configDataManager, resourceManager)
		}
	}
}
