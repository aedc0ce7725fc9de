package app.crop2

/** A crop the user backed out of (RESULT_CANCELED): nothing is uploaded and nothing is logged. */
object CropCancelled {
    override fun toString(): String = "Cancelled"
}
