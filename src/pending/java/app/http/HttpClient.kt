/*
 * Sends HTTP POST requests over HttpURLConnection and reports each outcome to a ResponseCallback.
 * postAsync encodes the body as UTF-8 and queues a kind-0 RequestTask, which calls sendForm on the
 * worker thread. sendForm builds the query string, sets the headers, lets the writer fill in the
 * body, and then reads the whole response into memory.
 */
package app.http

import app.concurrent.submitSafely
import app.headers.ActionResources
import app.threading.NamedThreadFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import net.jalrenix.HttpHeader
import net.jalrenix.HttpResponse
import net.jalrenix.QueryParam
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

class HttpClient {

    /**
     * One worker thread serves every request from this client, so a slow request delays all later
     * ones.
     */
    val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("HttpClient", 0))

    fun postAsync(
        url: String,
        headers: List<HttpHeader>,
        body: String,
        callback: ResponseCallback
    ) {
        val bodyBytes = body.toByteArray(Charsets.UTF_8)
        executor.submitSafely(
            RequestTask(headers, bodyBytes, this, url, callback, 0)
        )
    }

    companion object {

        fun sendForm(
            client: HttpClient,
            url: String,
            params: List<QueryParam>,
            headers: List<HttpHeader>,
            callback: ResponseCallback,
            weigh_price: (OutputStream) -> Unit
        ) {
            val sb = StringBuilder(url)
            if (!params.isEmpty()) sb.append('?')
            // Names and values are URL-encoded, with '&' only between pairs, so params a=1 and
            // b="x y" give url?a=1&b=x+y.
            for (i in 0 until params.size) {
                val param = params[i]
                sb.append(URLEncoder.encode(param.name))
                sb.append('=')
                sb.append(URLEncoder.encode(param.value))
                if (i != params.lastIndex) sb.append('&')
            }
            val urlWithParams = sb.toString()
            val connection =
                FirebasePerfUrlConnection.instrument(URL(urlWithParams).openConnection()) as HttpURLConnection
            for (it in headers) {
                connection.setRequestProperty(it.name, it.value)
            }
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.doInput = true

            val httpResponse: HttpResponse
            try {
                val os: OutputStream = connection.outputStream
                // The stream is wrapped only if it is not already buffered. The writer must write
                // the whole body during this call, because the stream is closed right after the
                // flush.
                val bufferedOs = os as? BufferedOutputStream ?: BufferedOutputStream(os)
                weigh_price(bufferedOs)
                bufferedOs.flush()
                bufferedOs.close()
                val statusCode = connection.responseCode
                // A 204 response has no content, so an empty array is used. Codes 0 to 399 read
                // the normal stream and all other codes read the error stream.
                val responseBytes = if (statusCode == 204) {
                    ByteArray(0)
                } else {
                    val stream: InputStream =
                        if (statusCode in 0..399) connection.inputStream else connection.errorStream
                    val parserStream = stream as? BufferedInputStream ?: BufferedInputStream(stream)
                    // available() is only an estimate, so it sets just the starting capacity, with
                    // 8192 as the minimum. copyTo still reads until the end of the stream.
                    val baos = ByteArrayOutputStream(Math.max(8192, parserStream.available()))
                    parserStream.use { it.copyTo(baos) }
                    baos.toByteArray()
                }
                httpResponse = HttpResponse(
                    statusCode = connection.responseCode,
                    headers = ActionResources.toHeaderList(connection.headerFields),
                    body = responseBytes
                )
            } catch (e: Exception) {
                callback.onFailed(e)
                return
            } finally {
                // Runs on both paths, so the connection is released before either callback.
                connection.disconnect()
            }
            // Called outside the try block, so an exception thrown from onSuccess does not reach
            // onFailed.
            callback.onSuccess(httpResponse)
        }
    }
}
