package app.alrerio.dialog

/**
 * What the physical stamp-card dialog is showing: collecting stamps (EARN, the mode it opens in),
 * spending a ready reward (BURN, offered only while the award is burnable) or the help panel.
 * AwardsViewModel.mode carries it and AlreRioAwardDialog.switchMode lays the dialog out for it.
 */
enum class BuildChannel {
    EARN,
    BURN,
    HELP,
}
