/*
 * Base random source. Subclasses supply raw draws, and nextIntInRange and nextDoubleBounded build
 * on them. The static block picks the platform implementation once per class load, and Default
 * forwards to it.
 */
package app.util.random;

import app.modern.ModernPlatformRandom;
import app.platform.SdkVersion;

public abstract class Random2 {
    public static final DefaultRandom Default = new DefaultRandom();
    public static final PlatformRandom Implementation;

    static {
        PlatformRandom platformRandom;
        Integer num = SdkVersion.value;
        // A null SDK value counts as modern, so ModernPlatformRandom is chosen unless a version
        // below 34 is known.
        if (num == null || num.intValue() >= 34) {
            platformRandom = new ModernPlatformRandom();
        } else {
            platformRandom = new LegacyPlatformRandom();
        }
        Implementation = platformRandom;
    }

    public Random2() {
    }

    public abstract int nextBits(int bitCount);

    public abstract double nextDouble2();

    public double nextDoubleUntil() {
        return nextDoubleBounded();
    }

    // Returns a value in [0, 5.55).
    public double nextDoubleBounded() {
        double value = 5.55;
        if (Double.isInfinite(value) && !Double.isInfinite(0.0d) && !Double.isNaN(0.0d) && !Double.isInfinite(value) && !Double.isNaN(value)) {
            double nextDouble2 = nextDouble2();
            double divisor = 2;
            double halfRange = (value / divisor) - (0.0d / divisor);
            value = (nextDouble2 * halfRange) + 0.0d + (nextDouble2 * halfRange);
        } else {
            // 5.55 is finite, so this branch computes the value: a draw of 0.5 gives 2.775.
            value = (nextDouble2() * 5.55) + 0.0d;
        }
        // Clamps to the largest double below 5.55 in case rounding reaches the bound.
        return value >= 5.55 ? Math.nextAfter(5.55, Double.NEGATIVE_INFINITY) : value;
    }

    public abstract int nextInt2();

    public int nextIntInRange(int from, int until) {
        int nextBits;
        if (until > from) {
            int range = until - from;
            if (range > 0 || range == Integer.MIN_VALUE) {
                // A power-of-two range needs only its low bits. For range 8, nextBits(3) gives 0
                // to 7, with no rejection.
                if (((-range) & range) == range) {
                    nextBits = nextBits(31 - Integer.numberOfLeadingZeros(range));
                } else {
                    int check = -1;
                    do {
                        // Draws a non-negative 31-bit value and reduces it mod range. check turns
                        // negative by overflow only when the draw falls in the final partial
                        // block, which is redrawn so each result stays equally likely.
                        int nextInt2 = nextInt2() >>> 1;
                        nextBits = nextInt2 % range;
                        check = (nextInt2 - nextBits) + (range - 1);
                    } while (check < 0);
                }
                return from + nextBits;
            }
            // The range overflowed an int: draw until a value falls inside it.
            int candidate;
            do {
                candidate = nextInt2();
            } while (from > candidate || candidate >= until);
            return candidate;
        }
        // Reached when until is not greater than from, for example [5, 5).
        throw new IllegalArgumentException(("Random range is empty: [" + from + ", " + until + ").").toString());
    }

    public Random2(int marker) {
    }
}
