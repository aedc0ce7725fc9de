package app.fragment2

/**
 * The preferences presenter's result callbacks under the name the click listener builds them by:
 * UserResultHandler, whose kind picks what a finished user update does.
 */
typealias PresenterCallback = UserResultHandler
