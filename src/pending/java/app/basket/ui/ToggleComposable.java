/*
 * Function2 that replays a BasketItems.Toggle call with values fixed at construction: a modifier,
 * the checked, enabled and visible booleans, and click, edit and remove actions. Each invoke
 * passes along the ItemCollector it receives and flags derived from the captured changed bits.
 */
package app.basket.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import layout.ElementModifier;

import runtime.ItemCollector;
import runtime.ItemFactory;

import screens.BasketItems;

public final class ToggleComposable implements Function2 {

    public final ElementModifier modifier;
    public final boolean checked;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final Function0 onEdit;
    public final Function0 onRemove;
    public final int changed;

    public ToggleComposable(ElementModifier modifier, boolean checked, boolean enabled, boolean visible, Function0 onClick, Function0 onEdit, Function0 onRemove, int changed) {
        this.modifier = modifier;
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
        ItemCollector itemCollector = (ItemCollector) obj;
        Integer num = (Integer) obj2;
        // A null Integer makes this throw NullPointerException; otherwise the value is ignored.
        num.getClass();
        // ORing in 1 sets bit 0 whatever changed holds, so a changed value of 0 merges as 1 and 6
        // merges as 7.
        int flags = ItemFactory.mergeFlags(this.changed | 1);
        ElementModifier elementModifier = this.modifier;
        boolean isChecked = this.checked;
        boolean isEnabled = this.enabled;
        boolean isVisible = this.visible;
        Function0 clickAction = this.onClick;
        Function0 editAction = this.onEdit;
        Function0 removeAction = this.onRemove;
        // Arguments go in the constructor's order. The three booleans share a type, as do the
        // three actions, so swapping two of them would compile but change behavior.
        BasketItems.Toggle(elementModifier, isChecked, isEnabled, isVisible, clickAction, editAction, removeAction, itemCollector, flags);
        return Unit.INSTANCE;
    }
}
