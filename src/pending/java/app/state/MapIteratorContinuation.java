/*
 * Holds the suspended locals of StateMachine.mapIterationState so that coroutine can resume where
 * it stopped, keeping the map, its iterator, store and guard across suspension.
 */
package app.state;

import app.sync.Guard;

import java.util.Iterator;
import java.util.Map;

public final class MapIteratorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Map L$0;
    public Iterator L$1;
    public StateStore L$2;
    public Guard L$3;
    public Map L$4;
    public Object L$5;
    public Object result;
    public int label;
    public final StateMachine this$0;

    public MapIteratorContinuation(StateMachine stateMachine, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks this continuation as resumed so mapIterationState reuses it.
        this.label |= 0x80000000;
        return this.this$0.mapIterationState(this);
    }
}
