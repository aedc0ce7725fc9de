/*
 * Reads and writes files through a FileAccess backend by absolute path. Any exception becomes a
 * null or false result, and each outcome is logged under the Storage tag. Text is encoded and
 * decoded as UTF-8.
 */
package storage

import files.FileAccess
import logging.Logger
import java.io.File

class FileStorage(val backend: FileAccess) {

    fun readBytes(file: File): ByteArray? {
        val bytes = try {
            backend.read(file.absolutePath)
        } catch (e: Exception) {
            Logger.log(32768L, "Storage") {
                "Read failed ${file.name}: ${e.message}"
            }
            return null
        }
        Logger.log(32768L, "Storage") {
            "Read ${file.name}"
        }
        return bytes
    }

    fun readText(file: File): String? {
        return readBytes(file)?.toString(Charsets.UTF_8)
    }

    fun writeBytes(file: File, content: ByteArray): Boolean {
        try {
            backend.write(file.absolutePath, content)
        } catch (e: Exception) {
            Logger.log(32768L, "Storage") {
                "Write failed ${file.name} (${content.size} bytes): ${e.message}"
            }
            return false
        }
        Logger.log(32768L, "Storage") {
            "Wrote ${file.name} (${content.size} bytes)"
        }
        return true
    }

    fun writeText(file: File, text: String, append: Boolean): Boolean {
        val data = if (append) {
            // Appending reads the whole file and rewrites it with the text added. If that read
            // fails, nothing is written and false is returned.
            val existing = readText(file) ?: return false
            (existing + text).toByteArray(Charsets.UTF_8)
        } else {
            text.toByteArray(Charsets.UTF_8)
        }

        return writeBytes(file, data)
    }
}
