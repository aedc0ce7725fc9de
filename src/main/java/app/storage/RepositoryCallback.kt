package app.storage

import com.dorvono.peppersdk.model.users.UserLoginResponse
import io.reactivex.functions.Action

/**
 * The repository's steps run after a sign-in or a check-out call; [kind] picks one.
 */
class RepositoryCallback(
    @JvmField val owner: AppRepository,
    @JvmField val kind: Int
) : (Any?) -> Any?, Action {

    /** The steps that take the call's result. */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // A verified sign-in: its token and user become the stored session.
        2 -> { p1 as UserLoginResponse; owner.saveSession(p1.token, p1.user); Unit }
        else -> throw IllegalArgumentException("Unknown RepositoryCallback kind $kind")
    }

    /** The steps run on completion. */
    override fun run() {
        when (kind) {
            // The user checked out, so no check-in is stored any longer (a CheckInEvent(null)
            // tells the screens).
            1 -> owner.updateCheckIn(null)
            else -> throw IllegalArgumentException("Unknown RepositoryCallback kind $kind")
        }
    }
}
