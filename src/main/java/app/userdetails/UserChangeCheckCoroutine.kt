/*
 * Reports whether the edited first name, last name or date differ from the stored user; a null
 * birthdate or null date compares as an empty string, so two nulls count as unchanged.
 */
package app.userdetails

import com.dorvono.peppersdk.model.users.User
import java.util.Date

suspend fun UserDetailsViewModel.isUserChanged(
    user: User,
    currentFirstName: String,
    currentLastName: String,
    currentDate: Date?
): Boolean {
    if (user.firstName == currentFirstName && user.lastName == currentLastName) {
        val userDate = user.birthdate ?: ""
        val dateStr = currentDate ?: ""
        if (userDate == dateStr) {
            return false
        }
    }
    return true
}
