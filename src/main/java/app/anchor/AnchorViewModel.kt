package app.anchor

/**
 * The home (anchor) screen's presenter under the name its scroll listener (MultiCallback) reads the
 * app preferences from.
 */
typealias AnchorViewModel = AnchorPresenter
