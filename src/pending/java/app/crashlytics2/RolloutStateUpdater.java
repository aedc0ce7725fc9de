/*
 * Converts a RolloutsState into RolloutEntry records and saves them through the
 * RolloutsStateManager's store, queuing a background ActionRunnable with the stored list only when
 * the store reports a change. Each assignment's parameter value is capped at 256 characters before
 * storing.
 */
package app.crashlytics2;

import app.collections.CollectionUtils2;
import app.concurrent.ExecutorPair;
import app.crashlytics.ActionRunnable;
import app.crashlytics.RolloutEncoding;
import app.crashlytics.RolloutEntry;
import app.crashlytics.RolloutStore;
import app.crashlyticscore.RolloutsStateManager;
import app.encoding.ValueEncoder;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.rollouts.RolloutAssignment;
import app.rollouts.RolloutsState;

public final class RolloutStateUpdater {
    public final RolloutsStateManager rolloutStore;

    public RolloutStateUpdater(RolloutsStateManager rolloutsStateManager) {
        this.rolloutStore = rolloutsStateManager;
    }

    public final void updateRolloutState(RolloutsState rolloutsState) {
        RolloutsStateManager manager = this.rolloutStore;
        Iterable assignments = rolloutsState.assignments;
        // Initial capacity comes from the assignments' size, with 10 passed as the default to
        // sizeOrDefault.
        ArrayList entries = new ArrayList(CollectionUtils2.sizeOrDefault(assignments, 10));
        Iterator iterator = assignments.iterator();
        while(iterator.hasNext()) {
            Object item = iterator.next();
            RolloutAssignment assignment = (RolloutAssignment)item;
            String rolloutId = assignment.rolloutId;
            String variantId = assignment.variantId;
            String parameterValue = assignment.parameterValue;
            String parameterKey = assignment.parameterKey;
            long templateVersion = assignment.templateVersion;
            ValueEncoder encoder = RolloutEncoding.encoder;
            // 0x100 is 256: a 300-character value is cut to its first 256 characters, while one of
            // exactly 256 is kept whole.
            if(parameterValue.length() > 0x100) {
                parameterValue = parameterValue.substring(0, 0x100);
            }
            entries.add(new RolloutEntry(rolloutId, variantId, parameterValue, parameterKey, templateVersion));
        }
        Object store = manager.store;
        // Update and re-read happen under the store's lock so the list handed to the background
        // task matches the update just made.
        synchronized(store) {
            if(((RolloutStore)manager.store).updateAssignments(entries)) {
                List storedAssignments = ((RolloutStore)manager.store).getAssignments();
                ((ExecutorPair)manager.executors).backgroundExecutor.execute(new ActionRunnable(manager, 0, storedAssignments));
            }
        }
        // Level 3 is Log.DEBUG; the message is skipped unless debug logging is on for this tag.
        if(Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null);
        }
    }
}
