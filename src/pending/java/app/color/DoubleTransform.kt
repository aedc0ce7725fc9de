package app.color

/**
 * A function from one double to another, such as a colour space's transfer function (linear to
 * encoded sRGB and back).
 */
fun interface DoubleTransform {
    fun apply(d: Double): Double
}
