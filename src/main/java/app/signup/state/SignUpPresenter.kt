package app.signup.state

/** SignUpActivity's presenter under the name the secondary-credential step casts its parent to. */
typealias SignUpPresenter = SignUpViewModel
