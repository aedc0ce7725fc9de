package app.location

import android.content.Intent

/**
 * Posted on the EventBus by the base activity, fragments and dialogs for every onActivityResult, so
 * helpers that started an activity for a result (Google Pay, location settings, avatar picker)
 * receive it without a reference to the screen.
 */
class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)
