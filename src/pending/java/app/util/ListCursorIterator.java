package app.util;

import java.util.List;
import java.util.ListIterator;

import app.markers.ReadOnlyMarker;

/**
 * A ListIterator over a List held as Object. cursor is the index of the next element and starts
 * wherever the caller sets it.
 */
public final class ListCursorIterator implements ListIterator, ReadOnlyMarker {
    public int cursor;
    public final Object list;

    public ListCursorIterator(int cursor, List list) {
        this.list = list;
        this.cursor = cursor;
    }

    @Override
    public final void add(Object element) {
        ((List) list).add(cursor, element);
        // Stepping past the inserted element keeps next() on the element that was at the cursor.
        // For example, with cursor 2, add(x) puts x at index 2 and moves the cursor to 3.
        cursor++;
    }

    @Override
    public final boolean hasNext() {
        return cursor < ((List) list).size();
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public final Object next() {
        // Post-increment means next() returns list.get of the old cursor.
        int index = cursor++;
        return ((List) list).get(index);
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final Object previous() {
        // Pre-decrement moves back first, so previous() returns the element just before the
        // cursor.
        int index = --cursor;
        return ((List) list).get(index);
    }

    @Override
    public final int previousIndex() {
        return cursor - 1;
    }

    @Override
    public final void remove() {
        // Deletes the element at cursor - 1 and steps back by one. Right after next(), that is the
        // element next() returned.
        int index = --cursor;
        ((List) list).remove(index);
    }

    /**
     * Replaces the element at cursor - 1. With cursor 0, the list rejects index -1.
     */
    @Override
    public final void set(Object element) {
        ((List) list).set(cursor - 1, element);
    }
}
