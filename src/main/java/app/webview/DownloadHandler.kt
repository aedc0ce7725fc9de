/*
 * Handles WebView download requests by handing PDF links to PDFViewerActivity, with the URL as the
 * pdf_uri extra, and then closing the browser activity.
 */
package app.webview

import android.content.Intent
import android.webkit.DownloadListener
import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity
import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity

class DownloadHandler(val browser: BrowserActivity) : DownloadListener {
    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String,
        contentLength: Long
    ) {
        // PDFs open in the in-app viewer; other downloads are ignored.
        val browserActivity = browser
        // The MIME type must equal application/pdf exactly. A value with parameters or different
        // letter case is ignored.
        when (mimetype) {
            "application/pdf" -> {
                val showPdf = Intent(browserActivity, PDFViewerActivity::class.java)
                showPdf.putExtra("pdf_uri", url)
                browserActivity.startActivity(showPdf)
                browserActivity.finish()
            }
        }
    }
}
