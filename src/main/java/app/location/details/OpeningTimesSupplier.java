/*
 * Runs one of three fragment actions, chosen by kind, when invoked as a Kotlin Function0. Kind 0
 * returns an integer resource, kind 1 formats the current location's weekly opening hours and
 * shows them in a dialog, and any other kind navigates back. The hours are read from the
 * presenter's location live data at call time, so the dialog reflects the latest value set there.
 */
package app.location.details;

import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.locations.OpeningHours;

import java.util.ArrayList;

import app.analytics.ResourceManager;
import app.dialog3.CustomDialogFragment;
import app.dialog3.DialogType;
import kotlin.jvm.functions.Function0;
import app.maps.DialogFactory;
import kotlin.Unit;

public final class OpeningTimesSupplier implements Function0 {
    /**
     * Fixed at construction; it alone selects the branch invoke takes.
     */
    public final int kind;

    public final LocationsDetailsFragment fragment;

    public OpeningTimesSupplier(LocationsDetailsFragment locationsDetailsFragment, int kind) {
        this.kind = kind;
        this.fragment = locationsDetailsFragment;
    }

    @Override
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        LocationsDetailsFragment locationsDetailsFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Returned boxed, because Function0 yields an Object.
                return Integer.valueOf(locationsDetailsFragment.getResources().getInteger(R.integer.details_menu_landing_width));
            case 1:
                ArrayList shownDialogs = CustomDialogFragment.Companion.getActiveDialogTypes();
                DialogType dialogType = DialogType.DIALOG_OPENING_TIMES;
                LocationDetailsViewModel locationDetailsViewModel = (LocationDetailsViewModel) locationsDetailsFragment.getPresenter();
                // Stays empty when no location has been loaded, so the dialog is still shown but
                // has no text.
                String str = "";
                Location location = (Location) locationDetailsViewModel.locationLiveData.getValue();
                if (location != null) {
                    ResourceManager resourceManager = locationDetailsViewModel.getResourceManager();
                    String str2 = resourceManager.getString(R.string.gen_monday_label);
                    // A null OpeningHours gives every day empty hours while all seven day labels
                    // still appear.
                    OpeningHours openingHours = location.getOpeningHours();
                    String str3 = orEmpty(openingHours != null ? openingHours.getMonday() : null);
                    String str4 = resourceManager.getString(R.string.gen_tuesday_label);
                    String str5 = orEmpty(openingHours != null ? openingHours.getTuesday() : null);
                    String str6 = resourceManager.getString(R.string.gen_wednesday_label);
                    String str7 = orEmpty(openingHours != null ? openingHours.getWednesday() : null);
                    String str8 = resourceManager.getString(R.string.gen_thursday_label);
                    String str9 = orEmpty(openingHours != null ? openingHours.getThursday() : null);
                    String str10 = resourceManager.getString(R.string.gen_friday_label);
                    String str11 = orEmpty(openingHours != null ? openingHours.getFriday() : null);
                    String str12 = resourceManager.getString(R.string.gen_saturday_label);
                    String str13 = orEmpty(openingHours != null ? openingHours.getSaturday() : null);
                    String str14 = resourceManager.getString(R.string.gen_sunday_label);
                    String str15 = orEmpty(openingHours != null ? openingHours.getSunday() : null);
                    // Each label is appended right before its hours with nothing between, so any
                    // spacing must come from the label. Worked example: labels L1 to L7 and hours
                    // H1 to H7 give a newline, seven lines of twelve spaces plus LiHi, then a last
                    // line of twelve spaces; trimIndent drops the blank first and last lines and
                    // the shared twelve-space indent, leaving seven lines L1H1 to L7H7.
                    StringBuilder sb = new StringBuilder("\n            ").append(str2).append(str3).append("\n            ").append(str4);
                    sb.append(str5);
                    sb.append("\n            ");
                    sb.append(str6);
                    sb.append(str7);
                    sb.append("\n            ");
                    sb.append(str8);
                    sb.append(str9);
                    sb.append("\n            ");
                    sb.append(str10);
                    sb.append(str11);
                    sb.append("\n            ");
                    sb.append(str12);
                    sb.append(str13);
                    sb.append("\n            ");
                    sb.append(str14);
                    sb.append(str15);
                    sb.append("\n            ");
                    String string = sb.toString();
                    // The repeated newline-and-indent separators are passed through
                    // trimIndent before the text reaches the dialog.
                    str = kotlin.text.StringsKt.trimIndent(string);
                }
                locationsDetailsFragment.showOrQueueDialog(DialogFactory.createDialog(dialogType, null, null, str));
                return unitValue;
            default:
                locationsDetailsFragment.getNavigationCallback().navigateBack();
                return unitValue;
        }
    }

    /**
     * Maps null hours to the empty string, so a missing day adds nothing after its label.
     */
    private static String orEmpty(String value) {
        return value != null ? value : "";
    }
}
