/*
 * A click listener whose constructor id picks the analytics event that a click reports. Ids 0 and
 * 1 report through logEvent. Ids 3 and 5, and any value not listed, report through trackEvent. Ids
 * 2 and 4 report nothing.
 */
package app.anchor;

import android.view.View;

import app.analytics.AnalyticsTracker;
import common.LogCompanion;

public final class AnalyticsClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Any value outside 0 to 5 falls to the default branch and reports the
     * logout-cancel event.
     */
    public final int id;

    public AnalyticsClickListener(int i) {
        this.id = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                {
                    LogCompanion companion = AnchorFragment.Companion;
                    AnalyticsTracker.logEvent("Notification_Positive_Action");
                    return;
                }
            case 1:
                {
                    LogCompanion companion = AnchorFragment.Companion;
                    AnalyticsTracker.logEvent("Notification_Cancel_Action");
                    return;
                }
            case 2:
                {
                    return;
                }
            case 3:
                AnalyticsTracker.trackEvent("Profile_Add_Photo_Later_Pressed");
                return;
            case 4:
                {
                    return;
                }
            case 5:
                {
                    AnalyticsTracker.trackEvent("Preorder_Basket_Confirm_Order_D_Canceled");
                    return;
                }
            default:
                AnalyticsTracker.trackEvent("User_Logout_Canceled");
                return;
        }
    }
}
