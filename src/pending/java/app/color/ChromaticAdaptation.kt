/*
 * Converts packed colors between two RGB spaces with one 3x3 matrix fixed at construction. The
 * init block builds it from the spaces' primaries and, when their white points differ, routes both
 * through a shared reference white. of decodes each source channel to linear, applies the matrix
 * and re-encodes with the destination's functions.
 */
package app.color

import graphics.ColorComponents
import graphics.ColorConverter

/**
 * ColorTransform that converts the components of colors expressed
 * in the RGB model.
 *
 * @constructor Computes the transform matrix, chromatically adapting the
 * white point of the [source] color space to the white point of the
 * [destination] color space when they differ.
 */
class ChromaticAdaptation(
    val source: RgbSpace,
    val destination: RgbSpace,
) : ColorTransform(destination, source, destination, null) {

    /**
     * Column-major: entries 0, 3 and 6 form the first output row, as of reads them.
     */
    val matrix: FloatArray

    init {
        val dstWhitePoint = destination.whitePoint
        val srcWhitePoint = source.whitePoint
        var srcPrimariesMatrix = source.toXyzMatrix
        var dstPrimariesMatrix = destination.fromXyzMatrix
        // Matching white points need no adaptation: source to XYZ, then XYZ to destination,
        // combined into one matrix.
        matrix = if (ColorSpaceMath.isSameWhitePoint(srcWhitePoint, dstWhitePoint)) {
            ColorSpaceMath.multiply3x3(dstPrimariesMatrix, srcPrimariesMatrix)
        } else {
            val srcWhiteXyz: FloatArray = srcWhitePoint.toXyz()
            val dstWhiteXyz: FloatArray = dstWhitePoint.toXyz()
            val referenceWhitePoint = ColorSpaceMath.referenceWhitePoint
            val referenceWhiteXyz = ColorSpaceMath.referenceWhitePointXyz
            val adaptationMatrix = Illuminants.adaptation.matrix
            if (!ColorSpaceMath.isSameWhitePoint(srcWhitePoint, referenceWhitePoint)) {
                // copyOf gives a new array, so the shared referenceWhitePointXyz array itself is
                // never passed on.
                val srcLms: FloatArray = referenceWhiteXyz.copyOf(3)
                srcPrimariesMatrix = ColorSpaceMath.multiply3x3(
                    ColorSpaceMath.chromaticAdaptation(adaptationMatrix, srcWhiteXyz, srcLms),
                    srcPrimariesMatrix
                )
            }
            if (!ColorSpaceMath.isSameWhitePoint(dstWhitePoint, referenceWhitePoint)) {
                val dstLms: FloatArray = referenceWhiteXyz.copyOf(3)
                // The destination's adapted RGB-to-XYZ matrix is inverted to get its XYZ-to-RGB
                // side, replacing the unadapted fromXyzMatrix.
                dstPrimariesMatrix = ColorSpaceMath.inverse3x3(
                    ColorSpaceMath.multiply3x3(
                        ColorSpaceMath.chromaticAdaptation(adaptationMatrix, dstWhiteXyz, dstLms),
                        destination.toXyzMatrix
                    )
                )
            }
            ColorSpaceMath.multiply3x3(dstPrimariesMatrix, srcPrimariesMatrix)
        }
    }

    override fun of(col: Long): Long {
        val vx = ColorComponents.red(col)
        val vy = ColorComponents.green(col)
        val vz = ColorComponents.blue(col)
        val a = ColorComponents.alpha(col)

        val r = source.decode.apply(vx.toDouble()).toFloat()
        val g = source.decode.apply(vy.toDouble()).toFloat()
        val b = source.decode.apply(vz.toDouble()).toFloat()

        val x = matrix[0] * r + matrix[3] * g + matrix[6] * b
        val y = matrix[1] * r + matrix[4] * g + matrix[7] * b
        val z = matrix[2] * r + matrix[5] * g + matrix[8] * b

        val xx = destination.encode.apply(x.toDouble()).toFloat()
        val yy = destination.encode.apply(y.toDouble()).toFloat()
        val zz = destination.encode.apply(z.toDouble()).toFloat()

        // Alpha passes through unchanged; only the color channels go through the transfer
        // functions and the matrix.
        return ColorConverter.toColor(xx, yy, zz, a, destination)
    }

}
