package app.actions

/**
 * Ends the external-loyalty link (HomeAction 6) when adding the phone number did not succeed: the
 * add-credential sheet already told the user, so ActionHandler 17 shows no second error dialog.
 */
class AddCredentialException : RuntimeException("Adding the mobile credential did not complete")
