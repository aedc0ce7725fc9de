/*
 * Fixed corner size: toPixels ignores the shape size and converts size through density.w. Equality
 * compares sizes with e_2.a, hashing uses Float.hashCode, and toString prints the value with a .dp
 * suffix.
 */
package ui.shape;

import U0.b_2;
import U0.e_2;

public final class AbsoluteCornerSize implements CornerSize {
    public final float size;

    public AbsoluteCornerSize(float value) {
        super();
        size = value;
    }

    @Override
    public final float toPixels(long shapeSize, b_2 density) {
        return density.w(size);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AbsoluteCornerSize)) return false;

        return e_2.a(size, ((AbsoluteCornerSize) other).size);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + size + ".dp)";
    }
}
