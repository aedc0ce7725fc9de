/*
 * Singleton kind whose mask is 0, so no kind bit is set in it.
 */
package resolution.scopes;

public final class NoKinds extends DescriptorKind {
    public static final NoKinds INSTANCE = new NoKinds();

    @Override
    public final int getMask() {
        return 0;
    }
}
