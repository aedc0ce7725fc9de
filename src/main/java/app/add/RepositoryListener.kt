package app.add

import app.storage.AppRepository
import events.ExternalLoyaltyAccountCreatedEvent
import io.reactivex.functions.Action

/**
 * Completion steps run with the repository; [kind] selects which. Kind 2 ends the external
 * loyalty flow: the refreshed user (now with the linked account) is stored, so the home screen is
 * told and switches to the awards.
 */
class RepositoryListener(
    @JvmField val repo: AppRepository,
    @JvmField val kind: Int
) : Action {

    override fun run() {
        when (kind) {
            2 -> repo.eventBus.post(ExternalLoyaltyAccountCreatedEvent())
        }
    }
}
