package app.image.request

import coil3.Image
import coil3.target.Target

/**
 * Hands each stage of an image load to a target and then to the caller's callback for that stage,
 * so a view still shows the placeholder, result or error while the caller hears about it.
 */
class CallbackTarget(
    private val target: Target,
    private val onStart: ((Image?) -> Unit)?,
    private val onError: ((Image?) -> Unit)?,
    private val onSuccess: ((Image) -> Unit)?,
) : Target {
    override fun onStart(placeholder: Image?) {
        target.onStart(placeholder)
        onStart?.invoke(placeholder)
    }

    override fun onError(error: Image?) {
        target.onError(error)
        onError?.invoke(error)
    }

    override fun onSuccess(result: Image) {
        target.onSuccess(result)
        onSuccess?.invoke(result)
    }
}
