package app.userdetails

import com.dorvono.peppersdk.model.users.User
import java.util.Date

/** The user's date of birth ("birthdate"), under the name the profile screen reads it by. */
internal val User.dateOfBirth: Date?
    get() = birthdate
