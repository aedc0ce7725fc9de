package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout fragment_debug.xml: the root and the views its callers read.
 * changeLayoutButton<-changeUrlButton(sim)
 * clearAddressButton<-changeCssButton(sim)
 * clearSentryTokenButton<-sentryTokenButton(sim)
 * editCssButton<-button(sim)
 * editUrlButton<-button2(sim)
 * endSessionButton<-stressTestButton(sim)
 * notificationTestButton<-coreServiceTestButton(sim)
 * clearContainer<-buttonOne(order)
 * clearCreditCardButton<-buttonSimulateLinkDownloaded(type)
 * clearGpsLocationButton<-createCrash(type)
 * gpsLocationText<-clearResposePreferences(type)
 * remoteUrlsText<-deepLinkT2(type)
 * removeGuestButton<-crashlyticsHistoryButton(type)
 * resetOrderingPreferencesButton<-button3(type)
 * read by callers but not passed by the inflater, so looked up from the root in the constructor: statusText,versionText
 */
public final class DebugBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final PepperTextView clearContainer;
    @NonNull
    public final PepperButton clearCreditCardButton;
    @NonNull
    public final PepperButton clearAddressButton;
    @NonNull
    public final PepperButton changeLayoutButton;
    @NonNull
    public final PepperTextView gpsLocationText;
    @NonNull
    public final PepperButton clearGpsLocationButton;
    @NonNull
    public final PepperButton removeGuestButton;
    @NonNull
    public final PepperTextView remoteUrlsText;
    @NonNull
    public final PepperButton editCssButton;
    @NonNull
    public final PepperButton editUrlButton;
    @NonNull
    public final PepperButton resetOrderingPreferencesButton;
    @NonNull
    public final PepperButton clearSentryTokenButton;
    @NonNull
    public final PepperButton endSessionButton;
    @NonNull
    public final PepperButton notificationTestButton;
    @NonNull
    public final PepperTextView statusText;
    @NonNull
    public final PepperTextView versionText;

    public DebugBinding(@NonNull ScrollView rootView, @NonNull PepperTextView clearContainer, @NonNull PepperButton clearCreditCardButton, @NonNull PepperButton clearAddressButton, @NonNull PepperButton changeLayoutButton, @NonNull PepperTextView gpsLocationText, @NonNull PepperButton clearGpsLocationButton, @NonNull PepperButton removeGuestButton, @NonNull PepperTextView remoteUrlsText, @NonNull PepperButton editCssButton, @NonNull PepperButton editUrlButton, @NonNull PepperButton resetOrderingPreferencesButton, @NonNull PepperButton clearSentryTokenButton, @NonNull PepperButton endSessionButton, @NonNull PepperButton notificationTestButton) {
        this.rootView = rootView;
        this.clearContainer = clearContainer;
        this.clearCreditCardButton = clearCreditCardButton;
        this.clearAddressButton = clearAddressButton;
        this.changeLayoutButton = changeLayoutButton;
        this.gpsLocationText = gpsLocationText;
        this.clearGpsLocationButton = clearGpsLocationButton;
        this.removeGuestButton = removeGuestButton;
        this.remoteUrlsText = remoteUrlsText;
        this.editCssButton = editCssButton;
        this.editUrlButton = editUrlButton;
        this.resetOrderingPreferencesButton = resetOrderingPreferencesButton;
        this.clearSentryTokenButton = clearSentryTokenButton;
        this.endSessionButton = endSessionButton;
        this.notificationTestButton = notificationTestButton;
        this.statusText = rootView.findViewById(R.id.statusText);
        this.versionText = rootView.findViewById(R.id.versionText);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebugBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DebugBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonOne;
            PepperTextView clearContainer = ViewBindings.findChildViewById(rootView, id);
            if (clearContainer == null) {
                break missingId;
            }
            id = R.id.buttonSimulateLinkDownloaded;
            PepperButton clearCreditCardButton = ViewBindings.findChildViewById(rootView, id);
            if (clearCreditCardButton == null) {
                break missingId;
            }
            id = R.id.changeCssButton;
            PepperButton clearAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (clearAddressButton == null) {
                break missingId;
            }
            id = R.id.changeUrlButton;
            PepperButton changeLayoutButton = ViewBindings.findChildViewById(rootView, id);
            if (changeLayoutButton == null) {
                break missingId;
            }
            id = R.id.clearResposePreferences;
            PepperTextView gpsLocationText = ViewBindings.findChildViewById(rootView, id);
            if (gpsLocationText == null) {
                break missingId;
            }
            id = R.id.createCrash;
            PepperButton clearGpsLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (clearGpsLocationButton == null) {
                break missingId;
            }
            id = R.id.crashlyticsHistoryButton;
            PepperButton removeGuestButton = ViewBindings.findChildViewById(rootView, id);
            if (removeGuestButton == null) {
                break missingId;
            }
            id = R.id.deepLinkT2;
            PepperTextView remoteUrlsText = ViewBindings.findChildViewById(rootView, id);
            if (remoteUrlsText == null) {
                break missingId;
            }
            id = R.id.fragmentDebugButton;
            PepperButton editCssButton = ViewBindings.findChildViewById(rootView, id);
            if (editCssButton == null) {
                break missingId;
            }
            id = R.id.fragmentDebugButton2;
            PepperButton editUrlButton = ViewBindings.findChildViewById(rootView, id);
            if (editUrlButton == null) {
                break missingId;
            }
            id = R.id.fragmentDebugButton3;
            PepperButton resetOrderingPreferencesButton = ViewBindings.findChildViewById(rootView, id);
            if (resetOrderingPreferencesButton == null) {
                break missingId;
            }
            id = R.id.sentryTokenButton;
            PepperButton clearSentryTokenButton = ViewBindings.findChildViewById(rootView, id);
            if (clearSentryTokenButton == null) {
                break missingId;
            }
            id = R.id.stressTestButton;
            PepperButton endSessionButton = ViewBindings.findChildViewById(rootView, id);
            if (endSessionButton == null) {
                break missingId;
            }
            id = R.id.coreServiceTestButton;
            PepperButton notificationTestButton = ViewBindings.findChildViewById(rootView, id);
            if (notificationTestButton == null) {
                break missingId;
            }
            return new DebugBinding((ScrollView) rootView, clearContainer, clearCreditCardButton, clearAddressButton, changeLayoutButton, gpsLocationText, clearGpsLocationButton, removeGuestButton, remoteUrlsText, editCssButton, editUrlButton, resetOrderingPreferencesButton, clearSentryTokenButton, endSessionButton, notificationTestButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
