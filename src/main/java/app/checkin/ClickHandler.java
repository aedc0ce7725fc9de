/*
 * Forwards a click to a RetryConfig: kind 0 invokes the retry trigger, and any other kind invokes
 * the optional secondary trigger.
 */
package app.checkin;

import android.view.View;
import app.location.RetryConfig;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final RetryConfig config;

    public ClickHandler(RetryConfig retryConfig, int i) {
        this.kind = i;
        this.config = retryConfig;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        RetryConfig retryConfig = this.config;
        switch (i) {
            case 0:
                retryConfig.getRetryTrigger().invoke();
                return;
            default:
                // The secondary trigger may be null, and then the click does nothing.
                kotlin.jvm.functions.Function0 function0 = retryConfig.getSecondaryTrigger();
                if (function0 != null) {
                    function0.invoke();
                }
                return;
        }
    }
}
