package app.users

import app.storage.AppRepository
import com.dorvono.peppersdk.model.users.Tip
import com.dorvono.peppersdk.model.users.User
import io.reactivex.functions.Consumer

/**
 * The steps of AppRepository's user-update chains that keep a value of the call; [kind] picks one.
 */
class TipUpdateAction(
    @JvmField val target: AppRepository,
    @JvmField val kind: Int,
    @JvmField val value: Any?
) : Consumer<Any> {

    override fun accept(result: Any) {
        when (kind) {
            // The user the default-tip update returned is stored holding the tip just chosen, so
            // the preferences screen shows it at once.
            20 -> target.storeUser((result as User).copy(defaultTip = value as Tip))
            else -> throw IllegalArgumentException("Unknown TipUpdateAction kind $kind")
        }
    }
}
