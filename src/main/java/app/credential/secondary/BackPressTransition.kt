package app.credential.secondary

import androidx.transition.Transition
import androidx.transition.TransitionInflater
import app.R
import ui.backpress.BackPressCallback

/**
 * Inflates the fade the predictive back gesture plays over the screen (R.transition.back_press_fade),
 * once, through the callback's lazy state. The app's use of [SwitchedTask]'s kind 27.
 */
class BackPressTransition(@JvmField val callback: BackPressCallback) : () -> Transition {
    override fun invoke(): Transition =
        TransitionInflater.from(callback.container!!.context).inflateTransition(R.transition.back_press_fade)!!
}
