/*
 * Holds one shared NoopCallback in a static field, created when the class initializes.
 */
package app.util.empty;

public abstract class NoopHolder {
    public static final NoopCallback noop = new NoopCallback();
}
