package app.common

import app.pepper.about.ResendPresenter
import io.reactivex.functions.Action

/**
 * R8 lambda group of actions run when a timer ends.
 *
 * kind 18: the about screen's hidden debug entry (ActionClickListener): taps on the version count
 * only while they follow each other within the presenter's one-second delayTimer; when it ends
 * without another tap, the count of [target] (the ResendPresenter) starts again from 0.
 */
class ResultMapper(@JvmField val kind: Int, @JvmField val target: Any?) : Action {

    override fun run() {
        when (kind) {
            18 -> (target as ResendPresenter).attemptCount.set(0)
        }
    }
}
