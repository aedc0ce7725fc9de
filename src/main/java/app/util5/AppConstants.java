/*
 * Shares one zero-length int array for callers needing an empty one.
 */
package app.util5;

public abstract class AppConstants {
    public static final int[] EMPTY_INT_ARRAY;

    static {
        EMPTY_INT_ARRAY = new int[0];
    }
}
