package app.base;

import app.functions.Function1;
import app.functions.Function2;

import coroutines.Continuation;

import coroutinescope.CoroutineScope;

import coroutinesupport.SuspendLambda;

import shared.BitmapDescriptors;

import units.UnitValue;

/**
 * Coroutine body that runs the stored action once, passing it the stored view contract (the field
 * named presenter).
 */
public final class StartJobContinuation extends SuspendLambda implements Function2 {
    public final Function1 action;
    public final BaseFragmentContract presenter;

    public StartJobContinuation(Function1 function1, BaseFragmentContract baseFragmentContract, Continuation continuation) {
        super(2, continuation);
        this.action = function1;
        this.presenter = baseFragmentContract;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new StartJobContinuation(this.action, this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each invoke builds a fresh continuation through create rather than reusing this
        // instance.
        StartJobContinuation continuation = (StartJobContinuation) create((Continuation) obj2, coroutineScope);
        UnitValue unit = UnitValue.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The action runs only if throwOnFailure returns normally.
        BitmapDescriptors.throwOnFailure(obj);
        this.action.invoke(this.presenter);
        return UnitValue.INSTANCE;
    }
}
