/*
 * Lazily builds a transform by letting a caller-supplied mapper fill a Matrix, then caches its
 * values and its inverse. Two Matrix objects are swapped on each recompute, and values are copied
 * only when the new matrix differs from the last one. invalidate() marks both caches dirty, and
 * the next getter call recomputes them.
 */
package app.tasks

import android.graphics.Matrix
import app.graphics.ColorConverter

class TransformCache<T>(val mapper: (T, Matrix) -> Unit) : Any() {
    var matrix: Matrix? = null
    var previousMatrix: Matrix? = null
    var matrixValues: FloatArray? = null
    var inverseValues: FloatArray? = null
    var matrixDirty = true
    var inverseDirty = true
    var inverseValid = true

    /**
     * Returns null when the matrix is not invertible. The inverse is recomputed only after
     * invalidate(), and it refreshes the matrix values first.
     */
    fun getInverseValues(target: T): FloatArray? {
        var inverse = inverseValues
        if (inverse == null) {
            inverse = ColorConverter.create().also {
                inverseValues = it
            }
        }
        if (inverseDirty) {
            inverseValid = MatrixMath.invert(getMatrixValues(target), inverse)
            inverseDirty = false
        }
        if (inverseValid) {
            return inverse
        }
        return null;
    }

    fun getMatrixValues(target: T): FloatArray {
        // The values array is created once and reused on every call.
        val matrixValues : FloatArray = matrixValues ?: ColorConverter.create().also {
            this.matrixValues = it
        }

        // With no invalidate() since the last computation, the cached values are returned and the
        // mapper is not called.
        if (!matrixDirty) return matrixValues
        val matrix = matrix ?: Matrix().also {
            this.matrix = it
        }

        mapper.invoke(target, matrix)
        val previous = previousMatrix
        // Swap the two matrices so the next call reuses the older instance.
        if (previous == null || !matrix.equals(previous)) {
            // When the newly mapped matrix equals the previous one, no copy or swap happens and
            // the existing values stay valid.
            ColorConverter.setFrom(matrixValues, matrix)
            this.matrix = previous
            this.previousMatrix = matrix
        }

        matrixDirty = false
        return matrixValues
    }

    /**
     * Does not clear inverseValid, because the next inverse computation overwrites it.
     */
    fun invalidate() {
        matrixDirty = true
        inverseDirty = true
    }

}
