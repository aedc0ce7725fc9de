/*
 * Races two event sources. Both get the same callback, run on the shared RaceKey executor. The
 * callback holds the listener, one AtomicBoolean and the adapter, and the listener's source is
 * what callers receive.
 */
package app.concurrent;

import executors.RaceKey;

import racing.RaceCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import app.payment.bridge.MultiRoleAdapter;

import tasks.EventSource;
import tasks.ReviewListener;

public abstract class TaskRacer {
    public static final RaceKey key = new RaceKey();

    // The first of the two sources to finish completes the returned source.
    public static EventSource race(EventSource taskA, EventSource taskB) {
        MultiRoleAdapter adapter = new MultiRoleAdapter(10);
        ReviewListener listener = new ReviewListener((MultiRoleAdapter) adapter.payload);
        // A single flag instance is shared by both continuations, since the same callback object
        // is attached to each source.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        RaceCallback raceCallback = new RaceCallback(listener, atomicBoolean, adapter, 10);
        RaceKey object = key;
        taskA.continueWith(object, raceCallback);
        taskB.continueWith(object, raceCallback);
        return listener.source;
    }
}
