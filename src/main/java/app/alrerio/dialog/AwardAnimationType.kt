package app.alrerio.dialog

/**
 * The stamp-card dialog's mode under the name the award animation (BootActionFunction
 * playAwardAnimation) reads it: the mode a stamp was captured in, where BURN adds the circular
 * reveal of the success layout. It is the same mode AwardsViewModel.mode carries, see
 * [BuildChannel].
 */
typealias AwardAnimationType = BuildChannel
