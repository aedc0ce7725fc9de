/*
 * Executor that can run tasks one after another by chaining each onto the previous task's event
 * source, on a delegate executor service. tail holds the most recently enqueued source. It starts
 * as an already completed source, so the first task does not wait. execute skips the chain and
 * hands work straight to the delegate.
 */
package app.concurrent;

import taskutil.EventSources;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import tasks.EventSource;

import mappers.ResultMapper;

public final class SerialExecutor implements Executor {
    public final ExecutorService delegate;
    public final Object lock = new Object();
    public EventSource tail;

    public SerialExecutor(ExecutorService executorService) {
        this.delegate = executorService;
        this.tail = EventSources.completed(null);
    }

    // Chains the runnable after the previously enqueued one.
    public final EventSource enqueue(Runnable runnable) {
        EventSource eventSource;
        // Holding the lock makes reading and replacing tail one step. Without it, two concurrent
        // enqueues could chain onto the same predecessor and run side by side.
        synchronized (this.lock) {
            eventSource = this.tail.continueWith(this.delegate, new ResultMapper(20, runnable));
            this.tail = eventSource;
        }
        return eventSource;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }
}
