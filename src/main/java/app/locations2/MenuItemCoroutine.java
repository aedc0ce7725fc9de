/*
 * Suspend lambda of four parameters that packs a Boolean, an Int and a MenuItem into a Triple; the
 * fourth parameter is the continuation. invoke copies the arguments into a fresh instance and
 * calls invokeSuspend at once, which returns the Triple without suspending.
 */
package app.locations2;

import android.view.MenuItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;

public final class MenuItemCoroutine extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public boolean checked;
    public int itemId;
    public MenuItem menuItem;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the result is a failure; otherwise true, 7 and an item become Triple(true,
        // 7, item).
        ResultKt.throwOnFailure(result);
        boolean checkedFlag = this.checked;
        int itemId = this.itemId;
        MenuItem menuItem = this.menuItem;
        return new Triple(checkedFlag, new Integer(itemId), menuItem);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        boolean checkedFlag = ((Boolean)p1).booleanValue();
        int itemId = ((Number)p2).intValue();
        MenuItem menuItem = (MenuItem)p3;
        Continuation continuation = (Continuation)p4;
        // A new instance per call keeps the arguments of separate invocations apart; 4 is the
        // lambda's arity.
        MenuItemCoroutine invoke = new MenuItemCoroutine(4, continuation);
        invoke.checked = checkedFlag;
        invoke.itemId = itemId;
        invoke.menuItem = menuItem;
        return invoke.invokeSuspend(Unit.INSTANCE);
    }

    public MenuItemCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
