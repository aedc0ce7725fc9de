/*
 * Builds a card that shows a loyalty balance, a loading spinner or an error message, driven by
 * RxJava subjects. Callers push results into balanceSubject and errorSubject, and loading flags
 * into visibleState. The constructor zips the two result subjects, combines them with the loading
 * flag and renders each triple on the main thread through BalanceStateHandler kind 2. Nothing is
 * rendered until animateIn completes the completion subject. The subscription is kept in
 * disposables, which are handed to the lifecycle holder through ClearDisposables.
 */
package app.actions

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.award.view.PointsCardView
import app.color.ColorUtils
import app.crashlytics.ClearDisposables
import app.disposal.Optional
import app.observers.ViewLifecycleObserver
import app.response.AppUtils
import app.storage.AppRepository
import app.tasks.AttachListenerHolder
import app.ui.theme.ViewColorizer
import com.elnono.base.ui.custom_views.PepperTextView
import com.dorvono.peppersdk.model.api.LoyaltyBalanceResponse
import com.dorvono.peppersdk.model.view.Module
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject
import java.lang.ref.Reference
import java.lang.ref.SoftReference

class LoyaltyBalanceView(
    context: Context,
    theme: ViewColorizer,
    val dataSource: ConfigDataManager,
    val appRepository: AppRepository,
    resourceLoader: ResourceManager,
) : PointsCardView(context, theme, dataSource, resourceLoader) {
    /**
     * Read by the state handler for the text templates; while it is null, formatBalanceText
     * receives null templates through the safe-call chain.
     */
    var module: Module? = null

    val disposables = CompositeDisposable()

    private val lifecycleHolder =
        AttachListenerHolder(this, null, null, null, null, null, ClearDisposables(disposables))

    /**
     * Loading flag; it starts false, so the first combined state after completion renders as not
     * loading.
     */
    val visibleState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val completion: CompletableSubject = CompletableSubject.create()
    /**
     * Both result subjects start with an empty Optional, so zip has a first pair, (null, null), as
     * soon as it subscribes.
     */
    val balanceSubject: BehaviorSubject<Optional<LoyaltyBalanceResponse>> =
        BehaviorSubject.createDefault(Optional(null))
    val errorSubject: BehaviorSubject<Optional<Throwable>> =
        BehaviorSubject.createDefault(Optional(null))
    val loadingLayer: FrameLayout
    val contentLayer: FrameLayout

    /** The SDK the module's balance request goes through. */
    val pepperSdk: AppRepository get() = appRepository

    /** True while the balance request runs: the loading layer is shown in its place. */
    val progressSubject: BehaviorSubject<Boolean> get() = visibleState

    init {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Register the lifecycle observer now if attached, otherwise once the view gets attached
        val viewReference: Reference<*> = lifecycleHolder.viewReference as SoftReference<*>
        // If the reference is already cleared, neither the lifecycle observer nor the attach
        // listener is registered.
        val attachedView = viewReference.get() as View?
        if (attachedView != null) {
            if (attachedView.isAttachedToWindow) {
                val currentView = viewReference.get() as View?
                val owner = if (currentView != null) currentView.findViewTreeLifecycleOwner() else null
                owner?.lifecycle?.addObserver(lifecycleHolder.observer as ViewLifecycleObserver)
            } else {
                attachedView.addOnAttachStateChangeListener(lifecycleHolder)
            }
        }

        val padding = context.resources.getDimensionPixelSize(2131165290)
        val verticalPadding = context.resources.getDimensionPixelSize(2131165287)
        // The loading and content layers share this blended background, so switching between them
        // keeps the card's colour.
        val background =
            ColorUtils.blendColors(.85f, theme.palette.background, theme.palette.primary)

        loadingLayer = FrameLayout(context)
        loadingLayer.setBackgroundColor(background)
        addView(loadingLayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val progress = ProgressBar(context)
        theme.applyProgressTint(progress)
        loadingLayer.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        contentLayer = FrameLayout(context)
        contentLayer.setBackgroundColor(background)
        contentLayer.setPadding(padding, verticalPadding, padding, verticalPadding)
        addView(contentLayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val errorView = PepperTextView(context)
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(2131166036))
        errorView.gravity = Gravity.CENTER
        errorView.text = context.getString(2131952378)
        theme.applyTextViewColors(errorView)
        contentLayer.addView(errorView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        AppUtils.setVisibleOrGone(loadingLayer, false)
        AppUtils.setVisibleOrGone(contentLayer, false)

        // zip matches emissions by position, so an extra item on one subject would shift every
        // later pair. On subscription, each BehaviorSubject replays only its latest value, which
        // gives the current pair.
        val combined = Observable.zip(
            balanceSubject,
            errorSubject,
            BiFunction<Optional<LoyaltyBalanceResponse>, Optional<Throwable>, Pair<LoyaltyBalanceResponse?, Throwable?>> { balanceOptional, error ->
                Pair(balanceOptional.value, error.value)
            }
        )

        // andThen subscribes to combineLatest only after completion finishes. States pushed
        // earlier are not lost, because the BehaviorSubjects replay their latest values at that
        // point.
        val state = completion
            .andThen(Observable.combineLatest(
                visibleState,
                combined,
                BiFunction<Boolean, Pair<LoyaltyBalanceResponse?, Throwable?>, Triple<Boolean, LoyaltyBalanceResponse?, Throwable?>> { visible, data ->
                    Triple(visible, data.first, data.second)
                }
            ))
            .observeOn(AndroidSchedulers.mainThread())

        // An error reaching ThrowableLogger ends the stream. Adding the subscription to
        // disposables means clearing them stops all further updates.
        state.subscribe(BalanceStateHandler(this, 2), ThrowableLogger(2)).addTo(disposables)
    }

    override fun animateIn() {
        super.animateIn()
        // A CompletableSubject terminates only once, so later animateIn calls leave the running
        // subscription untouched.
        completion.onComplete()
    }

}
