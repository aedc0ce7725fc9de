/*
 * Groups four unrelated callbacks in one class that holds no fields. It contains a continuation
 * that returns a value built from Boolean.TRUE, a pass that wraps the factory of each named
 * component registration, and a card shadow updater. It also has loggers for profile installer
 * results and skipped analytics events. No method reads anything another leaves behind, so call
 * order does not matter.
 */
package app.bill.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import analytics.EventLogger;

import card.ShadowUpdater;

import cardview.CompatCardView;
import cardview.RoundedBackground;
import cardview.ShadowPadding;

import com.google.firebase.components.ComponentRegistrar;

import components.EmitterConfig;

import app.core.CoreHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.math.LazyKt;

import app.modules.MultiTask;

import profile.DiagnosticsListener;

import tasks.EventSource;
import tasks.TaskContinuation;

public final class ProfileInstallerCallback implements EventLogger, DiagnosticsListener, ShadowUpdater, TaskContinuation {
    @Override
    public EventSource then(Object obj) {
        // The Void input is cast but unused, so the result never depends on the previous step.
        Void result = (Void) obj;
        return LazyKt.forResult(Boolean.TRUE);
    }

    public List wrapComponents(ComponentRegistrar registrar) {
        ArrayList list = new ArrayList<>();
        // The output keeps the registrar's order and size, since every component is added exactly
        // once, replaced or not. The unchecked cast needs getComponents to hold only EmitterConfig
        // values, or iteration throws ClassCastException.
        for (EmitterConfig component : (List<EmitterConfig>) registrar.getComponents()) {
            String name = component.name;
            // Named components get their factory wrapped; unnamed ones pass through unchanged
            if (name != null) {
                MultiTask wrappedFactory = new MultiTask(name, 28, component);
                int type = component.type;
                Set events = component.events;
                Set interfaces = component.interfaces;
                Set dependencies = component.dependencies;
                int instantiation = component.instantiation;
                // Every original field is kept and only the factory changes. The constructor takes
                // interfaces and dependencies before instantiation and type.
                component = new EmitterConfig(name, interfaces, dependencies, instantiation, type, wrappedFactory, events);
            }
            list.add(component);
        }
        return list;
    }

    public void updateCompatPadding(CoreHandler pair, float f) {
        RoundedBackground background = (RoundedBackground) ((Drawable) pair.primary);
        CompatCardView cardView = (CompatCardView) pair.secondary;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // Updates the background only when the elevation or either flag differs, so repeated calls
        // with the same values skip updateBounds and invalidateSelf.
        if (f != background.maxElevation || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.maxElevation = f;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        if (!cardView.getUseCompatPadding()) {
            // With compat padding off, all four insets go to zero and no padding is computed.
            pair.setBounds(0, 0, 0, 0);
            return;
        }
        RoundedBackground currentBackground = (RoundedBackground) ((Drawable) pair.primary);
        float elevation = currentBackground.maxElevation;
        float radius = currentBackground.radius;
        // Fractional padding rounds up, so 2.1 becomes 3. Left and right share the horizontal
        // value, and top and bottom share the vertical one.
        int horizontal = (int) Math.ceil((double) ShadowPadding.calculateHorizontalPadding(elevation, radius, cardView.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil((double) ShadowPadding.calculateVerticalPadding(elevation, radius, cardView.getPreventCornerOverlap()));
        pair.setBounds(horizontal, vertical, horizontal, vertical);
    }

    @Override
    public void onResultReceived(int i, Serializable serializable) {
        // Maps each result code to its label, for example 7 to RESULT_IO_EXCEPTION and 1 to
        // RESULT_INSTALL_SUCCESS. Code 9 and any other unlisted code take the fallback label.
        String str = i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? i != 10 ? i != 11 ? "" : "RESULT_DELETE_SKIP_FILE_SUCCESS" : "RESULT_INSTALL_SKIP_FILE_SUCCESS" : "RESULT_PARSE_EXCEPTION" : "RESULT_IO_EXCEPTION" : "RESULT_BASELINE_PROFILE_NOT_FOUND" : "RESULT_DESIRED_FORMAT_UNSUPPORTED" : "RESULT_NOT_WRITABLE" : "RESULT_UNSUPPORTED_ART_VERSION" : "RESULT_ALREADY_INSTALLED" : "RESULT_INSTALL_SUCCESS";
        // Codes 6, 7 and 8 are logged at error level with the payload as the cause, so for these
        // the serializable must be a Throwable or null. Other codes log at debug level and ignore
        // it.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    @Override
    public void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void logEvent(Bundle bundle) {
        // Level 3 is Log.DEBUG. The bundle is never sent anywhere, and the skip notice is written
        // only when debug logging is enabled for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", (Throwable) null);
        }
    }
}
