package app.onboarding

/** The date-of-birth screen's presenter under the name app.coroutines.ClickHandler kind 26 reads it by. */
typealias EnterDobPresenter = DateOfBirthValidator
