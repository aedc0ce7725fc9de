/*
 * A closed int range over IntProgression whose emptiness depends only on first > last. Equality
 * and hashing treat every empty range as one value.
 */
package app.range;

public final class IntRange extends IntProgression {

    /**
     * Its bounds 1 and 0 make it empty, so its toString prints "1..0".
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int end, int step) {
        super(start, end, step);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Every empty range is equal to every other empty range regardless of bounds. For
            // example, IntRange(3, 1, 1) equals EMPTY.
            if (isEmpty() && ((IntRange) other).isEmpty()) {
                return true;
            }
            IntProgression range = (IntRange) other;
            // Non-empty ranges are compared on first and last only. The step is not part of
            // equality.
            return this.first == range.first && this.last == range.last;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            // Returning a fixed -1 keeps hashCode consistent with equals for empty ranges.
            return -1;
        }
        return first * 31 + last;
    }

    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    @Override
    public final String toString() {
        return first + ".." + last;
    }
}
