/*
 * Click listener that forwards every click to CheckInPrompter.onPromptAction with the prompter,
 * flag, AtomicBoolean and SingleEmitter given at construction. Both kind branches make the
 * identical call. Because handled is held by reference, all listeners built with the same
 * AtomicBoolean see each other's updates to it.
 */
package app.checkin;

import android.view.View;

import io.reactivex.SingleEmitter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CheckInPromptClickListener implements View.OnClickListener {
    public final int kind;
    public final CheckInPrompter prompter;
    public final boolean flag;
    public final AtomicBoolean handled;
    public final SingleEmitter emitter;

    public CheckInPromptClickListener(CheckInPrompter checkInPrompter, boolean flag, AtomicBoolean atomicBoolean, SingleEmitter singleEmitter, int i) {
        this.kind = i;
        this.prompter = checkInPrompter;
        this.flag = flag;
        this.handled = atomicBoolean;
        this.emitter = singleEmitter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CheckInPrompter.onPromptAction(this.prompter, this.flag, this.handled, this.emitter);
                return;
            default:
                CheckInPrompter.onPromptAction(this.prompter, this.flag, this.handled, this.emitter);
                return;
        }
    }
}
