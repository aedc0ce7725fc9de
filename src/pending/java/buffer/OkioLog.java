/*
 * Holds one shared JDK logger named okio.Okio for warnings from this package, such as a failed
 * socket close on timeout.
 */
package buffer;

import java.util.logging.Logger;

public abstract class OkioLog {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
