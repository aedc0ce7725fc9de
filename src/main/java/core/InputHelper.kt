package core

import androidx.appcompat.app.AppCompatActivity

/**
 * The sign-up activity's input helper (ActivityComponent id 16), held by SignUpSessionManager for
 * the activity whose fields the sign-up steps fill. Nothing in the app calls a member of it.
 */
class InputHelper(val activity: AppCompatActivity)
