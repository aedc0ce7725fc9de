package rendering

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

/**
 * Encodes a text as a barcode of the given format (QR code, PDF417, ...) with ZXing. The matrix is
 * at least [wantedWidth] x [wantedHeight] modules wide and tall (ZXing may make it larger so that
 * every module has the same size); a set bit is a dark module.
 */
class BarcodeEncoder {

    fun create(value: String, format: BarcodeFormat, wantedWidth: Int, wantedHeight: Int): BitMatrix =
        MultiFormatWriter().encode(value, format, wantedWidth, wantedHeight)
}
