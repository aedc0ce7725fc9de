/*
 * Builds each app-wide dependency on demand. get() switches on the providerId it was created with
 * and constructs or fetches the matching object, resolving that object's own dependencies through
 * the provider fields of the AppComponent it holds. Building one object can cascade: AppRepository
 * (8) first pulls PepperPreferences (2), the API client (9), the EventBus (6) and the ErrorMapper
 * (10), and each of those may pull more. Most branches construct a new object, while 4, 13, 16 and
 * 18 hand back an instance held elsewhere. An id with no branch throws AssertionError carrying
 * that id.
 */
package app.injection

import android.content.SharedPreferences
import android.os.Build
import android.os.StatFs
import app.analytics.ConfigDataHolder
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.analytics.UiSettingsStore
import app.checkin.NotificationHelper
import app.checkin.OrderNotifier
import app.checkin.OrderStateManager
import app.checkin.PushAndProfileUpdater
import app.checkin.StoredStateProvider
import app.checkin.TaskValidator
import app.checkin.TextLinkifier
import app.checkin.UrlPlaceholderResolver
import app.checkin.VibratorHelper
import app.checkout3.ErrorMapper
import app.layout2.ConfigResources
import app.layout2.LayoutCache
import app.layout2.LocationStore
import app.layout2.ServiceBundle
import app.localization.LocalizedContextWrapper
import app.localization.LocalizedStrings
import app.localization.ResourcesProvider
import com.elnono.tenants.tenantname.R
import org.greenrobot.eventbus.EventBus
import app.modules.ModuleRepository
import app.richtext.RichTextPlugin
import app.sdk.JsonConfig
import app.storage.AppRepository
import app.storage.PepperPreferences
import app.strings.StringsLoader
import app.tasks2.PepperApiClient
import app.ui.theme.ViewColorizer
import app.versioning.VersionChecker
import com.dorvono.peppersdk.model.view.Screens
import com.dorvono.peppersdk.model.view.UIProperties
import io.noties.markwon.Markwon
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

/**
 * providerId is fixed at construction, so one ProviderFactory only ever builds one kind of object.
 * The result is typed Any, and callers cast it.
 */
class ProviderFactory(val appComponent: AppComponent, val providerId: Int) : dagger.internal.Provider<Any> {
	override fun get(): Any = when(providerId) {
			0 -> {
				val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module)
				// checkNotNullFromProvides throws NullPointerException when the context is null,
				// so no branch constructs anything with a null Context.
				dagger.internal.Preconditions.checkNotNullFromProvides(context)
				// OrderNotifier gets a fresh OrderCalculator from AppComponent.createDataStore
				// rather than through a provider, so each OrderNotifier built here has its own.
				OrderNotifier(context, appComponent.resourceManager.get() as ResourceManager, appComponent.storageHelper.get() as PepperPreferences, appComponent.notificationsManager.get() as NotificationHelper, appComponent.eventBus.get() as EventBus, AppComponent.createDataStore(appComponent), appComponent.configDataManager.get() as ConfigDataManager, appComponent.pepperSdkHelper.get() as AppRepository)
			}
			1 -> {
				val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module)
				dagger.internal.Preconditions.checkNotNullFromProvides(context)
				// The LocalizedContextWrapper wraps the raw context first, and the manifest's
				// application theme (applicationInfo.theme) wraps that. ResourceManager therefore
				// receives one context that carries both.
				val localizedContext = LocalizedContextWrapper(context)
				val theme = context.applicationInfo.theme
				val themedContext = androidx.appcompat.view.ContextThemeWrapper(localizedContext, theme)
				ResourceManager(themedContext)
			}
			2 -> PepperPreferences(appComponent.preferences.get() as SharedPreferences, appComponent.moshi.get() as com.squareup.moshi.Moshi)
			3 -> {
				val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module)
				dagger.internal.Preconditions.checkNotNullFromProvides(context)
				// The name packageName + "_preferences" in mode 0 (MODE_PRIVATE) is the file
				// Android's default shared preferences use. This is the same store
				// PreferenceManager.getDefaultSharedPreferences reads.
				context.getSharedPreferences(context.packageName + "_preferences", 0)
			}
			4 -> {
				// Returns the Moshi instance JsonConfig already holds instead of building one.
				val moshi = JsonConfig.moshi
				dagger.internal.Preconditions.checkNotNullFromProvides(moshi)
				moshi
			}
			5 -> {
				val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module)
				dagger.internal.Preconditions.checkNotNullFromProvides(context)
				NotificationHelper(context, appComponent.resourceManager.get() as ResourceManager)
			}
			// Creates a new EventBus on each get(), not EventBus.getDefault(). Posters and
			// subscribers only reach each other when they received the same instance.
			6 -> EventBus()
			7 -> ConfigDataManager(appComponent.resourceManager.get() as ResourceManager, appComponent.pepperSdkHelper.get() as AppRepository, appComponent.storageHelper.get() as PepperPreferences)
			8 -> AppRepository(appComponent.storageHelper.get() as PepperPreferences, appComponent.sdk.get() as PepperApiClient, appComponent.eventBus.get() as EventBus, appComponent.pepperApiClient.get() as ErrorMapper)
			9 -> {
				val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module)
				dagger.internal.Preconditions.checkNotNullFromProvides(context)
				val storageHelper = appComponent.storageHelper.get() as PepperPreferences
				val resourceManager = appComponent.resourceManager.get() as ResourceManager
				// The HTTP cache lives in its own subdirectory of the app cache directory; mkdirs
				// runs only when that directory is missing.
				val cacheDir = File(context.applicationContext.cacheDir, "api-sdk-cache")
				if (!cacheDir.exists()) {
					cacheDir.mkdirs()
				}
				// Cache takes 2% of the volume, kept between 5 MB and 50 MB
				var cacheSize = 5242880L
				try {
					val statFs = StatFs(cacheDir.absolutePath)
					// blockCount times blockSize is the whole volume's size. If StatFs rejects the
					// path, cacheSize keeps its 5,242,880-byte start value.
					cacheSize = statFs.blockCountLong * statFs.blockSizeLong / 50
				} catch (e: IllegalArgumentException) {
				}
				// Clamps the size to the range 5,242,880 to 52,428,800 bytes. For example, a 32
				// GiB volume gives about 687 MB, which is cut to 52,428,800; a 100 MB volume gives
				// 2,000,000, which is raised to 5,242,880.
				val boundedCacheSize = max(min(cacheSize.toDouble(), 5.24288E7), 5.24288E6).toLong()
				// Picks between two base-URL string resources: the first when a third string
				// resource reads "BETA" in any letter case, otherwise the second.
				val baseUrl = if (resourceManager.getString(2131952344).equals("BETA", ignoreCase = true)) resourceManager.getString(2131953034) else resourceManager.getString(2131953035)
				val appName = context.getString(2131951721)
				val sdk = PepperApiClient(appName, baseUrl, cacheDir, boundedCacheSize)
				val rawName = context.getString(2131953017)
				val charset = StandardCharsets.UTF_8
				val decodedName = charset.decode(charset.encode(rawName)).toString()
				val withoutUmlaut = Pattern.compile("\u00fc").matcher(decodedName).replaceAll("u")
				val withoutAccent = Pattern.compile("\u00e9").matcher(withoutUmlaut).replaceAll("e")
				// Only lowercase ü and é are transliterated; every other non-ASCII letter, space
				// and punctuation mark is dropped by this pass. For example, "Blue Café Zürich"
				// becomes "BlueCafeZurich", so the user agent starts "BlueCafeZurich/" followed by
				// the fixed build tag and "Android/" with the SDK level.
				val sanitizedName = Pattern.compile("[^a-zA-Z0-9]+").matcher(withoutAccent).replaceAll("")
				val userAgent = sanitizedName + "/4.14.052-SDF.1452.109408 Android/" + Build.VERSION.SDK_INT
				val core = sdk.core
				// The user agent and the stored token are written into the client's core before
				// the branch returns it, so the first request already carries them. The token is
				// null when "pepper_token" was never stored.
				core.userAgent.value = userAgent
				core.authToken.value = storageHelper.sharedPreferences.getString("pepper_token", null)
				sdk
			}
			10 -> ErrorMapper(appComponent.eventBus.get() as EventBus, appComponent.resourceManager.get() as ResourceManager)
			11 -> OrderStateManager(appComponent.storageHelper.get() as PepperPreferences, appComponent.eventBus.get() as EventBus, appComponent.configDataManager.get() as ConfigDataManager)
			// DoubleCheck.lazy defers the EventBus: its provider runs only on the first
			// Lazy.get(), and that Lazy then keeps returning the same bus.
			12 -> VersionChecker(appComponent.pepperSdkHelper.get() as AppRepository, dagger.internal.DoubleCheck.lazy<_>(appComponent.eventBus) as dagger.Lazy<EventBus>)
			13 -> {
				val appRepository = appComponent.pepperSdkHelper.get() as AppRepository
				val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module)
				dagger.internal.Preconditions.checkNotNullFromProvides(context)
				val configDataManager = appComponent.configDataManager.get() as ConfigDataManager
				// This branch changes global LocalizedStrings state. The loader is set before
				// initialized flips to true, and each call replaces the loader with a new
				// StringsLoader before returning the shared instance.
				LocalizedStrings.loader = StringsLoader(context, appRepository, configDataManager)
				LocalizedStrings.initialized = true
				LocalizedStrings.instance
			}
			14 -> ViewColorizer(appComponent.uiSettingsProvider.get() as UiSettingsStore, appComponent.resourceManager.get() as ResourceManager)
			15 -> {
				val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module)
				dagger.internal.Preconditions.checkNotNullFromProvides(context)
				val moshi = appComponent.moshi.get() as com.squareup.moshi.Moshi
				val resourceManager = appComponent.resourceManager.get() as ResourceManager
				val adapter = moshi.adapter(UIProperties::class.java)
				// Default UI properties are read from color resources and one boolean resource,
				// with the last field left null. UiSettingsStore receives them together with a
				// Moshi adapter for UIProperties.
				val properties = UIProperties(
					resourceManager.getHexColor(R.color.ui_tint),
					resourceManager.getHexColor(R.color.ui_anchor_background),
					resourceManager.getHexColor(R.color.ui_anchor_text),
					resourceManager.getHexColor(R.color.ui_title_text),
					resourceManager.getHexColor(R.color.ui_anchor_text),
					resourceManager.getHexColor(R.color.ui_primary_action_text),
					resourceManager.getHexColor(R.color.ui_primary_action_background),
					resourceManager.getBoolean(2131034118),
					null
				)
				UiSettingsStore(context, adapter, properties)
			}
			16 -> {
				val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module)
				dagger.internal.Preconditions.checkNotNullFromProvides(context)
				// libphonenumber's own metadata (the Android port read the same data from assets)
				com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance()
			}
			17 -> {
				val storageHelper = appComponent.storageHelper.get() as PepperPreferences
				val appRepository = appComponent.pepperSdkHelper.get() as AppRepository
				PushAndProfileUpdater(appRepository, storageHelper)
			}
			18 -> {
				val sdk = appComponent.sdk.get() as PepperApiClient
				// Returns the OkHttpClient that the PepperApiClient already owns, so anything
				// using it shares that same client object. Building this branch therefore builds
				// id 9 first.
				val httpClient = sdk.core.httpClient
				dagger.internal.Preconditions.checkNotNullFromProvides(httpClient)
				httpClient
			}
			19 -> {
				val resourceManager = appComponent.resourceManager.get() as ResourceManager
				val uiSettings = appComponent.uiSettingsProvider.get() as UiSettingsStore
				val appRepository = appComponent.pepperSdkHelper.get() as AppRepository
				val layoutCache = appComponent.layoutsCache.get() as LayoutCache
				val eventBus = appComponent.eventBus.get() as EventBus
				val storageHelper = appComponent.storageHelper.get() as PepperPreferences
				// ModuleRepository depends on LayoutCache (20) and UiSettingsStore (15), so
				// building it also creates their Moshi adapters and reads the color resources.
				ModuleRepository(resourceManager, uiSettings, appRepository, layoutCache, storageHelper, eventBus)
			}
			20 -> {
				val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module)
				dagger.internal.Preconditions.checkNotNullFromProvides(context)
				val moshi = appComponent.moshi.get() as com.squareup.moshi.Moshi
				val moduleAdapter = moshi.adapter(com.dorvono.peppersdk.model.view.Module::class.java)
				val screensAdapter = moshi.adapter(Screens::class.java)
				// The Screens adapter is passed before the Module adapter, the reverse of the
				// order in which they are made.
				LayoutCache(context, screensAdapter, moduleAdapter)
			}
			21 -> StoredStateProvider(appComponent.storageHelper.get() as PepperPreferences)
			22 -> {
				val textLinkifier = TextLinkifier(appComponent.configDataManager.get() as ConfigDataManager, appComponent.resourceManager.get() as ResourceManager, appComponent.pluginManager.get() as Markwon)
				// renderer is assigned after construction, so the TextLinkifier is complete only
				// once this branch returns. It uses the SDK's HTTP client (18) and the Markwon
				// instance (23).
				textLinkifier.renderer = appComponent.pushTokenProvider.get() as okhttp3.OkHttpClient
				textLinkifier
			}
			23 -> {
				val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module)
				dagger.internal.Preconditions.checkNotNullFromProvides(context)
				// Markwon.builder registers the core plugin first, then the app's rich-text plugin
				Markwon.builder(context).usePlugin(RichTextPlugin()).build()
			}
			24 -> ConfigResources(appComponent.configDataManager.get() as ConfigDataManager, appComponent.resourceManager.get() as ResourceManager)
			25 -> ConfigDataHolder(appComponent.configDataManager.get() as ConfigDataManager)
			26 -> UrlPlaceholderResolver(appComponent.storageHelper.get() as PepperPreferences)
			27 -> LocationStore()
			28 -> {
				val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module)
				dagger.internal.Preconditions.checkNotNullFromProvides(context)
				// ResourcesProvider gets the raw application Resources, without the
				// LocalizedContextWrapper and theme that ResourceManager (1) sits behind.
				ResourcesProvider(context.resources)
			}
			29 -> {
				val resourceManager = appComponent.resourceManager.get() as ResourceManager
				val storageHelper = appComponent.storageHelper.get() as PepperPreferences
				val configDataManager = appComponent.configDataManager.get() as ConfigDataManager
				ServiceBundle(storageHelper, configDataManager, resourceManager)
			}
			30 -> TaskValidator(appComponent.pepperSdkHelper.get() as AppRepository, appComponent.storageHelper.get() as PepperPreferences)
			31 -> {
				val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module)
				dagger.internal.Preconditions.checkNotNullFromProvides(context)
				VibratorHelper(context)
			}
			else -> throw AssertionError(providerId)
		}
}
