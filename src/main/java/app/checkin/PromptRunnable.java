/*
 * Runnable whose kind selects one of two jobs. Kind 0 treats target as a SingleEmitter and, unless
 * it has been disposed, succeeds it with SuccessSignal.INSTANCE, logging the prompted check-in
 * cancel event when flag is true. Every other kind treats target as a MarkdownFragment and drives
 * its progress view from flag.
 */
package app.checkin;

import io.reactivex.SingleEmitter;

import app.analytics.AnalyticsTracker;
import app.response.AppUtils;
import app.databinding.FragmentMarkdownBinding;
import app.markdown3.MarkdownFragment;

public final class PromptRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public PromptRunnable(Object obj, boolean flag, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    SingleEmitter emitter = (SingleEmitter) this.target;
                    // Checking disposal also gates the analytics event, so the cancel tap is
                    // logged only when a subscriber still receives the success.
                    if (!emitter.isDisposed()) {
                        emitter.onSuccess(SuccessSignal.INSTANCE);
                        if (this.flag) {
                            AnalyticsTracker.INSTANCE.logEvent("Prompted_Checkin_Cancel_Tapped");
                        }
                    }
                    return;
                }
            default:
                // Kind 1 (MarkdownFragment.setLoading): flag shows or hides the page's progress view.
                AppUtils.setVisibleOrGone(((MarkdownFragment) this.target).getBinding().markdownProgress, this.flag);
                return;
        }
    }
}
