package enums

/**
 * How a COMTREX award is redeemed at the till ("awardRedemptionMethod" of an award): it picks the
 * barcode drawn for it, a QR code of a URL or a PDF417 2D barcode of a PIN. Other methods, or
 * none, draw no barcode.
 */
enum class AwardRedemptionMethod {
    URL_QR_CODE,
    PIN_2D_BARCODE
}
