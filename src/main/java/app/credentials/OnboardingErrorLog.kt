package app.credentials

import app.logging.ErrorLogger

/**
 * The error side of the onboarding screen's saved-credential request (the app's role of the
 * R8-merged MultiFunction's kind 1): the failure is only logged under the presenter's tag.
 */
class OnboardingErrorLog : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        ErrorLogger.log(error as Throwable, "OnboardingPresenter")
        return Unit
    }
}
