/*
 * Coroutine lambda that pairs a Boolean and a count into a kotlin.Pair, copying both into a fresh
 * instance on each invoke before building the result.
 */
package app.locations2;

import kotlin.ResultKt;

public final class FlagCountMapper extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public boolean flag;
    public int count;

    public FlagCountMapper(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean bool = (Boolean) obj;
        int num = ((Number) obj2).intValue();
        FlagCountMapper flagCountMapper = new FlagCountMapper(3, (kotlin.coroutines.Continuation) obj3);
        flagCountMapper.flag = bool;
        flagCountMapper.count = num;
        return flagCountMapper.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The count goes into the pair's second slot as a new Integer; a non-Integer Number was
        // already truncated to int in invoke.
        return new kotlin.Pair(Boolean.valueOf(this.flag), new Integer(this.count));
    }
}
