package app.flags;

import android.util.SparseArray;

/**
 * Shared static holder; nothing here adds, reads or clears entries.
 */
public abstract class ViewCache
{
    /**
     * One instance per process, and SparseArray is unsynchronized; final fixes the reference, but
     * entries stay mutable.
     */
    public static final SparseArray views = new SparseArray<>();

    /**
     * The same array under the names callers use: string-resource id to the text that overrides
     * it (set from the debug localization dialog, read by ResourcesProvider).
     */
    public static final SparseArray<CharSequence> overrides = views;

    public static final SparseArray<CharSequence> viewCache = views;
}
