package rx

import core.TaskClient

/** Hands out a dependency when a [TaskClient] container asks for it. */
fun interface ReactiveCallback {
    fun provide(v: TaskClient): Any?
}
