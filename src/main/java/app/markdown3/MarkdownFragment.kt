/*
 * Shows a markdown page with clickable links. The text comes from a "content" argument or, when
 * that is absent, from markdownManager loading the page for the "type" argument. setupViews styles
 * the views and starts one Rx Single, held in compositeDisposable, whose steps are
 * MarkdownCallback instances. A MarkdownFinallyAction runs when the Single ends.
 */
package app.markdown3

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseFragmentContract
import app.checkin.AssetPage
import app.checkin.PromptRunnable
import app.checkin.ResultMapper
import app.checkin.TextLinkifier
import app.checkout3.WindowUtils
import app.util.BundleUtils as BundleHelper
import app.credential.secondary.MarkdownPageTitle
import app.databinding.FragmentMarkdownBinding
import app.modules.TaskCallable
import app.versioning.LambdaAdapter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MarkdownFragment : BaseFragment<Any, MarkdownState, FragmentMarkdownBinding>(), BaseFragmentContract {

    /**
     * The tag includes the page type, so fragments for different types get different tags.
     */
    override val fragmentTag
        get() = "fragMarkdown:$type"
    override val title
        get() = switchedTask

    /**
     * Computed once on the first read of title and cached after that.
     */
    private val switchedTask by lazy { MarkdownPageTitle(this)() as String? }
    override val self = this
    /**
     * Falls back to AssetPage.NONE when there are no arguments or no "type" entry.
     */
    val type: AssetPage
        get() = arguments?.let { BundleHelper.getSerializable(it, "type", AssetPage::class.java) } ?: AssetPage.NONE

    /**
     * Must be assigned before setupViews takes the type-based branch or before code 0 runs, or
     * reading it throws.
     */
    lateinit var markdownManager: TextLinkifier

    /**
     * Posting to the container lets this be called off the main thread; the PromptRunnable runs
     * later on the view's queue.
     */
    fun setLoading(isLoading: Boolean) {
        with(binding) {
            markdownContainer.post(PromptRunnable(this@MarkdownFragment, isLoading, 1))
        }
    }

    override fun setupViews() {
        with(binding) {
            WindowUtils.applyBottomPadding(markdownScroll, 0, 31)
            colorizer.applyBackground(markdownContainer)
            colorizer.applyProgressTint(markdownProgress)
            markdownText.apply {
                colorizer.applyTextViewColors(this)
                // Without this, link spans in the text would show but not respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }

            // A non-null "content" takes priority, and type is then ignored.
            val content = arguments?.getString("content")

            if (content != null) {
                // The work runs on a computation thread and results arrive on the main thread.
                // Subscribing turns loading on, success sets the text, and errors are printed.
                compositeDisposable.add(
                    Single.fromCallable<Any>(TaskCallable(this@MarkdownFragment, 4, content))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(LambdaAdapter(6, MarkdownCallback(this@MarkdownFragment, 1)))
                        .doFinally(MarkdownFinallyAction(this@MarkdownFragment, 0))
                        .subscribe(LambdaAdapter(7, MarkdownCallback(this@MarkdownFragment, 2)),
                            LambdaAdapter(8, MarkdownCallback(this@MarkdownFragment, 3))))
            } else {
                // Loads by type on an io thread, and ResultMapper(9) replaces a load error before
                // linkifying. The map step runs on a computation thread because observeOn precedes it.
                // Later errors reach callback 6, which prints them.
                compositeDisposable.add(
                    Single.fromCallable<Any>(TaskCallable(markdownManager, 2, type))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .onErrorResumeNext(LambdaAdapter(13, ResultMapper(9)) as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<Any>>)
                        .map(LambdaAdapter(9, MarkdownCallback(this@MarkdownFragment, 0)))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(LambdaAdapter(10, MarkdownCallback(this@MarkdownFragment, 4)))
                        .doFinally(MarkdownFinallyAction(this@MarkdownFragment, 1))
                        .subscribe(LambdaAdapter(11, MarkdownCallback(this@MarkdownFragment, 5)),
                            LambdaAdapter(12, MarkdownCallback(this@MarkdownFragment, 6))))
            }
        }
    }

    /**
     * Returns the shared inflater object, so each read yields the same instance.
     */
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMarkdownBinding
        get() = MarkdownBindingInflater
}
