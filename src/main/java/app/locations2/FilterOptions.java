/*
 * Immutable holder of one filter entry: its title, and whether it is enabled and selected.
 */
package app.locations2;

public final class FilterOptions {
    public final String title;
    public final boolean enabled;
    public final boolean selected;

    public FilterOptions(String title, boolean enabled, boolean selected) {
        this.title = title;
        this.enabled = enabled;
        this.selected = selected;
    }
}
