package app.flags

import barcode.AwardsScreenBarcodePosition
import kotlin.reflect.KClass

/**
 * The tenant features that FeatureFlags resolves from the configuration (or from a debug
 * override). [classKey] is the type of the flag's value, which the debug settings screen uses to
 * pick its editor: a switch for Boolean, a number field for Int, a picker for an enum.
 */
enum class FeatureFlag(val classKey: KClass<*>) {
    IS_OC1(Boolean::class),
    OFFLINE_CHECKIN(Boolean::class),
    USE_SECONDARY_CREDENTIALS(Boolean::class),
    STAMP_CARDS_ENABLED(Boolean::class),
    USE_JUDO_CARD_CHECK(Boolean::class),
    PREORDER(Boolean::class),
    TIPPING(Boolean::class),
    SQUARE_LOYALTY_MANUAL_ENTRY(Boolean::class),
    PRODUCTION_PAYMENTS(Boolean::class),
    FAVOURITES(Int::class),
    ORDER_COMPLETED_RECEIPT(Boolean::class),
    RECEIPT_USER_BILLED(Boolean::class),
    OTT_ENABLED(Boolean::class),
    OTT_NFC_ENABLED(Boolean::class),
    OTT_LOCATION_VALIDATION(Boolean::class),
    PAT_ENABLED(Boolean::class),
    PAT_NFC_ENABLED(Boolean::class),
    PAT_LOCATION_VALIDATION(Boolean::class),
    GOOGLE_PAY_ENABLED(Boolean::class),
    MULTI_LOCATIONS(Boolean::class),
    MPO_ENABLED(Boolean::class),
    TIMESLOTS_ENABLED(Boolean::class),
    DEVICE_UNIQUENESS_ENABLED(Boolean::class),
    G_WALLET_ENABLED(Boolean::class),
    AWARD_SCREEN_BARCODE_POS(AwardsScreenBarcodePosition::class);

    companion object {
        /** Every flag, in declaration order (the order the debug settings screen lists them). */
        @JvmStatic
        val all: List<FeatureFlag> get() = entries

        // Other names some callers use for the same flags.
        @JvmField val IS_OC = IS_OC1
        @JvmField val OFFLINE_CHECKIN_ENABLED = OFFLINE_CHECKIN
        @JvmField val SECONDARY_CREDENTIALS_ENABLED = USE_SECONDARY_CREDENTIALS
        @JvmField val PHYSICAL_STAMPS_ENABLED = STAMP_CARDS_ENABLED
        @JvmField val PREORDER_ENABLED = PREORDER
        @JvmField val TIPPING_ENABLED = TIPPING
        @JvmField val IS_SQUARE_LOYALTY = SQUARE_LOYALTY_MANUAL_ENTRY
        @JvmField val IS_PRODUCTION_PAYMENTS = PRODUCTION_PAYMENTS
        @JvmField val MAX_FAVOURITES_COUNT = FAVOURITES
        @JvmField val RECEIPT_ORDER_COMPLETED_ENABLED = ORDER_COMPLETED_RECEIPT
        @JvmField val RECEIPT_USER_BILLED_ENABLED = RECEIPT_USER_BILLED
        @JvmField val OTT_LOCATION_VALIDATION_ENABLED = OTT_LOCATION_VALIDATION
        @JvmField val PAT_LOCATION_VALIDATION_ENABLED = PAT_LOCATION_VALIDATION
        @JvmField val GPAY_ENABLED = GOOGLE_PAY_ENABLED
        @JvmField val LOCATIONS_MULTI_ENABLED = MULTI_LOCATIONS
        @JvmField val DEVICE_UNIQUENESS = DEVICE_UNIQUENESS_ENABLED
        @JvmField val GWALLET = G_WALLET_ENABLED
    }
}
