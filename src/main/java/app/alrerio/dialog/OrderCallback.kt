package app.alrerio.dialog

/**
 * The stamp-card dialog's mode under the name app.checkout2.OrderActionFunction's award form takes
 * it: StampDialogHandler passes the mode a stamp was captured in, and once the updated award comes
 * back it is handed on (with whether the stamp count changed) to the award animation. It is the
 * same mode AwardsViewModel.mode carries, see [BuildChannel].
 */
typealias OrderCallback = BuildChannel
