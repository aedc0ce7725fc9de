package core

import android.app.Activity

/**
 * The activity the share sheet is started from (ActivityComponent id 43). No screen in the app
 * asks the component for it.
 */
class ShareHelper(val activity: Activity)
