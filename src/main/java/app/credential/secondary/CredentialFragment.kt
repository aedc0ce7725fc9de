package app.credential.secondary

/** The add-credential sheet under the name the confirmation callback (ActionFunction kind 5) casts to. */
typealias CredentialFragment = AddSecondaryCredentialFragment
