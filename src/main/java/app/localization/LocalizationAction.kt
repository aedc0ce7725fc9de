/*
 * Runs one of several storage operations on its single argument, chosen by the actionId fixed at
 * construction. Cases 0 and 4 parse a string-to-string map from a file or an input stream with the
 * storage's JSON adapter. Case 2 writes a map to localization.json in the cache directory. Ids 1,
 * 3 and any other wrap initialiseWithRemoteValues in a Completable. Each argument is cast without
 * a check, so a wrong type throws ClassCastException.
 */
package app.localization

import app.storage.CombinedTargetListener
import com.squareup.moshi.JsonAdapter
import io.reactivex.Completable
import java.io.File
import java.io.InputStream
import okio.buffer
import okio.sink
import okio.source

internal class LocalizationAction(
    private val storage: CombinedTargetListener,
    private val actionId: Int
) : (Any?) -> Any? {
    /**
     * The result is the parsed map (which fromJson may return as null), a Completable, or Unit,
     * depending on the id.
     */
    override fun invoke(p1: Any?): Any? {
        when (actionId) {
            0 -> {

                val storeFile = (p1 as File)

                val fileSource = storeFile.source().buffer()
                // use closes the buffered file source even when parsing throws.
                return fileSource.use {
                    (storage.jsonAdapter.value as JsonAdapter<Map<String, String>>).fromJson(it)
                }
            }
            1 -> {
                val remoteLocaleMap = (p1 as Map<String, String>)
                // Nothing reaches storage until the returned Completable is subscribed.
                return Completable.fromAction {
                    storage.initialiseWithRemoteValues(remoteLocaleMap)
                }
            }
            2 -> {
                /*
                 * Cache the map of locale replacements locally.
                 */
                val localizationMap = p1 as Map<String, String>
                val cachedLocalizationFile = File(storage.context.cacheDir, "localization.json")

                if (!cachedLocalizationFile.exists()) {
                    cachedLocalizationFile.createNewFile()
                }

                // The sink opens without append, so each write replaces the previously cached map.
                val cachedLocalizationSink = cachedLocalizationFile.sink().buffer()

                cachedLocalizationSink.use {
                    (storage.jsonAdapter.value as JsonAdapter<Map<String, String>>).toJson(it, localizationMap)
                }
                // Unit is returned because writing the cache yields no value.
                return Unit
            }
            3 -> {
                val updatedResources = p1 as Map<String, String>
                return Completable.fromAction {
                    storage.initialiseWithRemoteValues(updatedResources)
                }
            }
            4 -> {
                val inStream = p1 as InputStream

                val fileSource = inStream.source().buffer()
                return fileSource.use {
                    (storage.jsonAdapter.value as JsonAdapter<Map<String, String>>).fromJson(it)
                }
            }
            else -> {
                val updatedResources = p1 as Map<String, String>
                return Completable.fromAction {
                    storage.initialiseWithRemoteValues(updatedResources)
                }
            }
        }
    }
}
