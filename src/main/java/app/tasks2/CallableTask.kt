package app.tasks2

import android.graphics.Bitmap
import android.util.Base64
import app.bill.filter.DebugLocalizationField
import app.checkin.OrderNotifier
import app.disposal.Optional2
import app.localization.LocalizedStrings
import app.storage.AppRepository
import java.io.ByteArrayOutputStream
import java.util.concurrent.Callable

/**
 * Work run by Single/Observable.fromCallable on subscription; [kind] picks the job and the type
 * [target] must have. fromCallable treats a null result as an error, so the jobs that may find
 * nothing wrap the result in an Optional2 or fail on purpose.
 */
class CallableTask(private val kind: Int, private val target: Any) : Callable<Any> {

    override fun call(): Any = when (kind) {
        // The profile photo picked by the user, as the base64 JPEG text the avatar request's
        // "photo" carries.
        0 -> {
            val bitmap = target as Bitmap
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, bytes)
            Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
        }
        // The debug localisation screen's rows: every replacement text in place, with the string
        // resource it replaces. Keys the app has no string for are left out.
        2 -> {
            val loader = LocalizedStrings.storage
            val fields = ArrayList<DebugLocalizationField>()
            for ((key, value) in synchronized(loader) { LinkedHashMap(loader.values) }) {
                val res = loader.stringResourceOf(key)
                if (res != 0) {
                    fields.add(DebugLocalizationField(key, loader.context.resources.getResourceEntryName(res), res, value))
                }
            }
            fields
        }
        // The signed-in user's id, the start of loading the account; no session fails the load.
        5 -> (target as AppRepository).storageHelper.getUserId()
            ?: throw IllegalStateException("No user session found")
        // The stored open tab order, if any, for the order notifier to pick up at start.
        7 -> Optional2((target as OrderNotifier).storageHelper.getCurrentTabOrder())
        else -> throw IllegalArgumentException("Unknown CallableTask kind $kind")
    }

    private companion object {
        const val JPEG_QUALITY = 90
    }
}
