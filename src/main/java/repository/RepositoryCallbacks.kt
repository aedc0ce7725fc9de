package repository

import app.storage.AppRepository
import com.dorvono.peppersdk.model.users.UserActivateResponse

/**
 * R8 function group of repository steps taken on a request's success. Kind 7 (the activation
 * step): the account is active, so its session (the answer's token and user) is saved, as a
 * sign-in saves it.
 */
class RepositoryCallbacks(
    @JvmField val repository: AppRepository,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            7 -> {
                val response = p1 as UserActivateResponse
                repository.saveSession(response.token, response.user)
            }
            else -> throw IllegalArgumentException("Unknown RepositoryCallbacks kind $kind")
        }
        return Unit
    }
}
