/*
 * Stand-in for com.smartlook.android.core.api.model.Properties of the Smartlook SDK
 * (com.smartlook.android:smartlook-analytics), which no registry reachable here serves. Written from
 * the app's caller (app/analytics/AnalyticsTracker.trackEvent: Properties().apply { putString(name,
 * value.toString()) }): the string properties of one event, in the order they were put.
 */
package com.smartlook.android.core.api.model;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Properties {

    private final Map<String, String> values = new LinkedHashMap<>();

    public Properties() {
    }

    /** Sets (or replaces) one property; returns this for chaining. */
    public Properties putString(String name, String value) {
        values.put(name, value);
        return this;
    }

    public String getString(String name) {
        return values.get(name);
    }
}
