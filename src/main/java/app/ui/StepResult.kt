package app.ui

/**
 * How a step of the start-up journey ended; the consent (GDPR) step ends with NEXT once the
 * user's choices are saved.
 */
data class StepResult(val result: Result) {
    enum class Result {
        NEXT,
    }
}
