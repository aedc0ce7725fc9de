/*
 * Click listener for the tab start screen, chosen by kind. Kind 0 logs Open_Tab_Click and calls
 * openTab on the presenter. Any other kind logs Join_Tab_Click and, only when the presenter's
 * locationId is set, passes a new AddPaymentMethodStep to runWhenReady.
 */
package actions;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.credential.secondary.AddPaymentMethodStep;

import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment;
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioPresenter;

public final class TabClickListener implements View.OnClickListener {
    public final int kind;
    public final OpenOrDranoLioFragment tab;

    public TabClickListener(OpenOrDranoLioFragment tabFragment, int typeId) {
        kind = typeId;
        tab = tabFragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                AnalyticsTracker.logEvent("Open_Tab_Click");
                ((TabActions) tab.getPresenter()).openTab();
                break;
            default:
                AnalyticsTracker.logEvent("Join_Tab_Click");
                OpenOrDranoLioFragment t = tab;
                // Assumes the fragment's presenter is an OpenOrDranoLioPresenter; otherwise this
                // cast throws.
                OpenOrDranoLioPresenter presenter = (OpenOrDranoLioPresenter) ((TabActions) t.getPresenter());
                // With a null locationId the click is still logged, but nothing else happens.
                if (presenter.locationId != null) {
                    presenter.runWhenReady(new AddPaymentMethodStep());
                }
        }
    }
}
