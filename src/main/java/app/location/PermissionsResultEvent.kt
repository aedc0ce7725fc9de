package app.location

/**
 * Posted on the EventBus by the base screens for every onRequestPermissionsResult: each entry of
 * [grantResults] belongs to the permission at the same index of [permissions].
 */
class PermissionsResultEvent(val permissions: Array<out String>, val grantResults: IntArray)
