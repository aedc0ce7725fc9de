package app.sessions

import app.flows.ActionHandler2

/** Hands [flow] a handler bound to this instance and suspends until that call returns. */
suspend fun SimpleType.startSessionJob() {
    flow.emit(ActionHandler2(14, this))
}
