package app.checkout3

import android.app.Dialog
import app.dranolio.RetryCanceledAction
import app.analytics.ResourceManager
import org.greenrobot.eventbus.EventBus
import app.location.RetryConfig
import app.events.UnauthorizedEvent
import app.providers.SubjectProvider
import app.location.details.ProxyRetentionAction
import app.ui.insets.MultiRouteHandler
import app.alrerio.dialog.StampDialogTask
import com.elnono.base.data.errors.NoInternetException
import com.elnono.base.data.errors.ServerConnectionException
import com.dorvono.peppersdk.model.error.HttpError
import com.dorvono.peppersdk.utils.OperationUtils.OperationError
import io.reactivex.SingleTransformer
import app.network.ApiErrorHandler
import io.reactivex.subjects.PublishSubject
import java.io.EOFException
import java.io.IOException

class ErrorMapper (val eventBus: EventBus, val resourceManager: ResourceManager)
{
    /** The string source under the name the retry-cancel actions read their fallback message from. */
    val context: ResourceManager get() = resourceManager

    /**
     * Posts 401 responses as UnauthorizedEvent. A flagged OperationError with a primary action and
     * a secondary, or a NoInternetException with a primary, becomes a RetryConfig. Every other
     * error is not posted.
     */
    fun publishError(error: Throwable) {
        if (error is HttpError && error.code == 401) {
            eventBus.post(UnauthorizedEvent(error.message, error))
        } else if (error is OperationError && error.flag && error.primary?.first != null && error.secondary != null) {
            // The first element of each pair is the action. proxyA cannot be null here because of
            // the check above.
            val proxyA = error.primary?.first as Function0<Unit>?
            val proxyB = error.secondary?.first as Function0<Unit>?
            eventBus.post(RetryConfig(error.message, proxyA!!, proxyB))
        } else if (error is NoInternetException && error.primary != null) {
            val proxyA = error.primary?.first as Function0<Unit>
            val proxyB = error.secondary?.first as Function0<Unit>?
            eventBus.post(RetryConfig(error.message, proxyA, proxyB))
        }
    }


    fun translateError(error: Throwable, bookingError: Boolean):Throwable {
        // lazy, so the subjects are created only when a branch reads value.
        val proxyRetryTokenRenewSubject = lazy(SubjectProvider(13))
        val finalSubject = lazy(SubjectProvider(14))

        val errorToUser = when {
                // EOFException is excluded from this branch and falls through to the later checks.
                error is IOException && error !is EOFException ->
                {
                    error.printStackTrace()
                    val errorMessage: String

                    // Only booking errors get retry and final pairs. Without a primary,
                    // publishError never posts this NoInternetException.
                    if (bookingError) {
                        errorMessage = resourceManager.getString(R.string.book_error)
                    } else {
                        errorMessage = resourceManager.getString(R.string.dialog_message_request_not_proceeded)
                    }


                    val retryObservableTriple: Pair<*, *>?
                    val finalErrorObservableTriple: Pair<*, *>?

                    // Determine what to expose as a onRetry action
                    retryObservableTriple = if (bookingError) Pair(RetryAction(proxyRetryTokenRenewSubject, 0), proxyRetryTokenRenewSubject.value as PublishSubject<*>) else null

                    finalErrorObservableTriple = if (bookingError) Pair(RetryCanceledAction(errorMessage, finalSubject), finalSubject.value as PublishSubject<*>) else null

                    NoInternetException(errorMessage, retryObservableTriple, finalErrorObservableTriple)
                }
                // Gateway errors 502, 503 and 504 become ServerConnectionException, which carries
                // no retry pairs.
                error is HttpError && ((error.code == 504) ||
                        (error.code == 503) ||
                        (error.code == 502)) ->
                {
                    val errorMessage = resourceManager.getString(R.string.error_network_message)

                    ServerConnectionException(errorMessage)
                }
                (error is OperationError && error.flag) ->
                {
                    // Each pair holds an action and the subject it completes through, read from
                    // first and second.
                    val retryObservableTriple = android.util.Pair.create(
                            RetryAction(proxyRetryTokenRenewSubject, 1),
                            proxyRetryTokenRenewSubject.value as PublishSubject<*>
                    )

                    val finalErrorObservableTriple = android.util.Pair.create(
                            StampDialogTask(error, this, finalSubject, 2),
                            finalSubject.value as PublishSubject<*>
                    )

                    // The rebuilt error keeps its flag and has both pairs, so publishError posts a
                    // RetryConfig for it.
                    OperationError(error.operationResult, error.message, error.reason, error.flag, error.detail, retryObservableTriple, finalErrorObservableTriple, null)
                }
                else -> error
            }

        return errorToUser
    }

    /**
     * The error step of a Single request: a failure is translated for the user (not as a booking
     * error) and published, and the request runs again when the user accepts the retry offer.
     */
    fun <T : Any> errorHandler(): SingleTransformer<T, T> = completableRetryOf(this)

    /** The Completable counterpart of [errorHandler]: the failure is translated and published. */
    fun completableErrorHandler(): CompletableErrorTransformer = CompletableErrorTransformer(5, this)

    // The loading-dialog step under the names the repository's callers use on this instance.
    fun <T : Any> withLoader(dialog: Dialog?): SingleTransformer<T, T> = dialogTransformer(dialog)

    fun <T : Any> withLoadingDialog(dialog: Dialog?): SingleTransformer<T, T> = dialogTransformer(dialog)

    fun <T : Any> withProgress(dialog: Dialog?): SingleTransformer<T, T> = dialogTransformer(dialog)

    companion object
    {
        @JvmStatic
        fun errorConsumerOf(errorMapper: ErrorMapper) = ErrorConsumer(5, errorMapper)
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> completableRetryOf(errorMapper: ErrorMapper) = ProxyRetentionAction(errorMapper, false) as SingleTransformer<T, T>
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> dialogTransformer(dialog: Dialog?): SingleTransformer<T, T> = (if (dialog != null) DialogLoadingTransformer(dialog) else MultiRouteHandler(13)) as SingleTransformer<T, T>

        // The same steps under the names other callers use. The loading-dialog ones are not
        // JvmStatic: the instance members of the same name would clash with them on the JVM.

        /** A failed HTTP answer becomes an HttpError with the backend's error body; see ApiErrorHandler. */
        @JvmStatic
        fun map(error: Throwable): Throwable = ApiErrorHandler.toRestError(error)

        @JvmStatic
        fun <T : Any> retryTransformer(errorMapper: ErrorMapper): SingleTransformer<T, T> = completableRetryOf(errorMapper)

        @JvmStatic
        fun <T : Any> handleErrors(errorMapper: ErrorMapper): SingleTransformer<T, T> = completableRetryOf(errorMapper)

        @JvmStatic
        fun <T : Any> errorTransformFunction(dialog: Dialog?): SingleTransformer<T, T> = dialogTransformer(dialog)

        fun <T : Any> withLoader(dialog: Dialog?): SingleTransformer<T, T> = dialogTransformer(dialog)

        fun <T : Any> withProgress(dialog: Dialog?): SingleTransformer<T, T> = dialogTransformer(dialog)

        /** The Completable error step for [errorMapper], as [completableErrorHandler] gives it. */
        @JvmStatic
        fun of(errorMapper: ErrorMapper): CompletableErrorTransformer = CompletableErrorTransformer(5, errorMapper)

        @JvmStatic
        fun dialogTransformerOf(errorMapper: ErrorMapper): CompletableErrorTransformer = CompletableErrorTransformer(5, errorMapper)
    }
}
