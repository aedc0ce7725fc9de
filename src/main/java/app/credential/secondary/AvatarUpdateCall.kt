package app.credential.secondary

import api.UsersApi
import app.tasks2.PepperApiClient
import com.dorvono.peppersdk.model.users.AddAvatarRequest
import com.dorvono.peppersdk.model.users.User
import io.reactivex.Single

/**
 * Sets the uploaded image as the user's avatar (the app's role of the R8-merged
 * LambdaDispatcher's kind 3): the avatar step hands in the uploaded image's reference, and the
 * call updates the avatar of [userId] through [client].
 */
class AvatarUpdateCall(
    @JvmField val client: PepperApiClient,
    @JvmField val userId: String,
) : (Any?) -> Any? {

    override fun invoke(avatar: Any?): Single<User> =
        client.create(UsersApi::class.java).updateAvatar(userId, AddAvatarRequest(avatar as String))
}
