package app.compat

/**
 * Example: invoke(-1f, 3f) = ((-1 % 3) + 3) % 3 = 2.
 */
object FloatModuloFunction : Function2<Float, Float, Float> {
    // Remainder that stays non-negative for a positive divisor
    override fun invoke(dividend: Float, divisor: Float) = ((dividend % divisor) + divisor) % divisor
}
