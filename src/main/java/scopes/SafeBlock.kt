package scopes

import android.util.Log

/**
 * R8 lambda group of blocks that must not throw out of the thread they run on; [kind] picks the
 * use.
 */
class SafeBlock(@JvmField val target: () -> Any?, @JvmField val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // SupportUtils.submitSafely: the background block's failure is logged instead of
            // being kept, unread, in the Future of the executor.
            1 -> try {
                target()
            } catch (e: Exception) {
                Log.e("SafeBlock", "Background task failed", e)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
