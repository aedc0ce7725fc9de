package refresh

import app.base.ShutdownProvider

/**
 * A screen that the host's pull-to-refresh drives: the host calls destroy(), which starts one
 * refresh and returns a Completable that completes when the refresh has ended in any way. It is
 * the host's ShutdownProvider under the names screens use.
 */
typealias RefreshableView = ShutdownProvider

/** What a screen hands the host to refresh it (usually the screen itself); see [RefreshableView]. */
typealias RefreshTarget = ShutdownProvider
