/*
 * Shared default random source. Its draws forward to Random2.Implementation, chosen once when
 * Random2 loads.
 */
package app.util.random;

import java.io.Serializable;

public final class DefaultRandom extends Random2 implements Serializable {
    /**
     * Serialization writes the SerializedDefaultRandom marker instead of this object, and reading
     * it back yields Random2.Default, so only one default exists.
     */
    private final Object writeReplace() {
        return SerializedDefaultRandom.instance;
    }

    @Override
    public final int nextBits(int bitCount) {
        return Random2.Implementation.nextBits(bitCount);
    }

    @Override
    public final double nextDouble2() {
        return Random2.Implementation.nextDouble2();
    }

    @Override
    public final double nextDoubleUntil() {
        throw null;
    }

    @Override
    public final double nextDoubleBounded() {
        return Random2.Implementation.nextDoubleBounded();
    }

    @Override
    public final int nextInt2() {
        return Random2.Implementation.nextInt2();
    }

    @Override
    public final int nextIntInRange(int from, int until) {
        throw null;
    }

    public DefaultRandom() {
        super(0);
    }
}
