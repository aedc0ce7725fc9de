/*
 * Stand-in for com.smartlook.android.core.api.Smartlook of the Smartlook SDK
 * (com.smartlook.android:smartlook-analytics), which no registry reachable here serves. Written from
 * the app's callers: TenantApplication sets the project key through
 * Smartlook.getInstance().preferences, app/init/BootSubscribeAction starts or stops it from the
 * tenant's smartlookEnabled setting, and app/analytics/AnalyticsTracker sends events and screen
 * changes to Smartlook.instance. Session recording can't run here: this stand-in keeps the key and
 * whether recording was asked for, and records and sends nothing.
 */
package com.smartlook.android.core.api;

import com.smartlook.android.core.api.model.Properties;

public final class Smartlook {

    /** The one instance (Kotlin callers read it as Smartlook.instance). */
    public static final Smartlook instance = new Smartlook();

    private final Preferences preferences = new Preferences();

    private volatile boolean recording;

    private Smartlook() {
    }

    /** The one instance (what Smartlook.instance holds). */
    public static Smartlook getInstance() {
        return instance;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    /** Whether start() was called last (rather than stop()). */
    public boolean isRecording() {
        return recording;
    }

    /** Asks for session recording; nothing is recorded here. */
    public void start() {
        recording = true;
    }

    public void stop() {
        recording = false;
    }

    /** A custom event with optional string properties; nothing is recorded or sent here. */
    public void trackEvent(String name, Properties properties) {
        if (name == null) {
            throw new NullPointerException("name");
        }
    }

    /** The user entered the named screen; nothing is recorded or sent here. */
    public void trackNavigationEnter(String name) {
        if (name == null) {
            throw new NullPointerException("name");
        }
    }
}
