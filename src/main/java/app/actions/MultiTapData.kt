package app.actions

/**
 * The callbacks OrderCoordinator and its actions (HomeAction, CheckInAction, BookingAction) hand
 * to Rx, chosen by kind: errors shown as dialogs, the start-order sheets for a picked location (OTT
 * 1, pay at table 5), opening a tab or a bill, the first location of a search, the marketing
 * opt-in result, the SecretDJ permission result and more. The branches are written once, in
 * ActionHandler(presenter, kind), which the first commit names for the same R8 lambda group.
 */
typealias MultiTapData = ActionHandler
