/*
 * Binds the debug screen's ScrollView layout: fourteen views found in bind and two more looked up
 * in the constructor. inflate loads fragment_debug and passes it to bind, which checks each
 * required id in turn and stops at the first absent one. The constructor then copies the
 * references and adds statusText and versionText. Each field bound in bind carries a name that
 * differs from its id, so the id used in bind is the guide to which view a field holds.
 */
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
 * clearSentryTokenButton<-sentryTokenButton(words)
 * changeLayoutButton<-changeCssButton(words)
 * editUrlButton<-changeUrlButton(words)
 * notificationTestButton<-stressTestButton(words)
 * editCssButton<-button(sim)
 * removeGuestButton<-coreServiceTestButton(sim)
 * clearAddressButton<-buttonSimulateLinkDownloaded(type)
 * clearContainer<-buttonOne(order)
 * clearCreditCardButton<-createCrash(type)
 * clearGpsLocationButton<-crashlyticsHistoryButton(type)
 * endSessionButton<-button2(type)
 * gpsLocationText<-clearResposePreferences(type)
 * remoteUrlsText<-deepLinkT2(type)
 * resetOrderingPreferencesButton<-button3(type)
 * read by callers but not passed by the inflater, so looked up from the root in the constructor: statusText,versionText
 */
public final class DebugBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    /**
     * Typed as a PepperTextView though it is bound from the id buttonOne. The view in the layout
     * must be of a compatible type, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final PepperTextView clearContainer;
    @NonNull
    public final PepperButton clearAddressButton;
    @NonNull
    public final PepperButton changeLayoutButton;
    @NonNull
    public final PepperButton editUrlButton;
    @NonNull
    public final PepperTextView gpsLocationText;
    @NonNull
    public final PepperButton clearCreditCardButton;
    @NonNull
    public final PepperButton clearGpsLocationButton;
    @NonNull
    public final PepperTextView remoteUrlsText;
    @NonNull
    public final PepperButton editCssButton;
    @NonNull
    public final PepperButton endSessionButton;
    @NonNull
    public final PepperButton resetOrderingPreferencesButton;
    @NonNull
    public final PepperButton clearSentryTokenButton;
    @NonNull
    public final PepperButton notificationTestButton;
    @NonNull
    public final PepperButton removeGuestButton;
    /**
     * Unlike every other field, these two are not verified in bind. The constructor fills them
     * with findViewById, which returns null when the id is absent, so they hold null when the
     * layout lacks those ids.
     */
    @NonNull
    public final PepperTextView statusText;
    @NonNull
    public final PepperTextView versionText;

    /**
     * Takes the fourteen views resolved by bind, in the same order bind finds them. The root is
     * also searched here for statusText and versionText.
     */
    public DebugBinding(@NonNull ScrollView rootView, @NonNull PepperTextView clearContainer, @NonNull PepperButton clearAddressButton, @NonNull PepperButton changeLayoutButton, @NonNull PepperButton editUrlButton, @NonNull PepperTextView gpsLocationText, @NonNull PepperButton clearCreditCardButton, @NonNull PepperButton clearGpsLocationButton, @NonNull PepperTextView remoteUrlsText, @NonNull PepperButton editCssButton, @NonNull PepperButton endSessionButton, @NonNull PepperButton resetOrderingPreferencesButton, @NonNull PepperButton clearSentryTokenButton, @NonNull PepperButton notificationTestButton, @NonNull PepperButton removeGuestButton) {
        this.rootView = rootView;
        this.clearContainer = clearContainer;
        this.clearAddressButton = clearAddressButton;
        this.changeLayoutButton = changeLayoutButton;
        this.editUrlButton = editUrlButton;
        this.gpsLocationText = gpsLocationText;
        this.clearCreditCardButton = clearCreditCardButton;
        this.clearGpsLocationButton = clearGpsLocationButton;
        this.remoteUrlsText = remoteUrlsText;
        this.editCssButton = editCssButton;
        this.endSessionButton = endSessionButton;
        this.resetOrderingPreferencesButton = resetOrderingPreferencesButton;
        this.clearSentryTokenButton = clearSentryTokenButton;
        this.notificationTestButton = notificationTestButton;
        this.removeGuestButton = removeGuestButton;
        // findViewById on the root also matches the root itself and any depth below it, unlike the
        // child search used in bind.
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
        // Inflates fragment_debug. parent gives layout params only, and a true attachToParent
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DebugBinding bind(@NonNull View rootView) {
        // id follows each lookup so the error can name the failing view. With fourteen checks,
        // only the first missing one in this order is reported. For example, a layout lacking both
        // changeCssButton and deepLinkT2 reports changeCssButton.
        int id;
        missingId: {
            id = R.id.buttonOne;
            PepperTextView clearContainer = ViewBindings.findChildViewById(rootView, id);
            if (clearContainer == null) {
                break missingId;
            }
            id = R.id.buttonSimulateLinkDownloaded;
            PepperButton clearAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (clearAddressButton == null) {
                break missingId;
            }
            id = R.id.changeCssButton;
            PepperButton changeLayoutButton = ViewBindings.findChildViewById(rootView, id);
            if (changeLayoutButton == null) {
                break missingId;
            }
            id = R.id.changeUrlButton;
            PepperButton editUrlButton = ViewBindings.findChildViewById(rootView, id);
            if (editUrlButton == null) {
                break missingId;
            }
            // gpsLocationText is a text view taken from the id clearResposePreferences; its
            // declared type is PepperTextView, not PepperButton like most of its neighbours.
            id = R.id.clearResposePreferences;
            PepperTextView gpsLocationText = ViewBindings.findChildViewById(rootView, id);
            if (gpsLocationText == null) {
                break missingId;
            }
            id = R.id.createCrash;
            PepperButton clearCreditCardButton = ViewBindings.findChildViewById(rootView, id);
            if (clearCreditCardButton == null) {
                break missingId;
            }
            id = R.id.crashlyticsHistoryButton;
            PepperButton clearGpsLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (clearGpsLocationButton == null) {
                break missingId;
            }
            id = R.id.deepLinkT2;
            PepperTextView remoteUrlsText = ViewBindings.findChildViewById(rootView, id);
            if (remoteUrlsText == null) {
                break missingId;
            }
            // The three fragmentDebugButton ids feed editCssButton, endSessionButton and
            // resetOrderingPreferencesButton, in that order.
            id = R.id.fragmentDebugButton;
            PepperButton editCssButton = ViewBindings.findChildViewById(rootView, id);
            if (editCssButton == null) {
                break missingId;
            }
            id = R.id.fragmentDebugButton2;
            PepperButton endSessionButton = ViewBindings.findChildViewById(rootView, id);
            if (endSessionButton == null) {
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
            PepperButton notificationTestButton = ViewBindings.findChildViewById(rootView, id);
            if (notificationTestButton == null) {
                break missingId;
            }
            // Last required check: removeGuestButton comes from coreServiceTestButton, so reaching
            // the return means all fourteen ids were found.
            id = R.id.coreServiceTestButton;
            PepperButton removeGuestButton = ViewBindings.findChildViewById(rootView, id);
            if (removeGuestButton == null) {
                break missingId;
            }
            // The root must be a ScrollView for this cast. The constructor then performs the two
            // extra lookups on it.
            return new DebugBinding((ScrollView) rootView, clearContainer, clearAddressButton, changeLayoutButton, editUrlButton, gpsLocationText, clearCreditCardButton, clearGpsLocationButton, remoteUrlsText, editCssButton, endSessionButton, resetOrderingPreferencesButton, clearSentryTokenButton, notificationTestButton, removeGuestButton);
        }
        // getResourceName turns the stored id into a package:type/entry string. It throws
        // Resources.NotFoundException if the id is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
