package app.alrerio.dialog

/**
 * The stamp-card dialog's mode (EARN, BURN, HELP) under the name PairCombiner uses when it pairs
 * an award with the mode (kind 19) or the current mode with the stamped one (kind 21); it is
 * the same mode AwardsViewModel.mode carries, see [BuildChannel].
 */
typealias Mode = BuildChannel
