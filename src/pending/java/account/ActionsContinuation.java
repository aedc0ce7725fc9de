/*
 * Coroutine body that fetches the current user from the account view model's storage helper.
 * invoke builds a fresh instance bound to the given continuation and runs it with Unit.
 * invokeSuspend first rethrows any failure carried in its argument, then returns the user directly
 * without suspending.
 */
package account;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ActionsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewModel this$0;

    public ActionsContinuation(AccountViewModel accountViewModel, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);
        this.this$0 = accountViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActionsContinuation(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((ActionsContinuation) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return this.this$0.storageHelper.getUser();
    }
}
