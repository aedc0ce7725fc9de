/*
 * Iterates an int progression from start to end by step. The constructor decides up front whether
 * any value exists, and nextInt returns the current value before advancing.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.markers.ReadOnlyMarker;

public final class IntProgressionIterator implements Iterator, ReadOnlyMarker {
    public final int step;
    public final int end;
    public boolean hasMore;
    public int nextValue;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean more = false;
        boolean inRange = true;
        // A positive step is empty when start > end. A zero or negative step goes to the else
        // branch and is empty when start < end.
        if (step > 0) {
            if (start > end) {
                inRange = false;
            }
            more = inRange;
        } else {
            if (start < end) {
                inRange = false;
            }
            more = inRange;
        }
        this.hasMore = more;
        // An empty iterator parks nextValue on end, so a later nextInt finds hasMore false and
        // throws.
        this.nextValue = !more ? end : start;
    }

    public final int nextInt() {
        int value = this.nextValue;
        // Reaching end returns it as the last value and clears hasMore. This relies on nextValue
        // landing exactly on end: start 1, end 5, step 2 yields 1, 3, 5 and then stops.
        if (value == this.end) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            } else {
                this.hasMore = false;
            }
        } else {
            this.nextValue = step + value;
        }
        return value;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        // Boxes the int result as an Integer.
        return nextInt();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
