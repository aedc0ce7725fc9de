package app.callbacks

/**
 * The app's dialog-button analytics listeners under the name the main activity's actions use;
 * kind 6 is the logout dialog's cancel button (it records "User_Logout_Canceled").
 */
typealias ActionCallback = app.anchor.AnalyticsClickListener
