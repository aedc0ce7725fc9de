/*
 * Coroutine body that calls one queued action with the view it was created with;
 * BasePresenter.setView launches one per pending action. create makes a copy tied to a new
 * continuation, invoke runs that copy's invokeSuspend directly, and invokeSuspend performs the
 * call.
 */
package app.base;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

public final class StartJobContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 action;
    /**
     * Holds the view handed to setView; it is the argument given to action.
     */
    public final BaseFragmentContract presenter;

    public StartJobContinuation(Function1 function1, BaseFragmentContract baseFragmentContract, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.action = function1;
        this.presenter = baseFragmentContract;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartJobContinuation(this.action, this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // A fresh instance per start leaves this one untouched as a template.
        StartJobContinuation continuation = (StartJobContinuation) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, so in that case the action never runs.
        ResultKt.throwOnFailure(obj);
        this.action.invoke(this.presenter);
        return Unit.INSTANCE;
    }
}
