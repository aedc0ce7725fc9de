/*
 * Holds the award details screen's shared state. selectedAward stays null until the fragment sets
 * it, mode starts at MAIN, and user is read from storage once, on first access.
 */
package app.reward.details

import app.base.BasePresenter
import app.storage.PepperPreferences
import com.dorvono.peppersdk.model.awards.Award
import kotlinx.coroutines.flow.MutableStateFlow

class AwardDetailsViewModel(
    val storageHelper: PepperPreferences,
) : BasePresenter() {

    val selectedAward = MutableStateFlow<Award?>(null)

    val mode = MutableStateFlow(BuildChannel.MAIN)

    val user by lazy { storageHelper.getUser() }

}
