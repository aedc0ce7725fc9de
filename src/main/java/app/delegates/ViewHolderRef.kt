package app.delegates

/**
 * Holds the view holder whose parent an animation redraws on each frame. The app's use of
 * [ObjectDelegate] as that holder.
 */
class ViewHolderRef(@JvmField val value: Any?)
