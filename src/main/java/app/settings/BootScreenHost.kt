package app.settings

/**
 * The start screen behind the update dialog: dismissing the dialog makes it refresh its config
 * (delegate is the boot activity). The app's use of [ServiceDelegate] as the dialog's holder.
 */
class BootScreenHost(@JvmField val delegate: Any?)
