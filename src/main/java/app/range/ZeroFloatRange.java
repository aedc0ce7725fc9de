/*
 * Models the fixed float range 0.0..0.0: any two instances compare equal, and the hash code and
 * text form come from its two zero bounds.
 */
package app.range;

public final class ZeroFloatRange {
    /**
     * Compares the two arguments by float value, so each must be a Number. A NaN on either side
     * gives false.
     */
    public static boolean lessOrEqual(Comparable first, Comparable second) {
        return ((Number) first).floatValue() <= ((Number) second).floatValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ZeroFloatRange) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(0.0f) * 31 + Float.hashCode(0.0f);
    }

    @Override
    public final String toString() {
        return "0.0..0.0";
    }
}
