package app.userdetails

import app.analytics.ResourceManager
import app.storage.PepperPreferences
import com.dorvono.peppersdk.model.users.User
import com.elnono.tenants.tenantname.R
import io.reactivex.Single
import java.util.Date

/**
 * Checks the profile form before it is saved for [user] and gives the values to send: both names
 * with their surrounding spaces removed, and the date of birth as picked. A name left blank fails
 * with the "fill in all required fields" message, which the screen shows.
 */
class CredentialsHandler(
    private val storageHelper: PepperPreferences,
    private val resourceManager: ResourceManager,
    private val user: User,
) {

    fun validate(firstName: String, lastName: String, dateOfBirth: Date?): Single<Triple<String, String, Date?>> {
        val first = firstName.trim()
        val last = lastName.trim()
        if (first.isEmpty() || last.isEmpty()) {
            return Single.error(IllegalArgumentException(resourceManager.getString(R.string.dialog_form_incomplete_text)))
        }
        return Single.just(Triple(first, last, dateOfBirth))
    }
}
