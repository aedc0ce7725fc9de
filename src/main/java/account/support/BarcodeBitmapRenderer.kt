/*
 * Turns a loyalty identifier into a black-on-white QR or PDF417 bitmap, with the encoded text
 * printed underneath when a label is wanted. The identifier is the signed-in user's, or a COMTREX
 * award's id. createBarcode first picks a symbology, from the loyalty provider and award or else
 * from the configured barcode format. It then picks the content for that provider, encodes it with
 * ZXing at a width tied to the screen, and paints the matrix one pixel at a time onto an RGB_565
 * bitmap. It returns null when no symbology or no content results, which includes anyone not
 * logged in.
 */
package account.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.factory.PageConfig
import app.payment.BarcodeType
import app.response.dpToPx
import app.storage.PepperPreferences
import enums.AwardRedemptionMethod
import providers.LoyaltyProvider
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.awards.Award
import javax.inject.Inject
import com.google.zxing.MultiFormatWriter as EncoderFactory

class BarcodeBitmapRenderer @Inject constructor(
    private val context: Context,
    private val resources: ResourceManager,
    private val storage: PepperPreferences,
    private val config: ConfigDataManager,
) {
    /**
     * Screen width in pixels, read on first use and then cached, so a later rotation does not
     * change it.
     */
    private val qrSize by lazy {
        context.resources.displayMetrics.widthPixels
    }
    private val linePaint = Paint().apply {
        color = Color.BLACK
        // Each dark matrix pixel is drawn as a point of this width, so on screens denser than one
        // pixel per dp the points are wider than one bitmap pixel.
        strokeWidth = 1f.dpToPx(resources)
    }
    /**
     * When the label is shown, this size is added to the bitmap height together with the font's
     * bottom extent and the margin.
     */
    private val fontSize = resources.getDimension(R.dimen.text_large)
    private val margin = resources.getDimension(R.dimen.space_small)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        typeface = Typeface.MONOSPACE
        textSize = fontSize
    }

    fun createBarcode(award: Award? = null): Bitmap? {
        // A COMTREX award chooses its symbology from its redemption method; any other method gives
        // null and no bitmap.
        val barcodeType = if (config.activeSettings?.loyaltyProvider == LoyaltyProvider.COMTREX && award != null) {
            when (award.awardRedemptionMethod) {
                AwardRedemptionMethod.URL_QR_CODE -> BarcodeType.QR
                AwardRedemptionMethod.PIN_2D_BARCODE -> BarcodeType.PDF_417
                else -> null
            }
        } else {
            // Otherwise the configured format code is matched against each BarcodeType code, and
            // no setting or no match falls back to PDF_417.
            config.activeSettings?.app?.barcodeFormat?.let { requestedFormat ->
                BarcodeType.entries.find { requestedFormat == it.code }
            } ?: BarcodeType.PDF_417
        }
        if (barcodeType != null) {
            // Width is capped at 1080px minus 32dp of padding
            val size = minOf(qrSize, (1080 - 32f.dpToPx(resources)).toInt())
            // The requested height is half the width for QR and a third for PDF417, so a 900px
            // width asks for 450 or 300.
            val heightStandard = when (barcodeType) {
                BarcodeType.QR -> size / 2
                BarcodeType.PDF_417 -> size / 3
            }
            // POWA prefers the mobile number with leading '+' and spaces trimmed, so "+ 123"
            // becomes "123", and falls back to the login identifier.
            val barcodeContent = if (storage.isLoggedIn()) {
                config.activeSettings?.loyaltyProvider?.let {
                    when (it) {
                        LoyaltyProvider.POWA -> storage.user?.let { user ->
                            if (!user.mobileNumber.isNullOrBlank()) {
                                user.mobileNumber?.trimStart('+', ' ')
                            } else if (!user.loginIdentifier.isNullOrBlank()) {
                                user.loginIdentifier
                            } else {
                                null
                            }
                        }
                        LoyaltyProvider.EMARKETING -> storage.userId
                        // The award id is encoded when an award was passed, otherwise the user's
                        // external loyalty id.
                        LoyaltyProvider.COMTREX -> if (award != null) award.awardId else storage.user?.externalLoyaltyId
                        LoyaltyProvider.TIUMI, LoyaltyProvider.POSTCODE -> {
                            if (!storage.userId.isNullOrBlank()) {
                                // prefixIt gets the prefix from settings, or a fixed default when
                                // none is set, plus the user id.
                                prefixIt(config.activeSettings?.app?.userBarcodePrefix ?: "p377", storage.userId)
                            } else {
                                null
                            }
                        }
                        // Square loyalty has no barcode of its own.
                        LoyaltyProvider.SQUARE -> null
                    }
                }
            } else {
                null
            }?.nullIfBlank
            if (barcodeContent != null) {
                val encoder = EncoderFactory()
                val style = when (barcodeType) {
                    BarcodeType.QR -> PageConfig.QR_CODE
                    BarcodeType.PDF_417 -> PageConfig.PDF_417
                }
                // ZXing can return a matrix larger than requested, so the bitmap below is sized
                // from the matrix rather than from size.
                val barcode = encoder.encode(barcodeContent, style, size, heightStandard)
                return barcode.width.let { width ->
                    val height = barcode.height
                    // The label's baseline sits at height + fontSize, and the extra font bottom
                    // and margin leave room for descenders below it.
                    val bitmap = if (shouldShowLabel()) {
                        Bitmap.createBitmap(width, (height + fontSize + textPaint.fontMetrics.bottom + margin).toInt(), Bitmap.Config.RGB_565)
                    } else {
                        Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                    }
                    val canvas = Canvas(bitmap)
                    // RGB_565 has no alpha, so the whole bitmap is filled white before the dark
                    // pixels go on.
                    canvas.drawColor(Color.WHITE)
                    for (y in 0 until height) {
                        for (x in 0 until width) {
                            // A set bit in the matrix is a dark module.
                            if (barcode[x, y]) {
                                canvas.drawPoint(x.toFloat(), y.toFloat(), linePaint)
                            }
                        }
                    }
                    // Draw the encoded value centred below the barcode
                    if (shouldShowLabel()) {
                        canvas.also { cv ->
                            textPaint.measureText(barcodeContent).let { textWidth ->
                                val x = (cv.width - textWidth) / 2f
                                cv.drawText(barcodeContent, x, height + fontSize, textPaint)
                            }
                        }
                    }
                    bitmap
                }
            }
        }
        return null
    }

    /**
     * The label is printed only for a logged-in user, and never under POWA.
     */
    private fun shouldShowLabel() =
        storage.isLoggedIn() && config.activeSettings?.loyaltyProvider != LoyaltyProvider.POWA
}
