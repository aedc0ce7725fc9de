package app.signup

import kotlinx.coroutines.flow.StateFlow

/** The current value of a form field's state flow, under the name the sign-up listeners read it by. */
internal fun <T> StateFlow<T>.getValue(): T = value
