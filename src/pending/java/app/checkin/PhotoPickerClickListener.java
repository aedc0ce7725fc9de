/*
 * Click listener for a photo picker: kind 0 logs the take-photo event and calls takePhoto, any
 * other kind logs the choose-photo event and calls choosePhoto.
 */
package app.checkin;

import android.view.View;

import app.analytics.AnalyticsTracker;

public final class PhotoPickerClickListener implements View.OnClickListener {
    public final int kind;
    public final CheckInPrompter host;

    public PhotoPickerClickListener(CheckInPrompter fragment, int i) {
        this.kind = i;
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The event is tracked before photoPicker.getValue() is read, so it is recorded
                // even if obtaining the picker throws.
                AnalyticsTracker.track("Profile_Add_Photo_Take_Photo_Pressed");
                ((PhotoPickerManager) this.host.photoPicker.getValue()).takePhoto();
                return;
            default:
                AnalyticsTracker.track("Profile_Add_Photo_Choose_Photo_Pressed");
                ((PhotoPickerManager) this.host.photoPicker.getValue()).choosePhoto();
                return;
        }
    }
}
