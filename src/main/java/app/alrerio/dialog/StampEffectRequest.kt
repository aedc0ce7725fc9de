package app.alrerio.dialog

import api.LoyaltyApi
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.stamps.ApplyStampCardEffectRequest

/**
 * The request step of a captured physical stamp (StampDialogHandler 7): the encrypted impression
 * (the nonce with the stamp's coordinates) is sent with the effect of the dialog's [mode] on
 * [award]: EARN adds the stamp (one imprint is one stamp), BURN spends the ready reward. Gives the
 * award as the server has it now.
 */
class StampEffectRequest(
    @JvmField val mode: BuildChannel,
    @JvmField val presenter: AwardsViewModel,
    @JvmField val award: Award,
) : (Any?) -> Any? {

    override fun invoke(impression: Any?): Any? =
        presenter.sdkHelper.pepperSdk.getRestService(LoyaltyApi::class.java).applyStampCardEffect(
            ApplyStampCardEffectRequest(
                impression as String,
                ApplyStampCardEffectRequest.ApplyEffectBlock(mode.name, award.awardId, 1)
            )
        ).map { it.award }
}
