package app.util

/**
 * A boolean that several listeners share and flip, e.g. so that of a dialog's cancel and dismiss
 * callbacks only the first one acts.
 */
class MutableFlag(@JvmField var value: Boolean)
