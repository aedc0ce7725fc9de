/*
 * Receives back-gesture start, progress, cancel and invoke, with event info for start and
 * progress.
 */
package app.transition;

import app.navigation.BackEventInfo;

public interface BackCallback {
    void onBackInvoked();

    void onBackProgressed(BackEventInfo backEvent);

    void onBackStarted(BackEventInfo backEvent);

    void onBackCancelled();
}
