/*
 * Random2 backed by a java.util.Random that subclasses supply through impl().
 */
package app.util.random;

import java.util.Random;

public abstract class PlatformRandom extends Random2 {
    public abstract Random impl();

    @Override
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits of one int, so bitCount 3 gives 0 to 7. The mask is 0 when
        // bitCount is 0, because Java shifts by 32 as by 0.
        return (-bitCount >> 31) & (impl().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final double nextDouble2() {
        return impl().nextDouble();
    }

    @Override
    public final int nextInt2() {
        return impl().nextInt();
    }

    public PlatformRandom() {
        super(0);
    }
}
