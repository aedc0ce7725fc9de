package app.about

import app.pepper.about.AboutFragment
import app.ui.base.DebugFragment

/**
 * R8 lambda group of the about screen's dialog answers.
 *
 * kind 1: the hidden debug entry's confirmation (DebugConfirmationDialog, shown after repeated taps
 * on the version): a confirmed answer opens the debug screen on top of the about screen; a
 * cancelled one leaves everything as it is.
 */
class AboutCallback(@JvmField val fragment: AboutFragment, @JvmField val kind: Int) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        when (kind) {
            1 -> if (confirmed) {
                fragment.navigator.fragmentStack.show(DebugFragment(), true)
            }
        }
    }
}
