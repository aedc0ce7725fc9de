/*
 * Implements a one-argument function whose invoke dispatches on mode to one of many bodies, each
 * using the captured value. The bodies pair it with tenant settings, set it as a TextView's text,
 * stage it under a preference key, log it with analytics events, or search menu data for it. Each
 * branch casts input to the type it expects, so a wrong input type throws ClassCastException.
 * Side-effect branches return Unit, and the others return an Optional, a Category, a row list or a
 * Boolean.
 */
package app.flows

import app.analytics.AnalyticsTracker
import android.content.SharedPreferences
import app.basket2.Category
import app.basket2.HierarchicalMenuPart
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.menu.MenuV4Category
import com.dorvono.peppersdk.model.settings.TenantSettings
import com.dorvono.peppersdk.model.users.UserLoginResponse
import app.disposal.Optional2 as Optional
import io.reactivex.disposables.Disposable
import app.menu.MenuCategory
import app.menu.MenuCategoryGroup
import app.response.AppUtils
import menu.search.MenuSection

/**
 * Several lambda bodies sharing one captured [value]; [mode] selects which one runs.
 */
class ActionHandler3(@JvmField val value: String?, @JvmField val mode: Int) : (Any?) -> Any? {
    /**
     * Any mode outside 0 to 18 falls to the last branch, which compares a MenuV4Category id with
     * value and returns a Boolean.
     */
    override operator fun invoke(input: Any?): Any? = when (mode) {
        0 -> Optional(Pair(value, input as TenantSettings))
        1 -> value.let { v ->
            (input as android.widget.TextView).text = v
            Unit
        }
        // Modes 2 to 8 only stage a putString on the editor and never call apply or commit, so the
        // caller must do that for the value to persist.
        2 -> Unit.also { (input as SharedPreferences.Editor).putString("pepper_ref_code", value) }
        3 -> Unit.also { (input as SharedPreferences.Editor).putString("gcmToken", value) }
        4 -> Unit.also { (input as SharedPreferences.Editor).putString("stored_user_email", value) }
        5 -> Unit.also { (input as SharedPreferences.Editor).putString("pepper_static_instance_id", value) }
        6 -> Unit.also { (input as SharedPreferences.Editor).putString("stored_user_phone", value) }
        7 -> Unit.also { (input as SharedPreferences.Editor).putString("pepper_token", value) }
        8 -> Unit.also { (input as SharedPreferences.Editor).putString("pepper_userid", value) }
        // The cast only checks the input's type; only value is logged, as location_id.
        9 -> { (input as CheckIn); AnalyticsTracker.logEvent("Checkin_Success", Pair("location_id", value)); Unit }
        // A null value is logged as an empty string through orEmpty.
        10 -> { (input as UserLoginResponse); AnalyticsTracker.logLogin(value.orEmpty()); Unit }
        // After the cast, input is smart-cast to Throwable, so Error may be null when the
        // throwable has no message.
        11 -> { (input as Throwable); AnalyticsTracker.logEvent("User_Log_In_Error",
            Pair("method", value), Pair("Error", input.message)); Unit }
        // Modes 12 and 13 log the same event, and 14 and 15 repeat 10 and 11.
        12 -> { (input as Disposable); AnalyticsTracker.logEvent("User_Log_In_Started", Pair("method", value)); Unit }
        13 -> { (input as Disposable); AnalyticsTracker.logEvent("User_Log_In_Started", Pair("method", value)); Unit }
        14 -> { (input as UserLoginResponse); AnalyticsTracker.logLogin(value.orEmpty()); Unit }
        15 -> { (input as Throwable); AnalyticsTracker.logEvent("User_Log_In_Error",
            Pair("method", value), Pair("Error", input.message)); Unit }
        // Groups are scanned in order, and the first part whose category id equals value yields a
        // Category. A blank group id becomes null, and the result is null when nothing matches.
        16 -> (input as List<HierarchicalMenuPart>).firstNotNullOfOrNull { part ->
            part.menuParts.firstOrNull { it.category.id == value }?.let { menuPart ->
                Category(AppUtils.nullIfBlank(part.categoryGroup.id), menuPart.category.id)
            }
        }
        // The first category with a matching id is wrapped, or null is wrapped when none matches.
        17 -> (input as List<MenuCategory>)
            .firstOrNull { it.id == value }
            .let { Optional(it) }
        // Keeps the entries whose category, product or tag title matches the value,
        // then flattens the remaining sections into list rows.
        18 -> (input as List<MenuSection>).let { sections ->
            val matching = sections
                .mapNotNull { sec ->
                    sec.entries.mapNotNull { (cat, items) ->
                        when {
                            // Matching is case-insensitive. A matching category keeps all its
                            // items; otherwise groupName, or title when groupName is null, and tag
                            // titles decide each item.
                            cat.callback.title.equals(value, true) -> cat to items
                            else -> items
                                .filter { item ->
                                    (item.product.groupName ?: item.product.title).equals(value, true) ||
                                        (item.product.tags?.any { tagWrapper ->
                                            tagWrapper.tags.any { it.title.equals(value, true) }
                                        } == true)
                                }
                                .takeIf { it.isNotEmpty() }
                                ?.let { cat to it }
                        }
                    }.takeIf { it.isNotEmpty() }
                        ?.let { MenuSection(sec.categoryGroup, it) }
                }
            // Capacity is items plus one category row per entry, plus one possible header per
            // section. For entries of 3 and 1 items this gives (4+2)+1 = 7.
            val result = ArrayList<Any>(
                matching.sumOf { sec ->
                    sec.entries.sumOf { (_, items) -> items.size + 1 } + 1 },
            )
            // A header is added only for a non-blank group title, so the list may end smaller than
            // its capacity.
            matching.forEach { section ->
                section.categoryGroup
                    ?.takeIf { !it.title.isNullOrBlank() }
                    ?.let { result.add(MenuCategoryGroup(it)) }
                // Each category row comes directly before its items.
                section.entries.forEach { (cat, items) -> result.add(cat); result.addAll(items) }
            }
            result
        }
        else -> (input as MenuV4Category).id == value
    }
}
