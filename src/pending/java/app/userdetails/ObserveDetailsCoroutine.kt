/*
 * For each non-null user from userFlow, validates both stored names against their current edit
 * states and passes the results to checkToEnableSave.
 */
package app.userdetails

import com.dorvono.peppersdk.model.users.User

suspend fun UserDetailsViewModel.observeDetails() {
    userFlow.collect { user: User? ->
        if (user == null) {
            return@collect
        }
        // Throws if authTextValidator is still null.
        val firstNameValid = authTextValidator!!.validate(user.firstName, firstNameState.value)
        val lastNameValid = authTextValidator!!.validate(user.lastName, lastNameState.value)
        checkToEnableSave(firstNameValid, lastNameValid)
    }
}
