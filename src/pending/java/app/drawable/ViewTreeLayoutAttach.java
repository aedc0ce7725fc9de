/*
 * Coroutine body that, when run, registers listener as a global layout listener on view's
 * ViewTreeObserver and then finishes without suspending. create pairs the same view and listener
 * with a new continuation; invoke runs create and then invokeSuspend and returns Unit whatever
 * that run returns.
 */
package app.drawable;

import kotlin.ResultKt;
import app.tasks.LayoutListener;
import kotlinx.coroutines.CoroutineScope;

import android.view.View;

/**
 * Each instance adds listener to the view's ViewTreeObserver when run; h copies view and listener
 * into a fresh instance, so a run never touches another's state.
 */
public final class ViewTreeLayoutAttach extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LayoutListener listener;
    public final View view;

    public ViewTreeLayoutAttach(View view, LayoutListener layoutListener,
                                kotlin.coroutines.Continuation continuation) {
        // The arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.view = view;
        this.listener = layoutListener;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ViewTreeLayoutAttach(view, listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ViewTreeLayoutAttach) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The observer is fetched at run time and not stored, so each run uses whichever observer
        // view holds at that moment.
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return kotlin.Unit.INSTANCE;
    }
}
