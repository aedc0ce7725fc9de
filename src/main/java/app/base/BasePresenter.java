/*
 * Base for presenters that run view-bound actions on the main thread. A view is attached or
 * detached through attachView, which calls setView. setView publishes the new view, wrapped in
 * Optional2, on stateSubject; when the view is non-null it also launches every action that
 * runWhenReady queued while no view was present. Actions run in a scope on the main dispatcher
 * with its own Job, and destroy detaches the view, drops queued actions and subscriptions, and
 * cancels that scope.
 */
package app.base;

import android.os.Bundle;

import app.disposal.Optional2;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.JobKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.MainCoroutineDispatcher;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class BasePresenter {
    /**
     * Guards pending; destroy and setView also hold it while they clear or drain the queue.
     */
    public final Object lock = new Object();
    /**
     * Actions waiting for a view, kept in the order they were added; each is removed as it is
     * launched.
     */
    public final LinkedList pending = new LinkedList();
    /**
     * Main-dispatcher scope whose Job is created here, so cancelling it in destroy stops only this
     * presenter's coroutines.
     */
    public final CoroutineScope scope;
    public final BehaviorSubject stateSubject;
    /**
     * Same subject instance as stateSubject, kept as a second reference.
     */
    public final BehaviorSubject state;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public BaseFragmentContract view;

    public BasePresenter() {
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        Job job = JobKt.Job((Job) null);
        mainDispatcher.getClass();
        this.scope = CoroutineScopeKt.CoroutineScope(mainDispatcher.plus(job));
        BehaviorSubject behaviorSubject = BehaviorSubject.create();
        this.stateSubject = behaviorSubject;
        this.state = behaviorSubject;
    }

    public void destroy() {
        synchronized (this.lock) {
            // Detach first, so overrides of attachView see the null view before the rest is torn
            // down.
            attachView(null);
            this.pending.clear();
            this.disposables.clear();
            // Cancelling the Job in the scope's context cancels every coroutine still running in
            // this scope.
            JobKt.cancel(this.scope.getCoroutineContext(), null);
        }
    }

    public BaseFragmentContract getView() {
        return this.view;
    }

    /** The view as attached, before a subclass's getView narrows its type. */
    public final BaseFragmentContract getAttachedView() {
        return this.view;
    }

    /**
     * Attaches the view (null detaches it). The screens and destroy go through here, so presenters
     * that override it to hook or unhook their collaborators see every change; it hands the view to
     * setView.
     */
    public void attachView(BaseFragmentContract baseFragmentContract) {
        setView(baseFragmentContract);
    }

    public void onRestoreState(Bundle bundle) {
    }

    public void onSaveState(Bundle bundle) {
    }

    public void onStop() {
    }

    public final void runWhenReady(Function1 function1) {
        if (getView() != null) {
            CoroutineScope contextScope = this.scope;
            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
            // Main.immediate runs the action at once when already on the main thread, and
            // dispatches it otherwise.
            BuildersKt.launch(contextScope, Dispatchers.getMain().getImmediate(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewCallbackAction(function1, this));
            return;
        }
        // No view yet: the action runs once setView attaches one
        synchronized (this.lock) {
            this.pending.add(function1);
        }
    }

    /** The same as runWhenReady; presenters and their helpers call it under this name. */
    public final void runOnView(Function1 function1) {
        runWhenReady(function1);
    }

    public void setView(BaseFragmentContract baseFragmentContract) {
        this.view = baseFragmentContract;
        // Subscribers get an Optional2 even for null, so a detach is emitted as well as an attach.
        this.stateSubject.onNext(new Optional2(baseFragmentContract));
        if (baseFragmentContract != null) {
            synchronized (this.lock) {
                Iterator it = this.pending.iterator();
                while (it.hasNext()) {
                    // Each queued action gets the view passed to this call.
                    BuildersKt.launch(this.scope, Dispatchers.getMain().getImmediate(), kotlinx.coroutines.CoroutineStart.DEFAULT, new StartJobContinuation((Function1) it.next(), baseFragmentContract, null));
                    // Removing through the iterator means each queued action is launched once, in
                    // insertion order.
                    it.remove();
                }
            }
        }
    }
}
