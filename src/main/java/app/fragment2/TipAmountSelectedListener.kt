package app.fragment2

/**
 * The default-tip dialog's selection callback (app.checkin.ResultMapper kind 12): PreferencesUiBinder
 * kind 2, which hands a picked tip that differs from the user's current one to the presenter.
 */
typealias TipAmountSelectedListener = PreferencesUiBinder
