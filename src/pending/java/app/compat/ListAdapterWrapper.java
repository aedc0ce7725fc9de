/*
 * Wraps a list as an ObservableList with a new ElementCollector, and keeps the same list reference
 * in items.
 */
package app.compat;

import app.cache2.ObservableList;

import java.util.List;

public final class ListAdapterWrapper extends ObservableList {
    public final List items;

    public ListAdapterWrapper(List list) {
        super(list, new ElementCollector());
        this.items = list;
    }
}
