package app.checkin

import app.R

/**
 * The groups of Android permissions the app asks for (PermissionRequester.permissionsFor maps each
 * one to its Android permission names). [rationale] is the (title, message) pair of the dialog shown
 * when the OS asks for a rationale; [settings] the pair of the dialog that sends the user to the
 * system settings once the OS no longer prompts.
 */
enum class PermissionType(val rationale: Pair<Int, Int>, val settings: Pair<Int, Int>) {
    LOCATION_FINE(
        Pair(R.string.permission_location_rationale_title, R.string.permission_location_rationale_text),
        Pair(R.string.permission_location_settings_title, R.string.permission_location_settings_text)
    ),
    LOCATION_COARSE(
        Pair(R.string.permission_location_rationale_title, R.string.permission_location_rationale_text),
        Pair(R.string.permission_location_settings_title, R.string.permission_location_settings_text)
    ),
    CAMERA(
        Pair(R.string.permission_camera_rationale_title, R.string.permission_camera_rationale_text),
        Pair(R.string.permission_camera_settings_title, R.string.permission_camera_settings_text)
    ),
    STORAGE(
        Pair(R.string.permission_storage_rationale_title, R.string.permission_storage_rationale_text),
        Pair(R.string.permission_storage_settings_title, R.string.permission_storage_settings_text)
    ),
    NOTIFICATIONS(
        Pair(R.string.dialog_marketing_and_notifications_permission_required_title, R.string.dialog_marketing_and_notifications_permission_required_text),
        Pair(R.string.permission_notifications_settings_title, R.string.permission_notifications_settings_text)
    );

    // Callers name the two string pairs in several ways: the first request argument is always the
    // rationale pair, the second the settings pair.
    val rationaleTitle: Pair<Int, Int> get() = rationale
    val requestTitle: Pair<Int, Int> get() = rationale
    val permissionName: Pair<Int, Int> get() = rationale
    val rationaleMessage: Pair<Int, Int> get() = rationale
    val requestMessage: Pair<Int, Int> get() = settings
    val settingsMessage: Pair<Int, Int> get() = settings
    val requestCode: Pair<Int, Int> get() = settings

    companion object {
        /** The notification permission under its singular name. */
        @JvmField
        val NOTIFICATION: PermissionType = NOTIFICATIONS
    }
}

/** The same permission groups under the name the location screens use. */
typealias LocationPermission = PermissionType
