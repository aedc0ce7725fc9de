package app.payment

/**
 * The formats the loyalty barcode is drawn in. [code] is how the tenant's app settings name the
 * format (TenantAppSettings.barcodeFormat, JSON "userBarcodeFormat"): the ZXing format name.
 */
enum class BarcodeType(val code: String) {
    QR("QR_CODE"),
    PDF_417("PDF_417"),
}
