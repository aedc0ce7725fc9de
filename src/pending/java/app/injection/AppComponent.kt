package app.injection

import account.support.OrderCalculator
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.common.Code
import app.entry.ComponentEntryPoint
import app.entry.Injectable
import app.phone.PhoneAuthSettingsHolder
import app.render.SharedUtils
import app.response.AppUtils
import app.storage.PepperPreferences
import app.util4.ViewBindings

class AppComponent(val module: H4.b_2, val activityModule: SharedUtils) : AppComponentInjector, Injectable, ComponentEntryPoint, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
	val self: AppComponent = this
	val resourceManager: dagger.internal.Provider<Any> = Code.createFlow(this, 1)
	val preferences: dagger.internal.Provider<Any> = Code.createFlow(this, 3)
	val moshi: dagger.internal.Provider<Any> = Code.createFlow(this, 4)
	val storageHelper: dagger.internal.Provider<Any> = Code.createFlow(this, 2)
	val notificationsManager: dagger.internal.Provider<Any> = Code.createFlow(this, 5)
	val eventBus: dagger.internal.Provider<Any> = Code.createFlow(this, 6)
	val sdk: dagger.internal.Provider<Any> = Code.createFlow(this, 9)
	val pepperApiClient: dagger.internal.Provider<Any> = Code.createFlow(this, 10)
	val pepperSdkHelper: dagger.internal.Provider<Any> = Code.createFlow(this, 8)
	val configDataManager: dagger.internal.Provider<Any> = Code.createFlow(this, 7)
	val appProvider: dagger.internal.Provider<Any> = Code.createFlow(this, 0)
	val networkProvider: dagger.internal.Provider<Any> = Code.createFlow(this, 11)
	val requestProvider: dagger.internal.Provider<Any> = Code.createFlow(this, 12)
	val languageProvider: dagger.internal.Provider<Any> = Code.createFlow(this, 13)
	val uiSettingsProvider: dagger.internal.Provider<Any> = Code.createFlow(this, 15)
	val uiSettingsHolder: dagger.internal.Provider<Any> = Code.createFlow(this, 14)
	val phoneNumberUtil: dagger.internal.Provider<Any> = Code.createFlow(this, 16)
	val dataProvider: dagger.internal.Provider<Any> = Code.createFlow(this, 17)
	val pushTokenProvider: dagger.internal.Provider<Any> = Code.createFlow(this, 18)
	val layoutsCache: dagger.internal.Provider<Any> = Code.createFlow(this, 20)
	val moduleProvider: dagger.internal.Provider<Any> = Code.createFlow(this, 19)
	val screenProvider: dagger.internal.Provider<Any> = Code.createFlow(this, 21)
	val pluginManager: dagger.internal.Provider<Any> = Code.createFlow(this, 23)
	val tenantProvider: dagger.internal.Provider<Any> = Code.createFlow(this, 22)
	val viewProvider: dagger.internal.Provider<Any> = Code.createFlow(this, 24)
	/**
	 * Providers 25 to 31 get their ProviderFactory directly. Each id must match a branch in
	 * ProviderFactory.get, or requesting it throws AssertionError.
	 */
	val regionProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(ProviderFactory(appComponent = this, providerId = 25))
	val themeProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(ProviderFactory(appComponent = this, providerId = 26))
	val localeProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(ProviderFactory(appComponent = this, providerId = 27))
	/**
	 * Id 28 wraps context.resources in a ResourcesProvider.
	 */
	val sdkHelperProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(ProviderFactory(appComponent = this, providerId = 28))
	val settingsProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(ProviderFactory(appComponent = this, providerId = 29))
	/**
	 * Go by the id, not the name: id 30 builds a TaskValidator, and resourcesProvider's id 31
	 * builds a VibratorHelper.
	 */
	val markwonProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(ProviderFactory(appComponent = this, providerId = 30))
	val resourcesProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(ProviderFactory(appComponent = this, providerId = 31))

	companion object {
		// Calling codes come from the phoneAuth settings. When nullIfEmpty yields null, the
		// region's phone code is used as a single-entry list. That code is "" when no settings or
		// region are loaded.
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
				val singleton = ViewBindings.singletonList(code)
				callingCodes = singleton
			}
			val cachedResponse2 = configDataManager.getActiveSettings()
			// Falls back to "" when there are no active settings or no region, so the holder never
			// receives null here.
			val region = cachedResponse2?.region?.phoneNumberCode ?: ""
			return PhoneAuthSettingsHolder(region, callingCodes, phoneFormatter)
		}

		// Each call builds a new OrderCalculator from the shared resource, config and storage
		// dependencies. Provider 0 passes it to OrderNotifier.
		fun createDataStore(appComponent: AppComponent): OrderCalculator {
			val resourceManager = appComponent.resourceManager.get() as ResourceManager
			val configDataManager = appComponent.configDataManager.get() as ConfigDataManager
			val storageHelper = appComponent.storageHelper.get() as PepperPreferences
			return OrderCalculator(storageHelper, configDataManager, resourceManager)
		}
	}
}
