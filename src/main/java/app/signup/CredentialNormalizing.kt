package app.signup

import auth.login.LoginCredential

/** A credential of the same kind whose string went through [normalize] (see LoginCredential.map). */
fun LoginCredential.normalized(normalize: (String) -> String): LoginCredential = map(normalize)
