package app.preorder

/**
 * Predicates on the journey's recommendation stream. Kind 11: a recommendation ([ItemState]) not
 * shown yet; anything else on the stream (a cleared recommendation, other journey events) is
 * skipped.
 */
class RecommendationFilter(val kind: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value is ItemState && !value.isHidden
}
