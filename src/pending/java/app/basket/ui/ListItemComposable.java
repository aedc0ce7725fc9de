/*
 * Stores a modifier, appearance, three booleans, three callbacks and a change mask, and replays
 * them as a list-item render each time invoke runs with a collector and an Integer. Invoke can run
 * any number of times, always with the same stored values and only the collector varying.
 */
package app.basket.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import layout.ElementModifier;

import runtime.ItemCollector;
import runtime.ItemFactory;

import screens.BasketItems;

import theme.Appearance;

/**
 * Deferred call to BasketItems.ListItem with the arguments captured at construction, passed
 * through unchanged.
 */
public final class ListItemComposable implements Function2 {

    public final ElementModifier modifier;
    public final Appearance appearance;
    public final boolean checked;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final Function0 onEdit;
    public final Function0 onRemove;
    /**
     * Only read in invoke, where bit 0 is set before ItemFactory.mergeFlags; the stored value
     * itself stays as given.
     */
    public final int changed;

    public ListItemComposable(ElementModifier modifier, Appearance appearance, boolean checked, boolean enabled, boolean visible, Function0 onClick, Function0 onEdit, Function0 onRemove, int changed) {
        this.modifier = modifier;
        this.appearance = appearance;
        this.checked = checked;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.onEdit = onEdit;
        this.onRemove = onRemove;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException on any other types, while a null passes both casts.
        ItemCollector itemCollector = (ItemCollector) obj;
        Integer num = (Integer) obj2;
        // Throws if the Integer argument is null; its value is otherwise unused.
        num.getClass();
        // Bit 0 is forced on before merging, e.g. changed 6 becomes 7.
        int flags = ItemFactory.mergeFlags(this.changed | 1);
        // The collector and merged flags go last, after the callbacks in the order click, edit,
        // remove.
        BasketItems.ListItem(this.modifier, this.appearance, this.checked, this.enabled, this.visible, this.onClick, this.onEdit, this.onRemove, itemCollector, flags);
        // Unit.INSTANCE is returned because Function2 must yield an Object.
        return Unit.INSTANCE;
    }
}
