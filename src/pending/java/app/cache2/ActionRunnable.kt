package app.cache2

/**
 * Both kinds call the action directly on whichever thread runs this.
 */
class ActionRunnable(
	val action: Function0<Unit>,
	val kind: Int
) : Runnable {
	// 0: background worker, otherwise main thread
	override fun run(): Unit = when (kind) {
		0 -> action()
		else -> action()
	}
}
