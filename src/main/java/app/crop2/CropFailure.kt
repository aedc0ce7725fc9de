package app.crop2

/**
 * A crop that ended without an image: the crop screen answered with an unexpected result code,
 * or with RESULT_OK but no "resultUri" extra. [exception] says which, for the log.
 */
class CropFailure(val exception: Exception) {
    override fun equals(other: Any?): Boolean =
        this === other || (other is CropFailure && exception == other.exception)

    override fun hashCode(): Int = exception.hashCode()

    override fun toString(): String = "Failure(exception=$exception)"
}
