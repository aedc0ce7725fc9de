package com.elnono.secretdj.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elnono.secretdj.R;
import com.elnono.secretdj.api.SecretDj;
import com.elnono.secretdj.api.SecretDjAccountManager;
import com.elnono.secretdj.api.UiSettings;
import com.elnono.secretdj.api.UpdateUICallback;
import com.elnono.secretdj.api.VenueInfo;
import com.elnono.secretdj.ui.CheckInRequest;
import com.elnono.secretdj.ui.InformationMessage;
import com.elnono.secretdj.ui.UIDecorator;
import com.elnono.secretdj.ui.UIProgress;
import com.elnono.secretdj.ui.UserState;
import com.elnono.secretdj.ui.dialog.CheckInDialog;
import com.elnono.secretdj.ui.dialog.InformationDialog;
import com.elnono.secretdj.ui.fragment.JukeboxFragment;

import app.coroutines.ClickHandler;

/**
 * The Secret DJ jukebox screens, started from the home screen's Secret DJ card. On start it asks
 * the host app for the user's Secret DJ credentials, venue and look (SecretDjAccountManager,
 * through SecretDJCommunicator); once signed in it shows the venue's jukeboxes in R.id.container.
 * The fragments cast this activity to UserState, UIProgress, InformationMessage and CheckInRequest.
 */
public class SecretDjActivity extends AppCompatActivity
        implements UserState, UIProgress, InformationMessage, CheckInRequest, UpdateUICallback {

    private final SecretDjAccountManager accountManager = new SecretDjAccountManager();
    private SecretDj secretDj;
    private VenueInfo venueInfo;
    private UiSettings uiSettings;
    private UIDecorator uiDecorator;
    private ProgressBar progress;
    private LinearLayout errorPanel;
    private TextView errorText;
    private int progressCount;
    private boolean awaitingSession = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The session (sign-in, venue, look) is handed over again by the host on every start, so
        // the screens are not restored from saved state: they start again from the jukeboxes.
        super.onCreate(null);
        FrameLayout root = new FrameLayout(this);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        progress = new ProgressBar(this);
        progress.setIndeterminate(true);
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorPanel = new LinearLayout(this);
        errorPanel.setOrientation(LinearLayout.VERTICAL);
        errorPanel.setGravity(Gravity.CENTER);
        errorPanel.setVisibility(View.GONE);
        errorText = new TextView(this);
        errorText.setGravity(Gravity.CENTER);
        errorPanel.addView(errorText);
        Button close = new Button(this);
        close.setText(android.R.string.ok);
        // Kind 17 of ClickHandler calls handleClick with this activity.
        close.setOnClickListener(new ClickHandler(17, this));
        errorPanel.addView(close);
        root.addView(errorPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setContentView(root);
        showProgress();
    }

    @Override
    protected void onStart() {
        super.onStart();
        accountManager.start(this);
    }

    @Override
    protected void onStop() {
        accountManager.stop(this);
        super.onStop();
    }

    /** The close button of the error panel. */
    public static void handleClick(SecretDjActivity activity, View view) {
        activity.finish();
    }

    @Override
    public void onUpdateUIAction(SecretDj secretDj, VenueInfo venueInfo, UiSettings uiSettings) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        this.secretDj = secretDj;
        this.venueInfo = venueInfo;
        this.uiSettings = uiSettings;
        this.uiDecorator = new UIDecorator(uiSettings);
        errorPanel.setVisibility(View.GONE);
        if (awaitingSession) {
            awaitingSession = false;
            hideProgress();
        }
        // A later sign-in (the host republishes on every check-in change) keeps the screens shown.
        if (getSupportFragmentManager().findFragmentByTag(JukeboxFragment.TAG) == null
                && !getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, JukeboxFragment.newInstance(), JukeboxFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onInitFailed(Throwable throwable) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        progressCount = 0;
        progress.setVisibility(View.GONE);
        String reason = throwable == null ? null : throwable.getLocalizedMessage();
        errorText.setText(reason == null ? String.valueOf(throwable) : reason);
        errorPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public SecretDj getSecretDj() {
        return secretDj;
    }

    @Override
    public VenueInfo getVenueInfo() {
        return venueInfo;
    }

    @Override
    public UIDecorator getUiDecorator() {
        return uiDecorator;
    }

    /** Calls nest: the indicator hides when every showProgress has had its hideProgress. */
    @Override
    public void showProgress() {
        progressCount++;
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (progressCount > 0) {
            progressCount--;
        }
        if (progressCount == 0) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInformationDialog(String title, String message, String locationName) {
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        InformationDialog.newInstance(backgroundResId(), title, message, locationName)
                .show(getSupportFragmentManager(), InformationDialog.TAG);
    }

    @Override
    public void checkIn(String venueName) {
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        CheckInDialog.newInstance(backgroundResId(), venueName)
                .show(getSupportFragmentManager(), CheckInDialog.TAG);
    }

    private int backgroundResId() {
        return uiSettings == null ? 0 : uiSettings.getBackgroundResId();
    }
}
