package network

import callback.ContinuationCallback
import coil3.network.NetworkRequest
import coil3.network.NetworkResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Response

/**
 * Network client that executes requests through an OkHttp [Call.Factory].
 */
@JvmInline
value class CallFactoryNetworkClient(
    private val callFactory: Call.Factory
) {

    suspend fun <T> executeCall(
        spec: NetworkRequest,
        handler: suspend (NetworkResponse) -> T
    ): T {
        val request = buildRequest(spec)
        val call = callFactory.newCall(request)
        // Enqueue the call and suspend until the callback resumes with the response.
        val response: Response = suspendCancellableCoroutine { continuation ->
            val callback = ContinuationCallback(call, 2, continuation)
            FirebasePerfOkHttpClient.enqueue(call, callback)
            // The callback is also registered as the cancellation handler, so cancelling the
            // coroutine reaches the same object that was built around this call.
            continuation.invokeOnCancellation(callback)
        }
        // use closes the response after the handler returns or throws, so the body is never left
        // open when the handler fails.
        return response.use {
            handler(buildHeaders(response))
        }
    }
}
