/*
 * Sends each analytics event to both Firebase Analytics and Smartlook through trackEvent, which
 * every helper here reaches through logEvent or track. logEvent first drops parameters whose value
 * is null. The named helpers fix the event names and parameter keys. Screen views also set a
 * Crashlytics custom key, write a Timber log line and report Smartlook navigation. analytics must
 * be assigned before the first event, and currentScreen is the only state, used to skip repeated
 * screen views.
 */
package app.analytics

import timber.log.Timber
import androidx.core.os.bundleOf
import app.logging2.CrashlyticsTree
import kotlin.text.isBlank
import com.google.firebase.analytics.FirebaseAnalytics
import com.smartlook.android.core.api.Smartlook
import com.smartlook.android.core.api.model.Properties
import java.util.Collections

object AnalyticsTracker {
    private var currentScreen: String? = null
    /**
     * Nothing in this object assigns it, so any tracking call made before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: FirebaseAnalytics

    @JvmStatic
    fun trackEvent(name: String, vararg params: Pair<String, Any>) {
        // Firebase gets a null bundle when there are no parameters, and otherwise a Bundle that
        // keeps each value's type.
        analytics.logEvent(name, if (params.isEmpty()) null else bundleOf(*params))
        Smartlook.instance.trackEvent(
            name,
            params.takeIf { it.isNotEmpty() }?.let {
                // Smartlook properties hold only strings, so Pair("value", true) is sent as
                // "true".
                Properties().apply {
                    for (param in it) {
                        putString(param.first, param.second.toString())
                    }
                }
            },
        )
    }

    /** Sends an event that carries no parameters (a tap or a screen step). */
    @JvmStatic
    fun track(name: String) = trackEvent(name)

    fun logFavouriteLocationSwitch(itemId: String) {
        logEvent(
            "Favourite_Location_Switch_Tapped",
            Pair("item_id", itemId),
            Pair("value", true),
        )
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun logEvent(eventName: String, vararg values: Pair<String, Any?>) {
        // Nulls are removed before the cast, so the unchecked cast holds: logEvent("x", "a" to
        // null, "b" to 1) sends only b.
        trackEvent(eventName, *(values.filter { it.second != null }.toTypedArray() as Array<Pair<String, Any>>))
    }

    fun logLogin(method: String) {
        logEvent("login", Pair("method", method))
        // Each login is reported twice, once under the standard Firebase event name and once under
        // a custom one.
        logEvent("User_Log_In_Success", Pair("method", method))
    }

    fun logSignUp(method: String, acceptedInfoUse: Boolean, acceptedMarketing: Boolean) {
        logEvent("sign_up", Pair("method", method))
        logEvent(
            "User_Sign_Up_Success",
            Pair("method", method),
            Pair("accepted_info_use", acceptedInfoUse),
            Pair("accepted_marketing", acceptedMarketing),
        )
    }

    fun logPreOrderBuyNow(productId: String, isBasketEmpty: Boolean) {
        logEvent(
            "PreOrder_BuyNow_Button_Tapped",
            Pair("item_id", productId),
            Pair("hasItemsInBasket", !isBasketEmpty),
        )
    }

    fun logScreenView(screenName: String) {
        // Only back-to-back repeats are skipped, so the screens A, A, B, A log A, B, A.
        if (currentScreen == screenName) {
            return
        }
        currentScreen = screenName
        logEvent(
            "screen_view",
            Pair("screen_name", screenName),
            Pair("screen_class", screenName),
        )
        val treeList = Timber.forest()
        // Pass the current screen on to every Crashlytics tree.
        treeList.filterIsInstance<CrashlyticsTree>().forEach {
            // This lets crash reports carry the last screen that was logged.
            it.lazyCrashlytics.value.setCustomKey("Current_Screen", screenName)
        }
        val message = "setAttribute: Current_Screen = `$screenName`"
        if ("LoggingManager".isBlank()) {
            Timber.i(message)
        } else {
            val logger = Timber.Forest
            logger.tag("LoggingManager")
            logger.i(message)
        }
        Smartlook.instance.trackNavigationEnter(screenName)
    }

    fun logError(message: String) {
        logEvent("Checkin_Error", Pair("Error", message))
    }
}
