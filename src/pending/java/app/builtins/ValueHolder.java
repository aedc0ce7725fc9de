/*
 * Wraps one descriptor in a final field set only at construction.
 */
package app.builtins;

public final class ValueHolder {
    public final ed.z_2 descriptor;

    public ValueHolder(ed.z_2 descriptor) {
        this.descriptor = descriptor;
    }
}
