package app.crop2

import android.net.Uri

/**
 * Metadata for the results of a crop operation, holding the uri
 * of the cropped image result.
 */
class CropResult(
  /**
   * The [Uri] pointing to the cropped image result.
   */
  val resultUri: Uri,
) {
  /**
   * Equality and hash depend only on resultUri, so two results with the same Uri count as the same
   * key.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CropResult) return false
    if (resultUri != other.resultUri) return false
    return true
  }

  override fun hashCode(): Int {
    return resultUri.hashCode()
  }

  override fun toString(): String {
    return "Result(resultUri=$resultUri)"
  }
}
