/*
 * Click listener that ends a pending RxJava Maybe. Action 0 succeeds with an Optional holding
 * null, and any other action completes with no value.
 */
package app.actions;

import android.view.View;

import app.disposal.Optional;

import io.reactivex.MaybeEmitter;

public final class MaybeClickListener implements View.OnClickListener{
    public final int action;
    public final MaybeEmitter emitter;

    public MaybeClickListener(MaybeEmitter emitter, int action) {
        this.action = action;

        this.emitter = emitter;
    }

    @Override
    public final void onClick(View param1) {
        switch (action) {
            case 0:
                // Succeeding with an empty Optional lets subscribers tell this click apart from
                // the value-less completion in the other branch.
                final Optional result = new Optional((Object) null);
                emitter.onSuccess(result);
                break;
            default:
                emitter.onComplete();
        }
    }
}
