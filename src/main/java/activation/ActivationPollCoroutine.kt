/*
 * Polls through SwitchFlow over DelayLoop(1_000L) and signUpManager.lastRequest; collectLatest
 * cancels any unfinished PollActivationAction when a newer value arrives.
 */
package activation

import app.coroutines.SwitchFlow
import app.disposal.DelayLoop
import flows.LambdaFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActivationPresenter.pollActivation() {
    SwitchFlow(LambdaFlow(DelayLoop(1_000L)), { signUpManager.lastRequest }, 10).collectLatest(PollActivationAction(this))
}
