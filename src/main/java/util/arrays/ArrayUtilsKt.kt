package util.arrays

/**
 * Shared zero-length array that callers can return instead of allocating a new one for each empty
 * result.
 */
val EMPTY_INTS: IntArray = IntArray(0)

val EMPTY_LONGS: LongArray = LongArray(0)

/**
 * The unchecked cast is harmless because the array has length zero, so no null element can ever be
 * read from it.
 */
val EMPTY_OBJECTS: Array<Any> = arrayOfNulls<Any?>(0) as Array<Any>

fun fail(message: String) {
    throw IllegalArgumentException(message)
}

/**
 * Binary search for [value] among the first [size] elements of the sorted [array].
 *
 * @return index of [value], or the inverted insertion point (`-(insertionPoint + 1)`)
 * if the value is not present.
 */
fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
    var lo = 0
    var hi = size - 1

    while (lo <= hi) {
        // Unsigned shift keeps the midpoint correct even if lo + hi overflows Int.
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]

        when {
            midVal < value -> lo = mid + 1
            midVal > value -> hi = mid - 1
            else -> return mid  // value found
        }
    }
    // Example: searching 5 in [1, 3, 7] ends with lo = 2 and returns -3. Callers recover the
    // insertion point as -(result + 1). A miss is always negative, so it never collides with a
    // found index.
    return -(lo + 1)  // value not found
}

/**
 * Binary search for [value] among the first [size] elements of the sorted [array].
 *
 * @return index of [value], or the inverted insertion point (`-(insertionPoint + 1)`)
 * if the value is not present.
 */
fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
    var lo = 0
    var hi = size - 1

    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]

        when {
            midVal < value -> lo = mid + 1
            midVal > value -> hi = mid - 1
            else -> return mid  // value found
        }
    }
    return -(lo + 1)  // value not found
}
