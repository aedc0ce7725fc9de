package app.json

/**
 * Small arithmetic helpers shared by generated equals/hashCode code and animations.
 */
object JsonUtils {

    /**
     * One step of a generated hashCode: adds [flag]'s hash (1231 for true, 1237 for false) to
     * [hash] and multiplies by [multiplier] for the next field.
     */
    @JvmStatic
    fun combineHash(hash: Int, multiplier: Int, flag: Boolean): Int =
        (hash + flag.hashCode()) * multiplier

    /**
     * Linear interpolation: [base] plus the way from [start] to [end] scaled by [fraction]
     * (0 gives [base], 1 gives base + end - start; callers pass base = start).
     */
    @JvmStatic
    fun lerp(end: Float, start: Float, fraction: Float, base: Float): Float =
        (end - start) * fraction + base
}
