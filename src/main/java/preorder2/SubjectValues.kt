package preorder2

import io.reactivex.subjects.BehaviorSubject

/** The subject's current value, or [default] while it has none. */
fun <T> BehaviorSubject<out T>.valueOrDefault(default: T): T = value ?: default
