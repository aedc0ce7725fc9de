package app.checkin;

import io.reactivex.SingleEmitter;

import app.analytics.AnalyticsTracker;
import app.response.AppUtils;
import app.binding.PaymentCardBinding;
import app.payment.PaymentCardFragment;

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
                    // A disposed emitter gets nothing, and the cancel tap is tracked only when
                    // flag is set and the emitter was live.
                    if (!emitter.isDisposed()) {
                        emitter.onSuccess(PromptDismissed.INSTANCE);
                        if (this.flag) {
                            AnalyticsTracker.INSTANCE.logEvent("Prompted_Checkin_Cancel_Tapped");
                        }
                    }
                    return;
                }
            default:
                // Any other kind passes flag together with the card's statusView.
                AppUtils.setVisibleOrGone(((PaymentCardBinding) ((PaymentCardFragment) this.target).getBinding()).statusView, this.flag);
                return;
        }
    }
}
