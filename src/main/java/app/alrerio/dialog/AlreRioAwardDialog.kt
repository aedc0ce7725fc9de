/*
 * Shows an award in a dialog with three layouts, EARN, BURN and HELP, driven by the presenter's
 * streams. onCreate reads the award and a flag from the arguments and feeds the award to the
 * presenter, or dismisses when there is none. setupViews colours the views, subscribes to the
 * presenter streams and wires clicks that push new modes into presenter.mode, whose subscriber
 * calls switchMode. switchMode plays a circular reveal and then calls itself without animation to
 * change visibilities and record currentMode; the first EARN layout also starts the stamp holders'
 * preparations. Subscriptions go into disposables, which onDestroyView disposes.
 */
package app.alrerio.dialog

import account.support.FontLoader
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.award.view.BillItemHolder
import app.base.BaseFragmentContract
import app.util.BundleUtils
import app.databinding.BurnScreenBinding
import app.disposal.DisposableSlot
import app.drawable.SizedDrawable
import app.resources.ResourceUtils
import app.response.AppUtils
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView
import com.dorvono.peppersdk.model.awards.Award
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

class AlreRioAwardDialog :
    DobClickListener<BaseFragmentContract, AwardsViewModel, BurnScreenBinding>(), BaseFragmentContract {
    var isReady = false
    /**
     * Set on the first EARN layout so startPreparations runs once per dialog instance, even if the
     * user switches back to EARN later.
     */
    var preparationsStarted = false
    /**
     * Null until the first switchMode finishes; while null, switchMode skips the reveal animation
     * and applies the layout at once. It changes only at the end of switchMode, so during a reveal
     * it still holds the old mode.
     */
    var currentMode: BuildChannel? = null
    var burningModeIntroduction: Disposable? by DisposableSlot(disposables)
    /**
     * Holds the pending auto-hide timer from showStatusText so a later call can cancel it.
     */
    private var overlayChangeDisposable: Disposable? by DisposableSlot(disposables)
    var suppressCommonBarcode: Boolean = false

    override val logTag: String = "AlreRioAwardDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The current value is passed as the default, so the flag stays false when the key is
            // absent.
            suppressCommonBarcode = it.getBoolean("suppressCommonBarcode", suppressCommonBarcode)
        }
        // Null when the dialog has no arguments or the getter yields nothing; the dialog then
        // closes itself instead of showing an empty award.
        val award = arguments?.let { BundleUtils.getSerializable(it, "award", Award::class.java) }

        if (award != null) {
            presenter.awardSubject.onNext(award)
            presenter.onStop()
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Subscriptions from setupViews and startPreparations live in disposables, so disposing here
     * stops callbacks into a view binding that is being torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.stampPanel.reset()
        disposables.dispose()
    }

    override val layoutSpec: (LayoutInflater, ViewGroup?, Boolean) -> BurnScreenBinding
        get() = BurnScreenBinding::inflate

    override val requestCode = -1

    override val host = this

    override fun setupViews() = with(binding) {
        rootLayout.background = null
        // Forces the root to full screen width regardless of the dialog window's default width.
        rootLayout.layoutParams.apply {
            width = resources.displayMetrics.widthPixels
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Colors setup
        colorizer.applyCardColors(header, true)
        colorizer.applyTextSecondaryColors(modeTitle)
        colorizer.applyProgressTint(progress)
        modeImage.setBackgroundColor(colorizer.palette.backgroundColor)
        modeImage.imageTintList = ColorStateList.valueOf(colorizer.palette.tintColor)

        // Squares every corner, then rounds only the top-left one by 33 dp converted to pixels.
        val shapeBuilder = modeImage.shapeAppearanceModel.toBuilder()
        shapeBuilder.setAllCornerSizes(0f)
        shapeBuilder.setTopLeftCornerSize(AppUtils.dpToPx(33f, resources).toFloat())
        modeImage.shapeAppearanceModel = shapeBuilder.build()

        modeSwitchIcon.setBackgroundColor(colorizer.palette.backgroundColor)
        modeSwitchIcon.imageTintList = ColorStateList.valueOf(colorizer.palette.tintColor)
        switchModeButton.imageTintList =
            ColorStateList.valueOf(colorizer.palette.backgroundColor)
        helpButton.imageTintList =
            ColorStateList.valueOf(colorizer.palette.backgroundColor)

        decorImage.setColorFilter(colorizer.palette.textColor)
        revealOverlay.setBackgroundColor(colorizer.palette.backgroundColor)
        statusText.setTextColor(colorizer.palette.textColor)
        statusText.backgroundTintList = ColorStateList.valueOf(colorizer.palette.accentColor)

        colorizer.applyTextSecondaryColors(helpPanel.title as CustomFontTextView)
        (helpPanel.firstStep as PepperTextView).setTextColor(colorizer.palette.textColor)
        (helpPanel.secondStep as PepperTextView).setTextColor(colorizer.palette.textColor)
        (helpPanel.thirdStep as PepperTextView).setTextColor(colorizer.palette.textColor)
        val helpCloseButton = helpPanel.closeButton as PepperButton
        colorizer.applyButtonColors(helpCloseButton)


        pointsTicker.setCharacterLists("0123456789")
        pointsCard.setCardBackgroundColor(colorizer.palette.tintColor)
        pointsTicker.setTextColor(colorizer.palette.backgroundColor)
        pointsTicker.typeface = FontLoader.loadCustomFont(requireContext())

        stampsTicker.setCharacterLists("0123456789")
        stampsTitle.setTextColor(colorizer.palette.textColor)
        stampsSubtitle.setTextColor(colorizer.palette.textColor)
        stampsTicker.setTextColor(colorizer.palette.textColor)

        // Records the award's burnability in modeImage.tag; switchMode shows modeImage in EARN and
        // BURN only when this tag is true.
        disposables.add(
            AppUtils.subscribeObservableOnUi(presenter.awardSubject, { award: Award ->
                modeImage.tag = AwardsViewModel.isBurnable(award)
                StampDialogHandler(this@AlreRioAwardDialog, 0).invoke(award)
            }, { })
        )

        // Every mode emission goes to switchMode with animation on; the first one still lands
        // without animation because currentMode is null.
        disposables.add(
            AppUtils.subscribeObservableOnUi(presenter.mode, { mode: BuildChannel ->
                switchMode(
                    mode,
                    true
                )
            }, { })
        )

        disposables.add(
            AppUtils.subscribeObservableOnUi(presenter.modeLabel, { burnable: Any? ->
                StampDialogHandler(this@AlreRioAwardDialog, 2).invoke(burnable)
            }, { })
        )

        disposables.add(
            AppUtils.subscribeObservableOnUi(presenter.closeSignal, { busy: Boolean ->
                StampDialogHandler(this@AlreRioAwardDialog, 3).invoke(busy)
            }, { })
        )

        // distinctUntilChanged keeps repeated true or false values from touching the progress view
        // again.
        disposables.add(
            AppUtils.subscribeObservableOnUi(presenter.isLoading.distinctUntilChanged(), { show: Boolean ->
                AppUtils.setVisibleOrGone(progress, show)
            }, { })
        )

        // The 300 ms debounce passes only the last value of a quick burst, which then sets both
        // views' enabled state directly.
        disposables.add(
            AppUtils.subscribeObservableOnUi(
                presenter.hasError.debounce(300, TimeUnit.MILLISECONDS),
                { isEnabled: Boolean ->
                    helpCloseButton.isEnabled = isEnabled
                    earnModeContainer.isEnabled = isEnabled
                }, { })
        )

        // Taps that no clickable child consumes reach the root and close the dialog.
        rootLayout.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Tapping the mode image hides any status text and cancels its pending auto-hide timer.
        modeImage.setOnClickListener {
            showStatusText(null, null)
        }

        stampDetector.setDetectionCallback {
            StampDialogHandler(this@AlreRioAwardDialog, 7).invoke(it)
        }

        stampDetector.setNotEnoughPointsCallback {
        }

        // These buttons only emit into presenter.mode; the switchMode call comes from the mode
        // subscription above, so layout changes pass through that stream.
        helpButton.setOnClickListener {
            presenter.mode.onNext(BuildChannel.HELP)
        }

        helpCloseButton.setOnClickListener {
            presenter.mode.onNext(BuildChannel.EARN)
        }

        // Toggles between EARN and BURN; from BURN, or before any mode is set, it picks EARN.
        switchModeButton.setOnClickListener {
            presenter.mode.onNext(
                if (currentMode == BuildChannel.EARN) BuildChannel.BURN else BuildChannel.EARN
            )
        }

        closeBar.fabClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Swallows clicks so they don't reach the dialog root
        closeBar.barcodeHolder.setOnClickListener {
        }
    }

    /**
     * Gathers BillItemHolder children from leftStamps and rightStamps in child order, skipping
     * other views, and returns what AppUtils.intersectWithIndices makes of the two lists.
     */
    fun collectStampAwards(): java.util.ArrayList<Any> {
        val leftedViews = AppUtils.getChildViews(binding.leftStamps)
        val leftStampViews = java.util.ArrayList<Any>()

        for (view in leftedViews) {
            if (view is BillItemHolder) {
                leftStampViews.add(view)
            }
        }

        val rightedViews = AppUtils.getChildViews(binding.rightStamps)
        val rightStampViews = java.util.ArrayList<Any>()

        for (view in rightedViews) {
            if (view is BillItemHolder) {
                rightStampViews.add(view)
            }
        }

        val commonViews: java.util.ArrayList<Any> =
            AppUtils.intersectWithIndices(leftStampViews, rightStampViews)
        return commonViews
    }

    /**
     * With animate true and a known current mode, starts a reveal and returns; the reveal's end
     * listener calls back with animate false, which applies the layout and stores currentMode.
     * Otherwise the layout is applied at once.
     */
    fun switchMode(target: BuildChannel, animate: Boolean) {
        if (currentMode != null && animate) {
            binding.revealOverlay.visibility = View.VISIBLE

            // EARN to BURN plays the push icon, BURN to EARN the pop icon, and any other pair,
            // such as one involving HELP, hides the icon.
            if (currentMode == BuildChannel.EARN && target == BuildChannel.BURN) {
                AppUtils.setVisibleOrGone(binding.modeSwitchIcon, true)
                binding.modeSwitchIcon.setImageResource(R.drawable.ic_animated_refresh_push)
                (binding.modeSwitchIcon.drawable as Animatable).start()
            } else if (currentMode == BuildChannel.BURN && target == BuildChannel.EARN) {
                AppUtils.setVisibleOrGone(binding.modeSwitchIcon, true)
                binding.modeSwitchIcon.setImageResource(R.drawable.ic_animated_refresh_pop)
                (binding.modeSwitchIcon.drawable as Animatable).start()
            } else {
                AppUtils.setVisibleOrGone(binding.modeSwitchIcon, false)
            }

            // previous keeps the mode from before the switch, as currentMode is only replaced in
            // the non-animated call at the end.
            val previous = currentMode
            // Runs once the reveal has finished and the new mode is in place
            val onRevealed = {
                if (currentMode == target) {
                    binding.revealOverlay.visibility = View.INVISIBLE
                }
            }

            // The reveal starts at the help button, at the help panel's close button or at the corner
            val cx: Int
            val cy: Int
            if (target == BuildChannel.HELP) {
                cx = binding.helpButton.left + binding.helpButton.width / 2
                cy = binding.helpButton.top + binding.helpButton.height / 2
            } else if (previous == BuildChannel.HELP) {
                cx = (binding.helpPanel.closeButton as PepperButton).left + (binding.helpPanel.closeButton as PepperButton).width / 2
                cy = (binding.helpPanel.closeButton as PepperButton).top + (binding.helpPanel.closeButton as PepperButton).height / 2
            } else {
                // The bottom-right corner: the overlay's width and height used as coordinates.
                cx = binding.revealOverlay.width
                cy = binding.revealOverlay.height
            }

            val other = binding.revealOverlay
            // The radius reaches the corner farthest from the centre. Example: a 1080 by 1920
            // overlay revealed from its bottom-right corner gives sqrt(1080² + 1920²) ≈ 2202.9,
            // rounded up to 2203 so the circle covers the whole overlay.
            val finalRadius = ceil(
                sqrt(
                    (max(
                        other.width - cx,
                        cx
                    )).toDouble().pow(2.0) + (max(other.height - cy, cy)).toDouble().pow(2.0)
                )
            ).toInt()
            val anim = ViewAnimationUtils.createCircularReveal(
                other,
                cx,
                cy,
                0f,
                finalRadius.toFloat()
            )
            anim.addListener(object : AnimatorListenerAdapter() {
                // Applies the target layout without animation, then hides the overlay once
                // currentMode equals target.
                override fun onAnimationEnd(animation: Animator) {
                    switchMode(target, false)
                    onRevealed()
                }
            })
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.duration = 300
            anim.start()
            // Skips the direct application below; the end listener does it after the 300 ms
            // reveal.
            return
        }

        // ChangeBounds animates the size and position changes caused by the visibility changes
        // below; nothing is animated when there is no view.
        getView()?.let {
            TransitionManager.beginDelayedTransition(
                it as ViewGroup,
                androidx.transition.ChangeBounds()
            )
        }

        with(binding) {
            when (target) {
                BuildChannel.EARN -> {
                    modeTitle.text = getString(R.string.to_earn)
                    modeImage.setImageDrawable(
                        ResourceUtils.getDrawable(resourceProvider.context, R.drawable.ic_earn_mode)
                    )

                    AppUtils.setVisibleOrGone(modeContainer, true)
                    // pointsCard and modeImage appear only when their tag is exactly true; a null
                    // or other tag hides them.
                    AppUtils.setVisibleOrGone(pointsCard, pointsCard.tag == true)
                    AppUtils.setVisibleOrGone(modeImage, modeImage.tag == true)
                    AppUtils.setVisibleOrGone(earnModeContainer, true)

                    AppUtils.setVisibleOrGone(burnModeContainer, false)
                    AppUtils.setVisibleOrGone(helpPanel.container as View, false)
                    AppUtils.setVisibleOrGone(switchModeButton, true)
                    AppUtils.setVisibleOrGone(helpButton, true)

                    // Runs once, on the first EARN layout; later EARN switches skip it.
                    if (!preparationsStarted) {
                        preparationsStarted = true
                        startPreparations(collectStampAwards())
                    }
                }

                BuildChannel.BURN -> {
                    modeTitle.text = getString(R.string.to_burn)
                    modeImage.setImageDrawable(
                        ResourceUtils.getDrawable(resourceProvider.context, R.drawable.ic_burn_mode)
                    )

                    AppUtils.setVisibleOrGone(modeContainer, true)
                    AppUtils.setVisibleOrGone(pointsCard, false)
                    AppUtils.setVisibleOrGone(modeImage, modeImage.tag == true)
                    AppUtils.setVisibleOrGone(earnModeContainer, false)

                    AppUtils.setVisibleOrGone(burnModeContainer, true)
                    AppUtils.setVisibleOrGone(helpPanel.container as View, false)
                    AppUtils.setVisibleOrGone(switchModeButton, true)
                    AppUtils.setVisibleOrGone(helpButton, true)
                }

                // HELP hides every mode control, including both header buttons, and shows only the
                // help panel, whose close button returns to EARN.
                BuildChannel.HELP -> {
                    AppUtils.setVisibleOrGone(modeContainer, false)
                    AppUtils.setVisibleOrGone(pointsCard, false)
                    AppUtils.setVisibleOrGone(modeImage, false)
                    AppUtils.setVisibleOrGone(earnModeContainer, false)

                    AppUtils.setVisibleOrGone(burnModeContainer, false)
                    AppUtils.setVisibleOrGone(helpPanel.container as View, true)
                    AppUtils.setVisibleOrGone(switchModeButton, false)
                    AppUtils.setVisibleOrGone(helpButton, false)
                }
            }
        }

        // Set after the layout so that, during an animated switch, currentMode still names the old
        // mode until the end listener runs.
        currentMode = target
    }

    /**
     * Holders must be BillItemHolder, or the cast throws. concat subscribes to each
     * preparationsCompleteCallback in turn, and one error stops the chain so no holder starts. The
     * interval starts only once all of them have completed, so holders start 175 ms apart. An
     * empty list completes at once.
     */
    fun startPreparations(list: java.util.ArrayList<Any>) {
        // The Completables are only gathered here; concat subscribes to them when the subscription
        // below is made.
        val tasks = list.map {
            val views = it as BillItemHolder
            views.preparationsCompleteCallback
        }

        // Stamp views start one after another, 175 ms apart, once all of them are prepared
        val stampViews = Observable.fromIterable(list)
        // andThen subscribes to the zip only after concat completes, so the interval's first 0 ms
        // tick comes after the last callback. Example: three holders start at about 0, 175 and 350
        // ms after that point, and the zip ends with the last holder.
        val ticks = Observable.interval(0, 175, TimeUnit.MILLISECONDS)
        // Each emitted holder gets startPreparations; the subscription sits in disposables so
        // onDestroyView drops any starts still waiting.
        disposables.add(
            AppUtils.subscribeObservable(
                Completable.concat(tasks).andThen(
                    Observable.zip(stampViews, ticks, BiFunction<Any, Long, Any> { s, _ ->
                        s
                    })
                )
            ) {
                (it as BillItemHolder).startPreparations()
            }
        )
    }

    fun showStatusText(s: String?, hideAfter: Long?) {
        // Cancels a pending auto-hide so an older timer can't hide newer text. Repeating the text
        // that is already shown keeps it and starts a new timer when hideAfter is given.
        overlayChangeDisposable?.dispose()

        val parent = binding.statusText.parent as ViewGroup

        // Ends any running transition on the parent so the new one starts from settled bounds.
        TransitionManager.endTransitions(parent)

        if (s != null) {
            // The 400 ms AutoTransition runs only for a real change of visibility or text.
            if (!AppUtils.isVisible(binding.statusText) || binding.statusText.text != s) {
                TransitionManager.beginDelayedTransition(
                    binding.statusText.parent as ViewGroup,
                    AutoTransition().setDuration(400)
                )

                binding.statusText.text = s

                AppUtils.setVisibleOrGone(binding.statusText, true)
            }

            if (hideAfter != null) {
                // After hideAfter milliseconds the text fades out; storing the timer lets the next
                // call, including a null one, cancel it.
                val continuation = AppUtils.subscribeCompletable(
                    Completable.timer(hideAfter, TimeUnit.MILLISECONDS)
                ) {
                    TransitionManager.beginDelayedTransition(
                        binding.statusText.parent as ViewGroup, null
                    )
                    AppUtils.setVisibleOrGone(binding.statusText, false)
                }

                overlayChangeDisposable = continuation
            }
        } else {
            // A null text hides the view only if it is showing, so no transition starts on an
            // already hidden view.
            if (AppUtils.isVisible(binding.statusText)) {
                TransitionManager.beginDelayedTransition(
                    binding.statusText.parent as ViewGroup,
                    null
                )

                AppUtils.setVisibleOrGone(binding.statusText, false)
            }
        }
    }

    fun createStampIcon(): SizedDrawable {
        // mutate gives this drawable its own state, so the colour filter set below does not tint
        // other users of ic_stamp; the !! throws if the resource yields null.
        val drawable = ResourceUtils.getDrawable(resourceProvider.context, R.drawable.ic_stamp)!!.mutate()
        val icon = SizedDrawable(drawable)
        // 16 dp in pixels; on a 2.0 density screen that is 32 px for both width and height.
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            resources.displayMetrics
        ).toInt()
        icon.width = size
        icon.height = size
        icon.invalidateSelf()
        // SRC_IN paints the given colour only where the icon has pixels, keeping its shape.
        icon.colorFilter = PorterDuffColorFilter(Color.parseColor("#AAFFC926"), PorterDuff.Mode.SRC_IN)
        return icon
    }
}
