/*
 * Immutable holder that carries a reference to one LocationsFragment.
 */
package app.locations2;

public final class FragmentRef {
    public final LocationsFragment fragment;

    public FragmentRef(LocationsFragment fragment) {
        this.fragment = fragment;
    }
}
