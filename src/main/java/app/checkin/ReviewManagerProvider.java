/*
 * Function0 that builds one of two objects from the owner's Context. Kind 0 creates a Play Core
 * ReviewManager and returns null, after logging, if creation throws; any other kind returns the
 * private SharedPreferences file named app_review_manager.
 */
package app.checkin;

import android.content.Context;

public final class ReviewManagerProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ReviewManager owner;

    public ReviewManagerProvider(ReviewManager appReviewManager, int i) {
        this.kind = i;
        this.owner = appReviewManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    ReviewManager appReviewManager = this.owner;
                    com.google.android.play.core.review.ReviewManager reviewManager;
                    try {
                        Context baseContext = appReviewManager.getContext();
                        Context applicationContext = baseContext.getApplicationContext();
                        // Uses the application context when one exists and falls back to the base
                        // context if getApplicationContext returns null.
                        Context context = applicationContext != null ? applicationContext : baseContext;
                        reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(context);
                    } catch (Exception e) {
                        // The literal tag is not blank, so isBlank is false and the tagged else
                        // branch is the one that logs.
                        if (kotlin.text.StringsKt.isBlank("AppReviewManager")) {
                            timber.log.Timber.e(e, "Failed to init ReviewManager");
                        } else {
                            timber.log.Timber.Forest tree = timber.log.Timber.Forest;
                            tree.tag("AppReviewManager");
                            tree.e(e, "Failed to init ReviewManager");
                        }
                        // A null result means creation failed, so callers of kind 0 must handle
                        // null.
                        reviewManager = null;
                    }
                    return reviewManager;
                }
            default:
                // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
                return this.owner.getContext().getSharedPreferences("app_review_manager", 0);
        }
    }
}
