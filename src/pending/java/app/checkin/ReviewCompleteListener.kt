/*
 * Handles the completion of both Play review tasks, chosen by type: 0 is the review-info request
 * and any other value is the launched review flow. A successful type 0 result launches the flow
 * with its ReviewInfo and registers a type 1 listener on it. A failure in either step is wrapped
 * in a RuntimeException, with the task's exception as the cause when there is one, and logged
 * under one tag. A successful flow only logs an analytics event.
 */
package app.checkin

import android.app.Activity
import app.analytics.AnalyticsTracker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import timber.log.Timber
import com.google.android.play.core.review.ReviewManager as PlayReviewManager

internal class ReviewCompleteListener<T>(val manager: ReviewManager, val type: Int) : OnCompleteListener<T> {
    override fun onComplete(it: Task<T>) {
        when (type) {
            0 -> {
                if (it.isSuccessful) {
                    val reviewInfo = it.result as ReviewInfo
                    // The flow needs an Activity, so if the manager holds a non-Activity context,
                    // a successful request is dropped without any log or event.
                    val activity = manager.context as? Activity
                    if (activity != null) {
                        AnalyticsTracker.logEvent("Review_Flow_Requested")
                        // The lazy value is cast to a nullable Play ReviewManager, and the safe
                        // calls skip both the launch and its listener when it is null.
                        val reviewManager = manager.reviewManagerLazy.value as PlayReviewManager?
                        reviewManager?.launchReviewFlow(activity, reviewInfo)?.addOnCompleteListener(
                            ReviewCompleteListener<Void>(
                                manager,
                                1
                            )
                        )
                    }
                } else {
                    val completable = it.exception
                    val logMessage: String
                    // Without a task exception the wrapper has no cause, but the logged message
                    // stays the same.
                    val exception: RuntimeException = if (completable != null) {
                        logMessage = "Request review info error"
                        RuntimeException(logMessage, completable)
                    } else {
                        logMessage = "Request review info error"
                        RuntimeException("Request review info error")
                    }

                    if ("AppReviewManager".isBlank()) {
                        Timber.e(exception, "Failed to request the review")

                    } else {
                        Timber.tag("AppReviewManager")
                        Timber.e(exception, "Failed to request the review")

                    }
                }
            }
            else -> {
                val completable = it.exception
                if (it.isSuccessful) {
                    AnalyticsTracker.logEvent("Review_Flow_Request_Success")
                } else {
                    val logMessage: String
                    // This mirrors the request-failure branch: the wrapper keeps the task's
                    // exception as its cause when there is one, and otherwise carries only the
                    // message.
                    val exception: RuntimeException = if (completable != null) {
                        logMessage = "Launch review flow error"
                        RuntimeException(logMessage, completable)
                    } else {
                        logMessage = "Launch review flow error"
                        RuntimeException("Launch review flow error")
                    }

                    if ("AppReviewManager".isBlank()) {
                        Timber.e(exception, "Failed to launch the review flow")

                    } else {
                        Timber.tag("AppReviewManager")
                        Timber.e(exception, "Failed to launch the review flow")

                    }
                }
            }
        }
    }
}
