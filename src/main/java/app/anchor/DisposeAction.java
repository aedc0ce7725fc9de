/*
 * An RxJava Action that disposes the held Disposable when run. All three id branches do the same,
 * so the id never changes the outcome.
 */
package app.anchor;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

public final class DisposeAction implements Action {
    public final int id;
    public final Disposable disposable;

    public DisposeAction(Disposable disposable, int i) {
        this.id = i;
        this.disposable = disposable;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                this.disposable.dispose();
                return;
            case 1:
                this.disposable.dispose();
                return;
            default:
                this.disposable.dispose();
                return;
        }
    }
}
