/*
 * Looks up the system vibrator service once per helper. The property is nullable because
 * getSystemService can return null.
 */
package app.checkin

import android.content.Context
import android.os.Vibrator

class VibratorHelper(context: Context) {
    val vibrator: Vibrator? = context.getSystemService(Vibrator::class.java)
}
