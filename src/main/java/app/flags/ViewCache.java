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
}
