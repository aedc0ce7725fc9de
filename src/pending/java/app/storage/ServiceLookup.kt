package app.storage

import com.dorvono.peppersdk.model.cards.Card
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.settings.TenantSettings
import com.dorvono.peppersdk.model.users.User
import com.elnono.base.data.model.PersistableMenuFilter
import kotlin.reflect.typeOf
import app.json2.C_2

class ServiceLookup(val storageHelper: PepperPreferences, val typeIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        val prefs = storageHelper;
        // Indexes 3, 4 and 5 all resolve the OrderV4 serializer.
        when (typeIndex) {
            1 -> return C_2.a(prefs.serializersModule, typeOf<Card?>())
            2 -> return C_2.a(prefs.serializersModule, typeOf<CheckIn?>())
            3 -> return C_2.a(prefs.serializersModule, typeOf<OrderV4?>())
            6 -> return C_2.a(prefs.serializersModule, typeOf<TenantSettings?>())
            5 -> return C_2.a(prefs.serializersModule, typeOf<OrderV4?>())
            4 -> return C_2.a(prefs.serializersModule, typeOf<OrderV4?>())
            0 -> return C_2.a(prefs.serializersModule, typeOf<User?>())
            7 -> return C_2.a(prefs.serializersModule, typeOf<List<PersistableMenuFilter>?>())

        }
        // Any index outside 0–7 falls back to the same List<PersistableMenuFilter> serializer as
        // index 7.
        return C_2.a(prefs.serializersModule, typeOf<List<PersistableMenuFilter>?>())
    }
}
