/*
 * Serves as one callback type for PDFViewerActivity, with the constructor's kind choosing what
 * invoke does with its single untyped argument. Kind 1 returns a File, or null on an IOException,
 * and File is the argument type kind 2 casts to. Kind 2 keeps the renderer on the activity and
 * installs a PdfPagerAdapter on the pager. Kind 0 drives the progress bar, and any other kind
 * treats its argument as a Throwable and reports it.
 */
package app.pdf.viewer

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import app.coroutines.ClickHandler
import app.dialog3.DialogType
import kotlin.jvm.functions.Function1
import app.maps.DialogFactory
import okhttp3.ResponseBody
import app.response.AppUtils
import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity
import java.io.File
import java.io.IOException

// kind 0: shows or hides the progress bar
// kind 1: copies the response body into a temporary PDF file
// kind 2: opens the PDF file and shows its pages
// other kinds: shows the error dialog

class PdfViewerCallback (

    val activity: PDFViewerActivity,

    val kind: Int,

    ) : Function1<Any?, Any?> {

    /**
     * Each branch casts p1 to the type its kind needs, so a mismatched argument throws
     * ClassCastException; only kind 1 returns a value, every other kind returns Unit.
     */
    override fun invoke(p1: Any?): Any? {

        when (kind) {

            0 -> {

                AppUtils.setVisibleOrGone(activity.binding.progressBar, p1 as Boolean)
            }

            1 -> return activity.run {

                try {

                    // Files go into a files folder under the cache directory, created on demand;
                    // createTempFile gives each a unique name with a temp prefix and a .pdf
                    // suffix.
                    val files = File(cacheDir, "files").also { if (!it.exists()) it.mkdirs() }

                    File.createTempFile("temp", ".".plus("pdf"), files).also { tempFile ->

                        tempFile.also { if (!it.exists()) files.mkdirs() }.deleteOnExit()

                        (p1 as ResponseBody).source().inputStream().use { input -> tempFile.outputStream().use(input::copyTo) }
                    }
                }

                catch (e: IOException) {

                    // Failure reaches the caller as a null return rather than as a thrown
                    // exception.
                    e.printStackTrace()

                    null
                }
            }

            2 -> activity.run {

                // The descriptor is opened read-only, and the renderer is kept in the activity's
                // pdfRenderer field as well as handed to the adapter.
                val renderer = PdfRenderer(ParcelFileDescriptor.open(p1 as File, ParcelFileDescriptor.MODE_READ_ONLY))

                pdfRenderer = renderer

                binding.bodyView.adapter = PdfPagerAdapter(renderer)
            }

            else -> activity.run {

                val error = p1 as Throwable

                error.printStackTrace()

                // The dialog shows the throwable's message, falling back to a string resource when
                // the message is null; its first button gets a ClickHandler bound to this
                // activity.
                with(DialogFactory.create(DialogType.DIALOG_REST_ERROR, null, null, error.message ?: getString(2131952346))) {

                    buttonOneListener = ClickHandler(11, this@PdfViewerCallback.activity)

                    show(supportFragmentManager, "CustomDialog: Error")
                }
            }
        }

        return Unit
    }
}
