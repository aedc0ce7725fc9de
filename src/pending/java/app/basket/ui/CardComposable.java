/*
 * Function2 that replays a BasketScreen.Screen call with the screen state, appearance and three
 * actions captured at construction. It passes along the ItemCollector it receives.
 */
package app.basket.ui;

import details.ScreenState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import runtime.ItemCollector;
import runtime.ItemFactory;

import theme.Appearance;

public final class CardComposable implements Function2 {

    public final ScreenState screenState;
    public final Appearance appearance;
    public final Function0 onClick;
    public final Function0 onEdit;
    public final Function0 onRemove;

    /**
     * The changed argument is accepted but not kept in any field.
     */
    public CardComposable(ScreenState screenState, Appearance appearance, Function0 onClick, Function0 onEdit, Function0 onRemove, int changed) {
        this.screenState = screenState;
        this.appearance = appearance;
        this.onClick = onClick;
        this.onEdit = onEdit;
        this.onRemove = onRemove;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ItemCollector itemCollector = (ItemCollector) obj;
        Integer num = (Integer) obj2;
        num.getClass();
        // Since no changed value is stored, the merged flags come from the constant 1 alone and
        // are the same on every call.
        int flags = ItemFactory.mergeFlags(1);
        ScreenState state = this.screenState;
        Appearance currentAppearance = this.appearance;
        Function0 editAction = this.onEdit;
        BasketScreen.Screen(state, currentAppearance, this.onClick, editAction, this.onRemove, itemCollector, flags);
        return Unit.INSTANCE;
    }
}
