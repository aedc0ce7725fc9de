package account;

import continuations.ContinuationRef;

import coroutine.SuspendBody;

import results.BitmapDescriptors;

import app.functions.Lambda2;

import scopes.TaskScope;

import units.UnitValue;

/**
 * Only reads the stored user. invoke() creates a copy bound to the given continuation and runs it
 * at once with Unit as the resume value.
 */
public final class ActionsContinuation extends SuspendBody implements Lambda2 {
    public final AccountViewModel this$0;

    public ActionsContinuation(AccountViewModel accountViewModel, ContinuationRef continuation) {
        super(2, continuation);
        this.this$0 = accountViewModel;
    }

    @Override
    public final ContinuationRef create(ContinuationRef continuation, Object obj) {
        return new ActionsContinuation(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TaskScope scope = (TaskScope) obj;
        return ((ActionsContinuation) create((ContinuationRef) obj2, scope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BitmapDescriptors.checkResult(obj);
        return this.this$0.storageHelper.getUser();
    }
}
