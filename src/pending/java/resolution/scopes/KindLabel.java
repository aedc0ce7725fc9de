/*
 * Immutable pairing of an int mask with a text label.
 */
package resolution.scopes;

public final class KindLabel {
    public final int mask;
    public final String label;

    public KindLabel(int n, String label) {
        this.mask = n;
        this.label = label;
    }
}
