package app.anchor;

import app.base.BasePresenter;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.jvm.functions.Function0;

public abstract class BaseViewState<S> extends BasePresenter {
    /** The latest state a presenter dispatched; a newly subscribed view gets it at once. */
    public final BehaviorSubject<S> states = BehaviorSubject.create();

    /** Builds the next state and hands it to whoever observes states. */
    public void dispatch(Function0<? extends S> reducer) {
        states.onNext(reducer.invoke());
    }
}
