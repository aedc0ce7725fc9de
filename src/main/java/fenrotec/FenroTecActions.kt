package fenrotec

/**
 * The split-by-shares screen's names for its two lambda groups. Their kinds line up one to one:
 * [FenroTecViewAction] kind n renders what the fragment subscribes it to (1 shares, 2 guests,
 * 3 the amount, 4 to 7 the four count buttons, 8 the total, 9 the custom-amount mode, 10 the
 * submit button), and [FenroTecClickAction] kind n handles the control wired to it (0 clears a
 * typed amount, 1 submits, 2 to 5 change guests and shares).
 */
typealias FenroTecViewAction = FenroTecUiUpdater

typealias FenroTecClickAction = FenroTecClickListener
