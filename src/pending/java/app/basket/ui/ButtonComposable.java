/*
 * Function2 that replays a BasketScreen.BasketContent call with the state, appearance and three
 * actions captured at construction. It passes along the ItemCollector it receives.
 */
package app.basket.ui;

import details.ContentState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import runtime.ItemCollector;
import runtime.ItemFactory;

import theme.Appearance;

public final class ButtonComposable implements Function2 {

    public final ContentState content;
    public final Appearance appearance;
    public final Function0 onClick;
    public final Function0 onEdit;
    public final Function0 onRemove;
    public final int changed;

    public ButtonComposable(ContentState content, Appearance appearance, Function0 onClick, Function0 onEdit, Function0 onRemove, int changed) {
        this.content = content;
        this.appearance = appearance;
        this.onClick = onClick;
        this.onEdit = onEdit;
        this.onRemove = onRemove;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ItemCollector itemCollector = (ItemCollector) obj;
        Integer num = (Integer) obj2;
        // The Integer argument is never read; this line only throws NullPointerException if it is
        // null.
        num.getClass();
        // Bit 0 is always forced on before merging, so for a changed value of 4 the merge receives
        // 5.
        int flags = ItemFactory.mergeFlags(this.changed | 1);
        ContentState contentState = this.content;
        Appearance currentAppearance = this.appearance;
        Function0 editAction = this.onEdit;
        BasketScreen.BasketContent(contentState, currentAppearance, this.onClick, editAction, this.onRemove, itemCollector, flags);
        return Unit.INSTANCE;
    }
}
