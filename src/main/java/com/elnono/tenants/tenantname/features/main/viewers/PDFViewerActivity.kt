/*
 * Downloads the PDF whose URL arrives in the intent, opens it with the platform PdfRenderer and
 * shows its pages in a ViewPager with a page indicator. onCreate builds the view binding by hand
 * and styles the window from the injected colorizer. It then runs one Rx chain: openFile downloads
 * the file on an IO thread, createPdfRenderer wraps the returned descriptor, and showPdf attaches
 * the pager adapter on the main thread. A BehaviorSubject drives the progress bar while that chain
 * runs. onDestroy disposes the chain, closes the renderer and recycles bitmaps left in the
 * adapter's pool.
 */
package com.elnono.tenants.tenantname.features.main.viewers

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView
import com.rd.PageIndicatorView
import app.checkout3.ErrorMapper
import app.checkout3.WindowUtils
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityPdfViewerBinding as ContainerBinding
import app.text.NamedValue
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import okhttp3.OkHttpClient as HttpCall
import app.pdf.viewer.PdfPagerAdapter
import app.ui.theme.ViewColorizer
import app.errors.ErrorTransformer as RxTransformer
import androidx.viewbinding.ViewBindings as ViewFinder

/**
 * Shows a PDF document with Android's PdfRenderer.
 * Reads the document location from the `pdf_uri` extra.
 */
@AndroidEntryPoint
class PDFViewerActivity : AppCompatActivity(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    // The activity's Hilt wiring: ActivityInjector case 4 fills the injected fields below from the
    // activity component once the context is available.
    @Volatile
    var activityComponentManager: dagger.hilt.android.internal.managers.ActivityComponentManager? = null
    /**
     * Monitor used only by componentManager(), so two threads that both see a null field still
     * create a single manager.
     */
    val componentManagerLock = Any()
    @JvmField var injected = false

    init {
        // Registered in init so the listener is in place before onCreate, and the injected fields
        // are set by the time super.onCreate returns.
        addOnContextAvailableListener(app.init.ActivityInjector(this, 4))
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    // Created lazily with double-checked locking.
    fun componentManager(): dagger.hilt.android.internal.managers.ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = dagger.hilt.android.internal.managers.ActivityComponentManager(this)
                }
            }
        }
        // Safe to assert because every path through the checks above has assigned the field.
        return activityComponentManager!!
    }

    lateinit var binding: ContainerBinding
    @Inject lateinit var rxUtils: ErrorMapper
    @Inject lateinit var uiDecorator: ViewColorizer
    @Inject lateinit var httpCall: HttpCall

    /** The injected HTTP client, read once the download starts (after injection). */
    val httpClient: Lazy<HttpCall> = lazy { httpCall }
    var pdfRenderer: PdfRenderer? = null
    private val disposables = CompositeDisposable()
    /**
     * Starts at false, so the progress bar subscriber first hides the bar; later subscribers get
     * the latest value replayed.
     */
    private val loadingState = BehaviorSubject.createDefault(false)
    private val screenWidth by lazy { resources.displayMetrics.widthPixels }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inflated without a parent; the root is attached later through setContentView.
        val rootView = layoutInflater.inflate(2131558435, null, false)

        // Fails with the id of the first view the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each required child is looked up and a missing one throws through missingView rather
        // than leaving a null in the binding.
        val headerView = ViewFinder.findChildViewById(rootView, 2131361926) as AppBarLayout?
            ?: missingView(2131361926)
        val bodyView = ViewFinder.findChildViewById(rootView, 2131362643) as ViewPager?
            ?: missingView(2131362643)
        val progressBar = ViewFinder.findChildViewById(rootView, 2131362684) as ProgressBar?
            ?: missingView(2131362684)
        // This text view is only checked for presence and is not passed to the binding.
        if (ViewFinder.findChildViewById(rootView, 2131362965) as CustomFontTextView? == null) {
            missingView(2131362965)
        }
        val overlayView = ViewFinder.findChildViewById(rootView, 2131362972) as Toolbar?
            ?: missingView(2131362972)
        val dividerView = ViewFinder.findChildViewById(rootView, 2131363023) as PageIndicatorView?
            ?: missingView(2131363023)

        // The cast requires the layout root to be a CoordinatorLayout, otherwise it throws
        // ClassCastException.
        binding = ContainerBinding(
            rootView as CoordinatorLayout,
            headerView,
            bodyView,
            progressBar,
            overlayView,
            dividerView
        )
        WindowUtils.applyBottomPadding(binding.root, 0, 30)
        setContentView(binding.root)

        // Setup toolbar
        setSupportActionBar(binding.overlayView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val pdfUri = intent.getStringExtra("pdf_uri")
        // A missing or blank extra closes the viewer before any subscription exists, so onDestroy
        // then finds nothing to dispose, a null renderer and no adapter.
        if (pdfUri.isNullOrBlank()) {
            finish()
            return
        }

        uiDecorator.applyStatusBarStyle(window)

        val bgColor = uiDecorator.getPalette().backgroundColor
        window.setBackgroundDrawable(ColorDrawable(bgColor))
        uiDecorator.applyAppBarColors(binding.headerView)

        val pageIndicator = binding.dividerView
        pageIndicator.selectedColor = uiDecorator.getPalette().selectedColor
        pageIndicator.unselectedColor = uiDecorator.getPalette().unselectedColor

        binding.bodyView.offscreenPageLimit = 1 // Keep one page on each side of the current one

        disposables += loadingState.observeOn(AndroidSchedulers.mainThread()).subscribe { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        // Shows the text after the last slash, so "docs/a.pdf" gives "a.pdf"; with no slash
        // lastIndexOf returns -1, the index becomes 0, and the whole string is shown.
        Toast.makeText(
            this,
            getString(R.string.pdf_viewer_instance,
                NamedValue("instance", pdfUri.substring(pdfUri.lastIndexOf('/') + 1))
            ),
            Toast.LENGTH_SHORT
        ).show()

        // subscribeOn puts the download and renderer creation on the IO scheduler, while doFinally
        // resets the loading flag on success, error or disposal.
        disposables += Single
            .fromCallable {
                // openFile is the extension below, called with the injected client as its
                // receiver.
                httpCall.openFile(pdfUri)
            }
            .map { createPdfRenderer(it) }
            .compose(RxTransformer(rxUtils, false))
            .doOnSubscribe { loadingState.onNext(true) }
            .doFinally { loadingState.onNext(false) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showPdf(it) }, { createMissingPdf(it) })
    }

    private fun createMissingPdf(error: Throwable) {
        // Any error from the download chain closes the viewer.
        finish()
    }

    private fun createPdfRenderer(fd: ParcelFileDescriptor): PdfRenderer {
        // If the constructor throws, for example on data that is not a valid PDF, no renderer owns
        // the descriptor, so it is closed here before rethrowing.
        val renderer = try {
            PdfRenderer(fd)
        } catch (e: Exception) {
            fd.close()
            throw e
        }
        // Kept in a field so onDestroy can close it even if showPdf never receives it.
        pdfRenderer = renderer
        return renderer
    }

    private fun showPdf(renderer: PdfRenderer) {
        // Hides the bar immediately instead of waiting for doFinally to emit false.
        binding.progressBar.visibility = View.GONE

        binding.bodyView.adapter = PdfPagerAdapter(renderer)
        binding.dividerView.setViewPager(binding.bodyView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops a download still in flight from delivering to a destroyed activity.
        disposables.clear()
        pdfRenderer?.close()

        // The adapter is null when the viewer closed before showPdf ran, so the type check skips
        // the pool.
        val adapter = binding.bodyView.adapter
        if (adapter is PdfPagerAdapter) {
            // Drains the pool until acquire returns null, recycling each bitmap to free its pixel
            // memory at once.
            while (true) {
                val bitmap: Bitmap? = adapter.bitmapPool.acquire()
                if (bitmap == null) break
                bitmap.recycle()
            }
        }
    }

    /**
     * Downloads [url] with this client into a temporary PDF file under the cache's "files"
     * folder (deleted once it is opened or the download fails) and opens it for reading. A failed request or an
     * empty body throws IOException, which closes the viewer.
     */
    fun HttpCall.openFile(url: String): ParcelFileDescriptor {
        // Creates the folder on first use.
        val files = java.io.File(cacheDir, "files").also { if (!it.exists()) it.mkdirs() }
        // A unique temp name per call keeps separate downloads from sharing a file.
        val tempFile = java.io.File.createTempFile("temp", ".pdf", files)
        // A fallback only; the finally block below deletes the file on every path.
        tempFile.deleteOnExit()
        try {
            // use closes the response on success and on both thrown errors.
            newCall(okhttp3.Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw java.io.IOException("PDF request failed with HTTP " + response.code)
                val body = response.body ?: throw java.io.IOException("PDF response has no body")
                // Streams the body straight to disk; both streams are closed after the copy.
                body.byteStream().use { input -> tempFile.outputStream().use(input::copyTo) }
            }
            // The descriptor must be opened before the finally block unlinks the file.
            return ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY)
        } finally {
            // The open descriptor keeps the data readable after the file is unlinked.
            tempFile.delete()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate arrives as android.R.id.home and simply closes the
        // viewer.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
