package ui.brush

import kotlin.jvm.internal.Lambda

// Kind 0 yields the style's alpha, any other kind the style itself.
class BrushStyleLambda(
    val style: BrushStyleProvider,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Takes no arguments, matching the arity 0 passed to Lambda.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> style.getAlpha()
            else -> style
        }
    }
}
