/*
 * Keeps in-memory override values for feature flags and resolves each flag either from those
 * overrides or from a ConfigDataManager. setOverride writes or clears entries, the read helpers
 * and their aliases query them, and resolveFlag checks the map before falling back to a
 * configuration property. Because the map lives in a singleton object, an override lasts for the
 * life of the process and is seen by every caller.
 */
package app.flags

import app.analytics.ConfigDataManager

object FeatureFlags {
    /**
     * Values are untyped, so each reader decides the expected type. setOverride never stores null,
     * so presence of a key means a non-null value.
     */
    private val overrides = mutableMapOf<FeatureFlag, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getOverride(field: FeatureFlag, default: T): T {
        // A missing key yields null from the map, so the default is returned; for example,
        // getOverride(PAT_ENABLED, false) with nothing set gives false.
        return (overrides[field] as? T) ?: default
    }

    /**
     * Stores the value the debug settings chose for a flag; it then wins over the tenant
     * configuration. Null removes the override, so the flag reads from the configuration again.
     */
    fun setOverride(field: FeatureFlag, value: Any?) {
        if (value == null) overrides.remove(field) else overrides[field] = value
    }

    /**
     * Because nulls are removed rather than stored, this matches a non-null lookup in the map.
     */
    fun hasOverride(field: FeatureFlag): Boolean {
        return overrides.containsKey(field)
    }

    // Other names callers use for hasOverride and getOverride.
    fun isSet(field: FeatureFlag): Boolean = hasOverride(field)

    fun isOverridden(field: FeatureFlag): Boolean = hasOverride(field)

    fun <T> getValue(field: FeatureFlag, default: T): T = getOverride(field, default)

    // An override set for the flag wins over the tenant configuration.
    fun resolveFlag(field: FeatureFlag, config: ConfigDataManager): Any? {
        // An override always wins here; for example, setOverride(PAT_ENABLED, true) makes this
        // return true whatever the configuration says.
        overrides[field]?.let { return it }

        // Results have mixed types: most are Booleans, FAVOURITES returns maxFavouritesCount as it
        // stands, and AWARD_SCREEN_BARCODE_POS may be null, so callers must cast.
        return when (field) {
            FeatureFlag.IS_OC1 -> if (hasOverride(FeatureFlag.IS_OC1)) {
                getOverride(FeatureFlag.IS_OC1, false)
            } else {
                // A null activeSettings gives false, as in the other safe-call branches that end
                // in false.
                config.activeSettings?.orderingVersionOneEnabled ?: false
            }
            FeatureFlag.OFFLINE_CHECKIN -> config.isOfflineCheckinEnabled
            FeatureFlag.USE_SECONDARY_CREDENTIALS -> config.isSecondaryCredentialsEnabled
            FeatureFlag.STAMP_CARDS_ENABLED -> config.isPhysicalStampsEnabled
            FeatureFlag.USE_JUDO_CARD_CHECK -> if (hasOverride(FeatureFlag.USE_JUDO_CARD_CHECK)) {
                getOverride(FeatureFlag.USE_JUDO_CARD_CHECK, false)
            } else {
                config.activeSettings?.judopay?.useCardCheckTokenisation ?: false
            }
            FeatureFlag.PREORDER -> config.isPreorderEnabled
            // Passes null to isTippingEnabled, so the result does not depend on any particular
            // argument value.
            FeatureFlag.TIPPING -> config.isTippingEnabled(null)
            FeatureFlag.SQUARE_LOYALTY_MANUAL_ENTRY -> config.isSquareLoyalty
            FeatureFlag.PRODUCTION_PAYMENTS -> config.isProductionPayments
            FeatureFlag.FAVOURITES -> config.maxFavouritesCount
            FeatureFlag.ORDER_COMPLETED_RECEIPT -> config.isOrderCompletedReceiptEnabled
            FeatureFlag.RECEIPT_USER_BILLED -> config.isReceiptUserBilledEnabled
            FeatureFlag.OTT_ENABLED -> config.isOttEnabled
            FeatureFlag.OTT_NFC_ENABLED -> if (hasOverride(FeatureFlag.OTT_NFC_ENABLED)) {
                getOverride(FeatureFlag.OTT_NFC_ENABLED, false)
            } else {
                config.activeSettings?.orderToTable?.nfcEnabled ?: false
            }
            FeatureFlag.OTT_LOCATION_VALIDATION -> config.isOttLocationValidationEnabled
            FeatureFlag.PAT_ENABLED -> if (hasOverride(FeatureFlag.PAT_ENABLED)) {
                getOverride(FeatureFlag.PAT_ENABLED, false)
            } else {
                config.activeSettings?.payAtTableEnabled ?: false
            }
            FeatureFlag.PAT_NFC_ENABLED -> if (hasOverride(FeatureFlag.PAT_NFC_ENABLED)) {
                getOverride(FeatureFlag.PAT_NFC_ENABLED, false)
            } else {
                config.activeSettings?.payAtTable?.nfcEnabled ?: false
            }
            FeatureFlag.PAT_LOCATION_VALIDATION -> config.isPatLocationValidationEnabled
            FeatureFlag.GOOGLE_PAY_ENABLED -> config.isGooglePayEnabled
            FeatureFlag.MULTI_LOCATIONS -> config.isMultiLocationsEnabled
            FeatureFlag.MPO_ENABLED -> config.isMpoEnabled
            FeatureFlag.TIMESLOTS_ENABLED -> config.isTimeslotsEnabled
            FeatureFlag.DEVICE_UNIQUENESS_ENABLED -> config.isDeviceUniquenessEnabled
            FeatureFlag.G_WALLET_ENABLED -> config.isGWalletEnabled
            FeatureFlag.AWARD_SCREEN_BARCODE_POS -> if (hasOverride(FeatureFlag.AWARD_SCREEN_BARCODE_POS)) {
                // The default here is null, and a null activeSettings or app also gives null, so
                // this flag can resolve to null.
                getOverride<Any?>(FeatureFlag.AWARD_SCREEN_BARCODE_POS, null)
            } else {
                config.activeSettings?.app?.awardsScreenBarcodePosition
            }
        }
    }
}
