package app.prefs

/**
 * The preferences-edit lambda group under the name the checkout imports: it is app.action's
 * ActionHandler, whose kind 17 stores the gift card numbers used so far
 * ("gift_card_autocomplete_history"), as GiftCardHistory.addToHistory does.
 */
typealias PrefsEditAction = app.action.ActionHandler
