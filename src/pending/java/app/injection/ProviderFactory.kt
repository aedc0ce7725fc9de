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
import app.location.EventBus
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
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

/**
 * Builds the dependency for one providerId. get() runs the matching branch on every call. Most
 * branches construct a new object, but 4 and 13 return shared instances. Ids run from 0 to 31, and
 * any other id throws AssertionError carrying the id.
 */
class ProviderFactory(val appComponent: AppComponent, val providerId: Int) : gc.b_2<Any> {
	override fun get(): Any = when(providerId) {
			0 -> {
				val context = appComponent.module.a
				De.d_2.n(context)
				OrderNotifier(context, appComponent.resourceManager.get() as ResourceManager, appComponent.storageHelper.get() as PepperPreferences, appComponent.notificationsManager.get() as NotificationHelper, appComponent.eventBus.get() as EventBus, AppComponent.createDataStore(appComponent), appComponent.configDataManager.get() as ConfigDataManager, appComponent.pepperSdkHelper.get() as AppRepository)
			}
			1 -> {
				val context = appComponent.module.a
				De.d_2.n(context)
				val localizedContext = LocalizedContextWrapper(context)
				val theme = context.applicationInfo.theme
				val themedContext = l.d_2(localizedContext, theme)
				ResourceManager(themedContext)
			}
			// Depends on the preferences (3) and moshi (4) providers through AppComponent.
			2 -> PepperPreferences(appComponent.preferences.get() as SharedPreferences, appComponent.moshi.get() as zb.z_2)
			3 -> {
				val context = appComponent.module.a
				De.d_2.n(context)
				// Mode 0 is Context.MODE_PRIVATE. The packageName + "_preferences" name is the
				// file Android's default shared preferences use, so both read the same store.
				context.getSharedPreferences(context.packageName + "_preferences", 0)
			}
			4 -> {
				val moshi = JsonConfig.moshi
				De.d_2.n(moshi)
				moshi
			}
			5 -> {
				val context = appComponent.module.a
				De.d_2.n(context)
				NotificationHelper(context, appComponent.resourceManager.get() as ResourceManager)
			}
			6 -> EventBus()
			7 -> ConfigDataManager(appComponent.resourceManager.get() as ResourceManager, appComponent.pepperSdkHelper.get() as AppRepository, appComponent.storageHelper.get() as PepperPreferences)
			8 -> AppRepository(appComponent.storageHelper.get() as PepperPreferences, appComponent.sdk.get() as PepperApiClient, appComponent.eventBus.get() as EventBus, appComponent.pepperApiClient.get() as ErrorMapper)
			9 -> {
				val context = appComponent.module.a
				De.d_2.n(context)
				val storageHelper = appComponent.storageHelper.get() as PepperPreferences
				val resourceManager = appComponent.resourceManager.get() as ResourceManager
				// The directory is created before StatFs reads it, since StatFs needs an existing
				// path. If mkdirs fails, the fallback size above applies.
				val cacheDir = File(context.applicationContext.cacheDir, "api-sdk-cache")
				if (!cacheDir.exists()) {
					cacheDir.mkdirs()
				}
				// Cache takes 2% of the volume, kept between 5 MB and 50 MB
				var cacheSize = 5242880L
				// If StatFs rejects the path, the IllegalArgumentException is swallowed and
				// cacheSize keeps its 5,242,880 starting value.
				try {
					val statFs = StatFs(cacheDir.absolutePath)
					cacheSize = statFs.blockCountLong * statFs.blockSizeLong / 50
				} catch (e: IllegalArgumentException) {
				}
				// Clamps the size to 5,242,880..52,428,800 bytes. A 64 GB volume gives 1.28 GB and
				// is cut to 52,428,800. A 100 MB volume gives 2 MB and is raised to 5,242,880.
				val boundedCacheSize = max(min(cacheSize.toDouble(), 5.24288E7), 5.24288E6).toLong()
				// One string resource compared with "BETA", ignoring case, picks the base URL. Any
				// other value selects the second URL resource.
				val baseUrl = if (resourceManager.getString(2131952344).equals("BETA", ignoreCase = true)) resourceManager.getString(2131953034) else resourceManager.getString(2131953035)
				val appName = context.getString(2131951721)
				val sdk = PepperApiClient(appName, baseUrl, cacheDir, boundedCacheSize)
				val rawName = context.getString(2131953017)
				val charset = StandardCharsets.UTF_8
				// Encoding to UTF-8 and decoding back replaces characters that cannot be encoded.
				// The last pattern removes any non-alphanumeric result anyway.
				val decodedName = charset.decode(charset.encode(rawName)).toString()
				// ü and é become plain letters before the strip, so "Café Bar" ends as "CafeBar"
				// rather than "CafBar".
				val withoutUmlaut = Pattern.compile("\u00fc").matcher(decodedName).replaceAll("u")
				val withoutAccent = Pattern.compile("\u00e9").matcher(withoutUmlaut).replaceAll("e")
				val sanitizedName = Pattern.compile("[^a-zA-Z0-9]+").matcher(withoutAccent).replaceAll("")
				// On API level 34 this gives "CafeBar/4.14.052-SDF.1452.109408 Android/34".
				val userAgent = sanitizedName + "/4.14.052-SDF.1452.109408 Android/" + Build.VERSION.SDK_INT
				val core = sdk.core
				core.userAgent.value = userAgent
				// getString returns null when nothing is stored under "pepper_token", so authToken
				// stays null until a token has been saved.
				core.authToken.value = storageHelper.sharedPreferences.getString("pepper_token", null)
				sdk
			}
			10 -> ErrorMapper(appComponent.eventBus.get() as EventBus, appComponent.resourceManager.get() as ResourceManager)
			11 -> OrderStateManager(appComponent.storageHelper.get() as PepperPreferences, appComponent.eventBus.get() as EventBus, appComponent.configDataManager.get() as ConfigDataManager)
			12 -> VersionChecker(appComponent.pepperSdkHelper.get() as AppRepository, gc.a_2.a(appComponent.eventBus))
			13 -> {
				val appRepository = appComponent.pepperSdkHelper.get() as AppRepository
				val context = appComponent.module.a
				De.d_2.n(context)
				val configDataManager = appComponent.configDataManager.get() as ConfigDataManager
				LocalizedStrings.loader = StringsLoader(context, appRepository, configDataManager)
				// The loader is assigned before initialized is set, so anything checking the flag
				// finds a loader in place.
				LocalizedStrings.initialized = true
				LocalizedStrings.instance
			}
			14 -> ViewColorizer(appComponent.uiSettingsProvider.get() as UiSettingsStore, appComponent.resourceManager.get() as ResourceManager)
			15 -> {
				val context = appComponent.module.a
				De.d_2.n(context)
				val moshi = appComponent.moshi.get() as zb.z_2
				val resourceManager = appComponent.resourceManager.get() as ResourceManager
				val adapter = moshi.a(UIProperties::class.java)
				val properties = UIProperties(
					resourceManager.getColorString(2131100457),
					resourceManager.getColorString(2131100452),
					resourceManager.getColorString(2131100453),
					resourceManager.getColorString(2131100458),
					resourceManager.getColorString(2131100453),
					resourceManager.getColorString(2131100455),
					resourceManager.getColorString(2131100454),
					resourceManager.getBoolean(2131034118),
					null
				)
				UiSettingsStore(context, adapter, properties)
			}
			16 -> {
				val context = appComponent.module.a
				De.d_2.n(context)
				val assets = context.assets
				val assetLoader = R4.d_2(28, assets)
				val loaderProvider = kc.a_2(assetLoader)
				val firstPart = loaderProvider.b
				val secondPart = loaderProvider.a
				val extra = mc.a_2()
				val source = Z6.r(assetLoader, secondPart, extra)
				val holder = i2.v_2()
				holder.a = firstPart
				holder.b = source
				val codeMap = g5.d_2.v()
				ic.c_2(holder, codeMap)
			}
			17 -> {
				val storageHelper = appComponent.storageHelper.get() as PepperPreferences
				val appRepository = appComponent.pepperSdkHelper.get() as AppRepository
				PushAndProfileUpdater(appRepository, storageHelper)
			}
			18 -> {
				val sdk = appComponent.sdk.get() as PepperApiClient
				val httpClient = sdk.core.httpClient
				De.d_2.n(httpClient)
				httpClient
			}
			19 -> {
				val resourceManager = appComponent.resourceManager.get() as ResourceManager
				val uiSettings = appComponent.uiSettingsProvider.get() as UiSettingsStore
				val appRepository = appComponent.pepperSdkHelper.get() as AppRepository
				val layoutCache = appComponent.layoutsCache.get() as LayoutCache
				val eventBus = appComponent.eventBus.get() as EventBus
				val storageHelper = appComponent.storageHelper.get() as PepperPreferences
				ModuleRepository(resourceManager, uiSettings, appRepository, layoutCache, storageHelper, eventBus)
			}
			20 -> {
				val context = appComponent.module.a
				De.d_2.n(context)
				val moshi = appComponent.moshi.get() as zb.z_2
				val moduleAdapter = moshi.a(com.dorvono.peppersdk.model.view.Module::class.java)
				val screensAdapter = moshi.a(Screens::class.java)
				LayoutCache(context, screensAdapter, moduleAdapter)
			}
			21 -> StoredStateProvider(appComponent.storageHelper.get() as PepperPreferences)
			22 -> {
				val textLinkifier = TextLinkifier(appComponent.configDataManager.get() as ConfigDataManager, appComponent.resourceManager.get() as ResourceManager, appComponent.pluginManager.get() as nc.d_2)
				// Assigned after construction rather than passed in. pushTokenProvider is the
				// component field registered under id 18.
				textLinkifier.httpClient = appComponent.pushTokenProvider.get() as ue.y_2
				textLinkifier
			}
			23 -> {
				val context = appComponent.module.a
				De.d_2.n(context)
				val plugins = ArrayList<nc.a_2>(3)
				plugins.add(oc.c_2())
				plugins.add(RichTextPlugin())
				if (plugins.isEmpty()) {
					throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
				}
				// The core plugin always goes first
				val orderedPlugins = ArrayList<nc.a_2>(plugins.size)
				val visiting = HashSet<nc.a_2>(3)
				// Plugins already in orderedPlugins are skipped, so a plugin listed twice appears
				// once.
				for (plugin in plugins) {
					if (!orderedPlugins.contains(plugin)) {
						if (visiting.contains(plugin)) {
							throw IllegalStateException("Cyclic dependency chain found: $visiting")
						}
						visiting.add(plugin)
						visiting.remove(plugin)
						if (!orderedPlugins.contains(plugin)) {
							if (oc.c_2::class.java.isAssignableFrom(plugin.javaClass)) {
								orderedPlugins.add(0, plugin)
								continue
							}
							orderedPlugins.add(plugin)
						}
					}
				}
				val spanFactory = Z6.r(7)
				val density = context.resources.displayMetrics.density
				val theme = oc.f_2()
				// dp values are converted to whole pixels with rounding. At density 2.75, 8, 24, 4
				// and 1 dp give 22, 66, 11 and 3 px.
				theme.d = (8 * density + 0.5f).toInt()
				theme.a = (24 * density + 0.5f).toInt()
				val smallGap = (4 * density + 0.5f).toInt()
				theme.b = smallGap
				val lineWidth = (1 * density + 0.5f).toInt()
				theme.c = lineWidth
				theme.e = lineWidth
				theme.f = smallGap
				val configBuilder = E6.d_2()
				val visitorRegistry = nc.e_2(1)
				val spansRegistry = nc.e_2(0)
				// Plugins run in orderedPlugins order, so the core plugin sets up theme and
				// registries before the others.
				for (plugin in orderedPlugins) {
					plugin.b(theme)
					plugin.c(visitorRegistry)
					plugin.a(spansRegistry)
				}
				// The theme is copied only after every plugin has run, so the configuration holds
				// the plugin-adjusted values.
				val themeCopy = oc.f_2()
				themeCopy.a = theme.a
				themeCopy.b = theme.b
				themeCopy.c = theme.c
				themeCopy.d = theme.d
				themeCopy.e = theme.e
				themeCopy.f = theme.f
				// The span map is wrapped read-only before it reaches the configuration.
				val spans = Collections.unmodifiableMap(spansRegistry.a)
				val spansHolder = app.payment.bridge.N1_2(7, spans)
				configBuilder.a = themeCopy
				configBuilder.g = spansHolder
				// Only slots still null receive a default, so anything already set on
				// configBuilder is kept.
				if (configBuilder.b == null) {
					configBuilder.b = nc.c_2()
				}
				if (configBuilder.c == null) {
					configBuilder.c = n.k_2()
				}
				if (configBuilder.d == null) {
					configBuilder.d = nc.c_2()
				}
				if (configBuilder.e == null) {
					configBuilder.e = nc.c_2()
				}
				if (configBuilder.f == null) {
					configBuilder.f = n.k_2()
				}
				val configuration = J0.k_2(0)
				configuration.b = configBuilder.a as oc.f_2
				configuration.c = configBuilder.c as n.k_2
				configuration.d = configBuilder.d as nc.c_2
				configuration.e = configBuilder.e as nc.c_2
				configuration.a = configBuilder.g as app.payment.bridge.N1_2
				val renderer = i2.v_2(visitorRegistry, configuration, false)
				val factoryCopy = Z6.r(spanFactory)
				// The list handed out keeps the core-first order and cannot be modified.
				val pluginList = Collections.unmodifiableList(orderedPlugins)
				nc.d_2(factoryCopy, renderer, pluginList)
			}
			24 -> ConfigResources(appComponent.configDataManager.get() as ConfigDataManager, appComponent.resourceManager.get() as ResourceManager)
			25 -> ConfigDataHolder(appComponent.configDataManager.get() as ConfigDataManager)
			26 -> UrlPlaceholderResolver(appComponent.storageHelper.get() as PepperPreferences)
			27 -> LocationStore()
			28 -> {
				val context = appComponent.module.a
				De.d_2.n(context)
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
				val context = appComponent.module.a
				De.d_2.n(context)
				VibratorHelper(context)
			}
			else -> throw AssertionError(providerId)
		}
}
