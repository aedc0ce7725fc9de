package activation

import app.base.BasePresenter

/** Runs [action] on the presenter's view once one is attached (BasePresenter.runWhenReady). */
internal fun BasePresenter.withView(action: (Nothing) -> Any?) = runWhenReady(action)
