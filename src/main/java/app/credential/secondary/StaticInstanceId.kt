package app.credential.secondary

import app.checkin.StoredStateProvider
import app.flows.ActionHandler3
import io.reactivex.Single
import java.util.UUID
import java.util.concurrent.Callable

/**
 * The app install's static instance id, sent as x-pepper-static-id with logins, password resets
 * and Google sign-in: the id stored under "pepper_static_instance_id", or, when none is stored
 * yet, a new random UUID, which is stored and returned. The app's use of [SwitchedTask]'s kind 21.
 */
class StaticInstanceId(@JvmField val provider: StoredStateProvider) : Callable<String> {

    override fun call(): String {
        val sharedPreferences = provider.storageHelper.preferences
        return sharedPreferences.getString("pepper_static_instance_id", null) ?: run {
            val instanceId = UUID.randomUUID().toString()
            val storageHelper = provider.storageHelper
            storageHelper.edit(storageHelper.preferences, false, ActionHandler3(instanceId, 5))
            instanceId
        }
    }
}

/** The static instance id (see [StaticInstanceId]), read when the Single is subscribed. */
fun StoredStateProvider.getInstanceId(): Single<String> = Single.fromCallable(StaticInstanceId(this))
