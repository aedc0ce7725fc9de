package app.checkin

import app.flows.ActionHandler3
import app.storage.PepperPreferences
import java.util.UUID

/** The app's static instance id, sent as "x-pepper-static-id" with the login and reset requests. */
typealias StoredState = String

/**
 * The stored static instance id; on first use a random UUID is made and kept under
 * "pepper_static_instance_id", so the id stays the same for this installation.
 */
fun PepperPreferences.loadAppState(): StoredState =
    preferences.getString("pepper_static_instance_id", null) ?: UUID.randomUUID().toString().also { id ->
        editPreferences(preferences, false, ActionHandler3(id, 5))
    }
