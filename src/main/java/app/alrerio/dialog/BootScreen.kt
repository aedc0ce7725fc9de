package app.alrerio.dialog

/**
 * The stamp-card dialog's mode under the name the dialog's handlers use (HELP, EARN, BURN); it is
 * the same mode AwardsViewModel.mode carries, see [BuildChannel].
 */
typealias BootScreen = BuildChannel
