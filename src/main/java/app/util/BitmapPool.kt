package app.util

import android.graphics.Bitmap
import androidx.core.util.Pools

/**
 * Keeps up to [maxPoolSize] released bitmaps for reuse: acquire gives one back (or null when the
 * pool is empty), release keeps one unless the pool is full. Not thread-safe.
 */
class BitmapPool(maxPoolSize: Int) : Pools.SimplePool<Bitmap>(maxPoolSize)
