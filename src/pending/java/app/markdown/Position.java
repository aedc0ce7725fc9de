/*
 * Wraps one int index, fixed at construction.
 */
package app.markdown;

public final class Position {
    public final int index;

    public Position(int i) {
        this.index = i;
    }
}
