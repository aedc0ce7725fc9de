package app.factory

// The barcode formats (ZXing) under the name the barcode renderer imports.
typealias PageConfig = com.google.zxing.BarcodeFormat
