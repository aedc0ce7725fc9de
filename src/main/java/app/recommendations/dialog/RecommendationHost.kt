package app.recommendations.dialog

/**
 * What the guest chose in the product recommendation dialog; the dialog's Single emits exactly one
 * of these.
 */
sealed class RecommendationHost

/** Accepted with the counter's [quantity]: the recommended product is added that many times. */
class RecommendationEntry(val quantity: Int) : RecommendationHost()

/** "More" tapped: the recommended product's details open instead. */
object RecommendationRoute : RecommendationHost()

/** Declined: nothing is added. */
object RecommendationDeclined : RecommendationHost()

// The dialog's names for the three results.

/** The dialog's name for [RecommendationEntry]. */
typealias ResultSink = RecommendationEntry

/** The dialog's name for [RecommendationRoute]. */
typealias MultiTapData = RecommendationRoute

/** The dialog's name for [RecommendationDeclined]. */
typealias DeclineTapData = RecommendationDeclined
