package app.tasks2

import app.sdk.JsonConfig
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The client of the tenant's REST backend: gives the Retrofit services of the `api` package over one
 * OkHttp client (ProviderFactory id 9 builds it, PepperSdkInitializer points it at the build's
 * base URL, AppRepository and the screens ask it for services).
 *
 * Each request carries the user agent set in [Core.userAgent] and, once a user is signed in, the
 * session token of [Core.authToken] (read from the stored "pepper_token" at start, replaced by
 * AppRepository.saveSession). Calls that carry their own Authorization header (the Basic sign-in
 * of UsersApi.loginWithAuth / verifyLogin) keep it. The nonce header travels with the calls that
 * take a NonceHeaderProvider (`@HeaderMap`, "x-pepper-req-nonce").
 *
 * @param appName the application's name, the user agent until [Core.userAgent] is set
 * @param baseUrl the backend's base URL, for example "https://api.example.com/"
 * @param cacheDir the folder of the HTTP response cache
 * @param cacheSize the most bytes the HTTP cache keeps
 */
class PepperApiClient(appName: String, baseUrl: String, cacheDir: File, cacheSize: Long) {

    /**
     * What the services share: the headers' values, the JSON set-up and the HTTP client. The
     * OkHttp client is also handed out on its own (ProviderFactory id 18, image loading).
     */
    class Core internal constructor(val appName: String, cacheDir: File, cacheSize: Long) {
        /**
         * The User-Agent header, for example "CafeBar/4.14.052-SDF.1452.109408 Android/34"; while
         * null the application's name is sent.
         */
        val userAgent = MutableStateFlow<String?>(null)

        /**
         * The session token sent as "Authorization: Bearer <token>"; null before sign-in and after
         * sign-out, when no Authorization header is added.
         */
        val authToken = MutableStateFlow<String?>(null)

        val moshi: Moshi = JsonConfig.moshi

        val httpClient: OkHttpClient = OkHttpClient.Builder()
            .cache(Cache(cacheDir, cacheSize))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor(this))
            .build()
    }

    /**
     * Adds the user agent and the session token to each request. A request that already names an
     * Authorization header (the sign-in calls) is left with its own.
     */
    private class HeaderInterceptor(private val core: Core) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val builder = request.newBuilder()
                .header(USER_AGENT_HEADER, core.userAgent.value ?: core.appName)
            val token = core.authToken.value
            if (token != null && request.header(AUTHORIZATION_HEADER) == null) {
                builder.header(AUTHORIZATION_HEADER, "Bearer $token")
            }
            return chain.proceed(builder.build())
        }
    }

    /**
     * Writes `@Query`/`@Path` values: an enum as the name of its `@Json` annotation (else its
     * constant's name) and a date as RFC 3339 in UTC. Any other type falls through to Retrofit's
     * own toString conversion.
     */
    private object QueryValueConverterFactory : Converter.Factory() {
        override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? {
            val raw = type as? Class<*> ?: return null
            return when {
                raw.isEnum -> Converter<Enum<*>, String> { value ->
                    raw.getField(value.name).getAnnotation(Json::class.java)?.name ?: value.name
                }
                Date::class.java.isAssignableFrom(raw) -> Converter<Date, String> { value ->
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    format.format(value)
                }
                else -> null
            }
        }
    }

    val core = Core(appName, cacheDir, cacheSize)

    @Volatile
    private var retrofit: Retrofit = buildRetrofit(baseUrl)

    /**
     * Services made so far for the current base URL; cleared when the base URL changes.
     */
    private val services = ConcurrentHashMap<Class<*>, Any>()

    /**
     * The base URL the services call, always ending in "/".
     */
    val baseUrl: String
        get() = retrofit.baseUrl().toString()

    /**
     * Points every service made from now on at [url]. A null or blank URL keeps the current one
     * (the build label may be missing); a URL without a trailing "/" gets one, so relative paths
     * such as "users/{id}" are resolved below it.
     */
    @Synchronized
    fun setBaseUrl(url: String?) {
        if (url.isNullOrBlank()) {
            return
        }
        val normalized = if (url.endsWith("/")) url else "$url/"
        if (normalized == baseUrl) {
            return
        }
        retrofit = buildRetrofit(normalized)
        services.clear()
    }

    /**
     * URL templates the debug menu set by hand (its TemplateKind entries), by template; a template
     * without an entry uses the configured URL.
     */
    private val templateUrls = ConcurrentHashMap<Any, String>()

    /** Sets the URL of [templateKey] (the debug menu's "Apply"); null drops it again ("Clear"). */
    fun setConfigValue(templateKey: Any, templateValue: String?) {
        if (templateValue == null) {
            templateUrls.remove(templateKey)
        } else {
            templateUrls[templateKey] = templateValue
        }
    }

    /** The URLs requests are built on, as the debug screen lists them. */
    val settings: Settings
        get() = Settings(baseUrl, HashMap(templateUrls))

    /**
     * @param templateUrl the base URL
     * @param remoteUrls the URL set for each template by the debug menu
     */
    class Settings(val templateUrl: String, val remoteUrls: Map<Any, String>)

    /**
     * The Retrofit implementation of one interface of the `api` package, made once per base URL.
     */
    fun <T> getRestService(service: Class<T>): T {
        val current = retrofit
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(service) { current.create(service) as Any } as T
    }

    // getRestService under the names the screens call it by.
    /** This client, as the balance view names the maker of its services. */
    val serviceFactory: PepperApiClient
        get() = this

    fun <T> create(service: Class<T>): T = getRestService(service)

    fun <T> createService(service: Class<T>): T = getRestService(service)

    fun <T> getService(service: Class<T>): T = getRestService(service)

    fun <T> createApi(service: Class<T>): T = getRestService(service)

    private fun buildRetrofit(url: String): Retrofit = Retrofit.Builder()
        .baseUrl(url.toHttpUrl())
        .client(core.httpClient)
        .addConverterFactory(QueryValueConverterFactory)
        .addConverterFactory(MoshiConverterFactory.create(core.moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    companion object {
        const val USER_AGENT_HEADER = "User-Agent"
        const val AUTHORIZATION_HEADER = "Authorization"
    }
}
