package app.reward.details

/**
 * What the award details dialog is showing. AwardDetailsViewModel.mode starts at MAIN, the award's
 * own details, and the common barcode layout shows only in this mode (and only when the caller
 * has not asked to suppress it).
 */
enum class BuildChannel {
    MAIN,
}
