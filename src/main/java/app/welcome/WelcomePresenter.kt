package app.welcome

import app.base.BasePresenter

/**
 * The Welcome screen's presenter (ActivityComponent id 32). The screen's own steps (sign up, log
 * in, skip) live in its OnboardingFragment; the activity keeps this presenter for the view it
 * attaches and the work queued for it (BasePresenter).
 */
class WelcomePresenter : BasePresenter()
