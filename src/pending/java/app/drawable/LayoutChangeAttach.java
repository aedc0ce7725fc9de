/*
 * Coroutine body that, when run, registers listener for layout changes on layout and then finishes
 * without suspending. create pairs the same layout and listener with a new continuation, and
 * invoke runs create and then invokeSuspend, using its first argument only for the CoroutineScope
 * cast.
 */
package app.drawable;

import kotlin.ResultKt;
import app.layout.LayoutChangeListener;
import kotlinx.coroutines.CoroutineScope;

import android.widget.LinearLayout;

/**
 * Each instance adds listener to layout when run; h copies layout and listener into a fresh
 * instance for every call, so runs never share state.
 */
public final class LayoutChangeAttach extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LinearLayout layout;
    public final LayoutChangeListener listener;

    public LayoutChangeAttach(LinearLayout view, LayoutChangeListener onLayoutChangeListener,
                              kotlin.coroutines.Continuation continuation) {
        // The arity 2 matches the two arguments of invoke: the scope and the continuation.
        super(2, continuation);
        this.layout = view;
        this.listener = onLayoutChangeListener;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LayoutChangeAttach(layout, listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((LayoutChangeAttach) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj carries a failure; invoke always passes Unit, which goes through.
        ResultKt.throwOnFailure(obj);
        layout.addOnLayoutChangeListener(listener);
        return kotlin.Unit.INSTANCE;
    }
}
