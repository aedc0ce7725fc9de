/*
 * Returns a Moshi JSON adapter, built from the preferences' Moshi instance and chosen by
 * typeIndex, for the values that PepperPreferences persists. Indices 3, 4 and 5 all give the same
 * OrderV4 adapter.
 */
package app.storage

import com.dorvono.peppersdk.model.cards.Card
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.settings.TenantSettings
import com.dorvono.peppersdk.model.users.User
import com.elnono.base.data.model.PersistableMenuFilter
import kotlin.reflect.typeOf
import com.squareup.moshi.adapter

class ServiceLookup(val storageHelper: PepperPreferences, val typeIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        val prefs = storageHelper;
        when (typeIndex) {
            1 -> return prefs.moshi.adapter<Card?>(typeOf<Card?>())
            2 -> return prefs.moshi.adapter<CheckIn?>(typeOf<CheckIn?>())
            3 -> return prefs.moshi.adapter<OrderV4?>(typeOf<OrderV4?>())
            6 -> return prefs.moshi.adapter<TenantSettings?>(typeOf<TenantSettings?>())
            5 -> return prefs.moshi.adapter<OrderV4?>(typeOf<OrderV4?>())
            4 -> return prefs.moshi.adapter<OrderV4?>(typeOf<OrderV4?>())
            0 -> return prefs.moshi.adapter<User?>(typeOf<User?>())
            7 -> return prefs.moshi.adapter<List<PersistableMenuFilter>?>(typeOf<List<PersistableMenuFilter>?>())

        }
        // Any index outside 0 to 7 falls back to the same List<PersistableMenuFilter> adapter as
        // index 7.
        return prefs.moshi.adapter<List<PersistableMenuFilter>?>(typeOf<List<PersistableMenuFilter>?>())
    }
}
