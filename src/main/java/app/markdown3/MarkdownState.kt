package app.markdown3

import app.base.BasePresenter

/**
 * Presenter of MarkdownFragment. The fragment renders its page itself (from the "content"
 * argument, or loaded by its AssetPage type), so this keeps only what every presenter holds: the
 * attached view, the deferred actions and the subscriptions BasePresenter clears on destroy.
 */
class MarkdownState : BasePresenter()
