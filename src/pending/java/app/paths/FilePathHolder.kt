/*
 * Keeps a file's absolute path on a FileAccess built with code 9 and the given resolver.
 */
package app.paths

import app.callback.FileCallback
import app.io.FileAccess
import java.io.File

class FilePathHolder(
    file: File,
    resolver: FileCallback
) : FileAccess(
    9,
    resolver
) {
    val absolutePath: String = file.absolutePath
}
