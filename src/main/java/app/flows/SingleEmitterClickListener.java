/*
 * Completes an Rx Single with a fixed answer chosen by index, so a dialog button can resolve the
 * Single that is waiting on that dialog. Each click calls onSuccess with the answer for this
 * instance's index.
 */
package app.flows;

import android.view.View;



import io.reactivex.SingleEmitter;

/**
 * Click handler that delivers the chosen answer of a dialog to a {@link SingleEmitter}.
 */
public final class SingleEmitterClickListener implements View.OnClickListener {
    /**
     * Picks the answer: 4 and 6 send the Integer 3, 5 sends 2, and every other index sends a
     * Boolean. Indexes 0, 2, 7, 10 and 11 give true; 1, 3, 8, 9 and any other value give false.
     */
    public final int index;
    /**
     * Raw type, so a subscriber must expect a Boolean or an Integer, depending on the index.
     */
    public final SingleEmitter emitter;

    public SingleEmitterClickListener(SingleEmitter singleEmitter, int i) {
        this.index = i;
        this.emitter = singleEmitter;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                this.emitter.onSuccess(Boolean.TRUE);
                return;
            case 1:
                this.emitter.onSuccess(Boolean.FALSE);
                return;
            case 2:
                this.emitter.onSuccess(Boolean.TRUE);
                return;
            case 3:
                this.emitter.onSuccess(Boolean.FALSE);
                return;
            case 4:
                this.emitter.onSuccess(3);
                return;
            case 5:
                this.emitter.onSuccess(2);
                return;
            case 6:
                this.emitter.onSuccess(3);
                return;
            case 7:
                this.emitter.onSuccess(Boolean.TRUE);
                return;
            case 8:
                this.emitter.onSuccess(Boolean.FALSE);
                return;
            case 9:
                this.emitter.onSuccess(Boolean.FALSE);
                return;
            case 10:
                this.emitter.onSuccess(Boolean.TRUE);
                return;
            case 11:
                this.emitter.onSuccess(Boolean.TRUE);
                return;
            default:
                this.emitter.onSuccess(Boolean.FALSE);
                return;
        }
    }
}
