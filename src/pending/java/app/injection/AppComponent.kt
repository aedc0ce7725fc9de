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

class AppComponent(val module: H4.b_2, val activityModule: SharedUtils) : AppComponentInjector, Injectable, ComponentEntryPoint, ac.a_2, dc.c_2, dc.h_2, fc.a_2 {
	val self: AppComponent = this
	val resourceManager: gc.b_2<Any> = Code.createFlow(this, 1)
	val preferences: gc.b_2<Any> = Code.createFlow(this, 3)
	val moshi: gc.b_2<Any> = Code.createFlow(this, 4)
	val storageHelper: gc.b_2<Any> = Code.createFlow(this, 2)
	val notificationsManager: gc.b_2<Any> = Code.createFlow(this, 5)
	val eventBus: gc.b_2<Any> = Code.createFlow(this, 6)
	val sdk: gc.b_2<Any> = Code.createFlow(this, 9)
	val pepperApiClient: gc.b_2<Any> = Code.createFlow(this, 10)
	val pepperSdkHelper: gc.b_2<Any> = Code.createFlow(this, 8)
	val configDataManager: gc.b_2<Any> = Code.createFlow(this, 7)
	val appProvider: gc.b_2<Any> = Code.createFlow(this, 0)
	val networkProvider: gc.b_2<Any> = Code.createFlow(this, 11)
	val requestProvider: gc.b_2<Any> = Code.createFlow(this, 12)
	val languageProvider: gc.b_2<Any> = Code.createFlow(this, 13)
	val uiSettingsProvider: gc.b_2<Any> = Code.createFlow(this, 15)
	val uiSettingsHolder: gc.b_2<Any> = Code.createFlow(this, 14)
	val phoneNumberUtil: gc.b_2<Any> = Code.createFlow(this, 16)
	val dataProvider: gc.b_2<Any> = Code.createFlow(this, 17)
	val pushTokenProvider: gc.b_2<Any> = Code.createFlow(this, 18)
	val layoutsCache: gc.b_2<Any> = Code.createFlow(this, 20)
	val moduleProvider: gc.b_2<Any> = Code.createFlow(this, 19)
	val screenProvider: gc.b_2<Any> = Code.createFlow(this, 21)
	val pluginManager: gc.b_2<Any> = Code.createFlow(this, 23)
	val tenantProvider: gc.b_2<Any> = Code.createFlow(this, 22)
	val viewProvider: gc.b_2<Any> = Code.createFlow(this, 24)
	/**
	 * Providers 25 to 31 get their ProviderFactory directly. Each id must match a branch in
	 * ProviderFactory.get, or requesting it throws AssertionError.
	 */
	val regionProvider: gc.b_2<Any> = gc.a_2.b(ProviderFactory(appComponent = this, providerId = 25))
	val themeProvider: gc.b_2<Any> = gc.a_2.b(ProviderFactory(appComponent = this, providerId = 26))
	val localeProvider: gc.b_2<Any> = gc.a_2.b(ProviderFactory(appComponent = this, providerId = 27))
	/**
	 * Id 28 wraps context.resources in a ResourcesProvider.
	 */
	val sdkHelperProvider: gc.b_2<Any> = gc.a_2.b(ProviderFactory(appComponent = this, providerId = 28))
	val settingsProvider: gc.b_2<Any> = gc.a_2.b(ProviderFactory(appComponent = this, providerId = 29))
	/**
	 * Go by the id, not the name: id 30 builds a TaskValidator, and resourcesProvider's id 31
	 * builds a VibratorHelper.
	 */
	val markwonProvider: gc.b_2<Any> = gc.a_2.b(ProviderFactory(appComponent = this, providerId = 30))
	val resourcesProvider: gc.b_2<Any> = gc.a_2.b(ProviderFactory(appComponent = this, providerId = 31))

	companion object {
		// Calling codes come from the phoneAuth settings. When nullIfEmpty yields null, the
		// region's phone code is used as a single-entry list. That code is "" when no settings or
		// region are loaded.
		fun createPhoneNumberSettings(appComponent: AppComponent): PhoneAuthSettingsHolder {
			val configDataManager = appComponent.configDataManager.get() as ConfigDataManager
			val phoneFormatter = appComponent.phoneNumberUtil.get() as ic.c_2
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
