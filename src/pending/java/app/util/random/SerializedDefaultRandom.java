/*
 * Serialization marker for the default random; readResolve replaces any read-back instance with
 * Random2.Default.
 */
package app.util.random;

import java.io.Serializable;

public final class SerializedDefaultRandom implements Serializable {
    private static final long serialVersionUID = 0;
    public static final SerializedDefaultRandom instance = new SerializedDefaultRandom();

    private final Object readResolve() {
        return Random2.Default;
    }
}
