/*
 * Click handler for BootActivity whose action index chooses between retrying boot and leaving the
 * boot screen.
 */
package app.init;

import android.view.View;

import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;

public final class BootClickListener implements View.OnClickListener {
    public final int action;
    public final BootActivity activity;

    public BootClickListener(BootActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BootActivity activity = this.activity;
        switch (action) {
            // Action 0 clears the activity's two state flags before starting boot again.
            case 0: {
                activity.updateState(false, false);
                activity.startBoot();
                return;
            }
            // Any other action passes the launching intent's extras to the navigator, then
            // finishes the boot activity.
            default: {
                activity.appNavigator().navigate(activity.getIntent().getExtras());
                activity.finish();
                return;
            }
        }
    }
}
