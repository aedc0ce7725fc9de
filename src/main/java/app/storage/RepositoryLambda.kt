package app.storage

import api.UsersApi
import com.dorvono.peppersdk.model.users.User
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * The steps of AppRepository's user chains; [kind] picks one. [R] is what the step gives back
 * to the chain, named at the call site.
 */
class RepositoryLambda<R>(private val repository: AppRepository, private val kind: Int) :
    Function<Any, R>, Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): R = when (kind) {
        // The user id -> that user, from the backend.
        1 -> repository.pepperSdk.getRestService(UsersApi::class.java).getUser(value as String) as R
        // A loaded user is stored as the signed-in user and passed on.
        8 -> (value as User).also { repository.storeUser(it) } as R
        // After the details update, the whole user is read back, so what is stored next holds
        // everything the backend derived from the change.
        19 -> repository.pepperSdk.getRestService(UsersApi::class.java)
            .getUser(repository.storageHelper.getUserId() ?: (value as User).id) as R
        else -> throw IllegalArgumentException("Unknown RepositoryLambda kind $kind")
    }

    override fun accept(value: Any) {
        when (kind) {
            // The user just fetched becomes the stored user.
            21 -> repository.storeUser(value as User)
            else -> throw IllegalArgumentException("Unknown RepositoryLambda kind $kind")
        }
    }
}
