/*
 * Stand-in for com.smartlook.android.core.api.Preferences of the Smartlook SDK
 * (com.smartlook.android:smartlook-analytics), which no registry reachable here serves. Written from
 * the app's caller (TenantApplication: Smartlook.getInstance().preferences.setProjectKey(key)): it
 * keeps the project key; nothing is sent anywhere with it.
 */
package com.smartlook.android.core.api;

public final class Preferences {

    private volatile String projectKey;

    Preferences() {
    }

    public String getProjectKey() {
        return projectKey;
    }

    public void setProjectKey(String projectKey) {
        this.projectKey = projectKey;
    }
}
