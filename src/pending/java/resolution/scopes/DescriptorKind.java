/*
 * Base for kind markers: each reports an int mask, and toString prints the subclass's simple name.
 */
package resolution.scopes;

public abstract class DescriptorKind {
    public abstract int getMask();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}
