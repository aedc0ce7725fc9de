/*
 * Handles several callback kinds through one invoke, chosen by the index given at construction,
 * and works on the presenter's subjects and stored preferences. Index 0 reports whether an award
 * is burnable, 1 reacts to a mode, 2 calls runWhenReady, 3 pushes a new award, 4 emits the close
 * signal and any other index marks a mode as stamped. The stamped flags written by that last
 * branch are the ones index 1 reads for hasError, so a mode stamped once later yields false there.
 * Each branch casts its input to the type it needs and throws on a mismatch.
 */
package app.alrerio.dialog

import com.dorvono.peppersdk.model.awards.Award

internal class AlreRioCallback(
    private val presenter: AwardsViewModel,
    private val index: Int
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (index) {
            0 -> {
                val award = o as Award
                AwardsViewModel.isBurnable(award)
            }

            1 -> {
                val b = o as BuildChannel

                // The burning-mode-showed flag is set only from BURN: until then EARN emits
                // isLoading true, and the first BURN emits false and sets the flag, after which
                // neither branch runs.
                if (b == BuildChannel.EARN &&
                    !presenter.storageHelper.preferences.getBoolean("physical_stamps_burning_mode_showed", false)
                ) {
                    presenter.isLoading.onNext(true)
                } else if (b == BuildChannel.BURN &&
                    !presenter.storageHelper.preferences.getBoolean("physical_stamps_burning_mode_showed", false)
                ) {
                    presenter.isLoading.onNext(false)
                    val storage = presenter.storageHelper
                    storage.editPreferences(storage.preferences, false) {
                        it.putBoolean("physical_stamps_burning_mode_showed", true)
                    }
                }

                // hasError is true while the current mode's stamped flag is unset; HELP emits
                // nothing.
                if (b == BuildChannel.EARN) {
                    presenter.hasError.onNext(!presenter.storageHelper.preferences.getBoolean("physical_stamps_earning_mode_stamped", false))
                } else if (b == BuildChannel.BURN) {
                    presenter.hasError.onNext(!presenter.storageHelper.preferences.getBoolean("physical_stamps_burning_mode_stamped", false))
                }
                Unit
            }

            2 -> {
                presenter.runWhenReady { }
                Unit
            }

            3 -> {
                val award = o as Award
                presenter.awardSubject.onNext(award)

                val mode = presenter.mode.value
                if (mode != null) {
                    val current = presenter.awardSubject.value
                    // Burning is not possible for this award any more
                    if (current != null && mode == BuildChannel.BURN && !AwardsViewModel.isBurnable(current)) {
                        presenter.mode.onNext(BuildChannel.EARN)
                    }
                }
                Unit
            }

            4 -> {
                presenter.closeSignal.onNext(true)
                Unit
            }

            else -> {
                val b = o as BuildChannel

                if (b == BuildChannel.BURN) {
                    val storage = presenter.storageHelper
                    storage.editPreferences(storage.preferences, false) {
                        it.putBoolean("physical_stamps_burning_mode_stamped", true)
                    }
                } else if (b == BuildChannel.EARN) {
                    val storage = presenter.storageHelper
                    storage.editPreferences(storage.preferences, false) {
                        it.putBoolean("physical_stamps_earning_mode_stamped", true)
                    }
                }
                Unit
            }
        }
    }
}
