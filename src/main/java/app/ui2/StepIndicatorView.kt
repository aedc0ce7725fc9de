/*
 * Shows progress as a row of numbered badges with a progress bar between each neighbouring pair.
 * Setting stepsCount rebuilds the row and reuses existing views. currentStep is read only by
 * updateSteps, so callers set it and then call updateSteps to restyle the badges and bars, either
 * at once or as one sequential animation. Running animations sit in a shared list and are
 * cancelled before each update and on detach.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.animation.ViewAnimationListener
import app.response.AppUtils
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity

class StepIndicatorView(
    activity: SignUpActivity,
) : LinearLayout(activity, null, 0, 0) {
    /**
     * The row is rebuilt only when the value changes, so assigning the same count leaves the views
     * as they are.
     */
    var stepsCount: Int = 0
        set(value) {
            if (field != value) {
                field = value
                rebuildSteps()
            }
        }

    /**
     * Changing this alone restyles nothing; updateSteps reads it.
     */
    var currentStep: Int = 0
    val currentStepNumber: Int get() = currentStep

    /**
     * Guarded by its own lock; it holds at most the single AnimatorSet started by the last
     * animated updateSteps.
     */
    private val animators = ArrayList<Animator>()
    private val stepViews = ArrayList<CountBadge>()
    private val progressBars = ArrayList<com.google.android.material.progressindicator.LinearProgressIndicator>()
    private var activeColor: Int = Color.BLACK
    private var inactiveColor: Int = Color.WHITE

    /**
     * -1 means no update has run yet; updateSteps compares this with currentStep to pick the
     * animation direction.
     */
    private var previousStep = -1


    init {
        clipChildren = false
        clipToPadding = false
        gravity = Gravity.CENTER
        // With stepsCount still 0 this adds no views, but its updateSteps call records 0 as
        // previousStep, which the reset below undoes.
        rebuildSteps()
        if (isInEditMode) {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        // the first animated update has no previous step to compare with
        previousStep = -1
    }

    fun cancelAnimations() {
        synchronized(animators) {
            animators.forEach { it.cancel() }
            animators.clear()
        }
    }

    fun updateSteps(animated: Boolean) {
        synchronized(animators) {
            cancelAnimations()
            val stepNum = currentStep
            val prevStep = previousStep
            // Staying on a step or moving back counts as reverse: a previous step of 3 and a
            // current step of 1 is reverse, while a first update with a previous step of -1 never
            // is.
            val isReverse = prevStep != -1 && prevStep >= stepNum
            previousStep = currentStep
            if (!animated) {
                // Badge i is checked once i < stepNum and enabled once i <= stepNum, and bar i is
                // full once i < stepNum; with stepNum 2, badges 0 and 1 are checked and badge 2 is
                // only enabled.
                stepViews.forEachIndexed { index, textView ->
                    textView.isChecked = index <= stepNum - 1
                    textView.isEnabled = index <= stepNum
                }
                progressBars.forEachIndexed { index, progress ->
                    progress.progress = if (index <= stepNum - 1) 100 else 0
                }
            } else {
                val animatorsTmp = ArrayList<Animator>()
                // Each index queues the bar to the left of badge index and then the badge, so the
                // list runs from left to right.
                repeat(stepsCount) { index ->
                    // the bar before a step leads into it
                    val progress = index - 1

                    progressBars.getOrNull(progress)?.let { progressView ->
                        val checked = progress <= (stepNum - 1)
                        val current = progressView.progress == 100
                        // A bar animates when its target differs from being full, or when it is
                        // unchecked but partly filled: checked at 40 runs from 40 to 100, while
                        // checked at 100 or unchecked at 0 is skipped.
                        if (checked != current || (!checked && progressView.progress != 0)) {
                            val progressAnimator: ValueAnimator = if (checked) {
                                ValueAnimator.ofInt(progressView.progress, 100)
                            } else {
                                ValueAnimator.ofInt(progressView.progress, 0)
                            }
                            progressAnimator.setDuration(200)
                            progressAnimator.addUpdateListener(
                                ViewAnimationListener(
                                    2,
                                    progressView,
                                ),
                            )
                            animatorsTmp.add(progressAnimator)
                        }
                    }

                    stepViews.getOrNull(index)?.let { textView ->
                        val checked = index <= stepNum
                        val current = index <= stepNum - 1
                        val aEnabled = textView.isEnabled == checked
                        val aChecked = textView.isChecked == current
                        if (!aEnabled || !aChecked) {
                            // A badge whose enabled state already matches and which is about to
                            // become checked gets a plain 0-to-1 timer instead of a pulse.
                            val animator: Animator = if (aEnabled && !textView.isChecked) {
                                ValueAnimator.ofInt(0, 1)
                            } else {
                                AppUtils.createPulseAnimator(textView, 0L, 0.0f, 3)
                            }
                            animator.addListener(StepAnimatorListener(checked, textView, current))
                            animatorsTmp.add(animator)
                        }
                    }
                }
                val animatorSet = AnimatorSet().apply {
                    // Sequential play makes each change wait for the one before it; reversed order
                    // runs the changes from the right-hand end.
                    playSequentially(if (isReverse) animatorsTmp.reversed() else animatorsTmp)
                }
                animatorSet.start()
                // Kept so a later update or a detach can cancel it.
                animators.add(animatorSet)
            }
        }
    }

    fun rebuildSteps() {
        removeAllViews()
        // reuse the existing views that still fit into the new count
        val oldTextViews = stepViews.take(stepsCount.coerceAtLeast(0))
        val oldProgressViews = progressBars.take((stepsCount - 1).coerceAtLeast(0))
        stepViews.removeAll { it !in oldTextViews }
        progressBars.removeAll { it !in oldProgressViews }
        repeat(stepsCount) { index ->
            val textView: CountBadge
            val existingTextView = oldTextViews.getOrNull(index)
            if (existingTextView != null) {
                textView = existingTextView
                textView.count = index + 1
                textView.updateText()
            } else {
                textView = CountBadge(context, null).also { badge ->
                    badge.count = index + 1
                    AppUtils.applyStyle(badge)
                    badge.setSingleLine(true)
                    badge.maxLines = 1
                    badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
                    val padding = AppUtils.dpToPx(3.0f, badge.resources).toInt()
                    badge.setPadding(padding, padding, padding, padding)
                    badge.gravity = Gravity.CENTER
                    badge.includeFontPadding = false
                    badge.setLineSpacing(0.0f, 0.0f)
                    badge.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    badge.applyColors(activeColor, inactiveColor)
                    badge.updateText()
                    badge.id = View.generateViewId()
                    // New badges start unchecked and disabled; the updateSteps call at the end
                    // sets their real state.
                    badge.isEnabled = false
                    badge.isChecked = false
                    stepViews.add(badge)
                }
            }
            addView(textView)

            // A bar follows every badge except the last.
            if (index < stepsCount - 1) {
                var progressView = oldProgressViews.getOrNull(index)
                if (progressView == null) {
                    progressView = com.google.android.material.progressindicator.LinearProgressIndicator(context, null, com.google.android.material.R.attr.linearProgressIndicatorStyle).also { bar ->
                        bar.id = View.generateViewId()
                        bar.isIndeterminate = false
                        bar.setTrackColor(AppUtils.withAlpha(inactiveColor, 0.3f))
                        bar.setIndicatorColor(inactiveColor)
                        bar.progress = 0
                        progressBars.add(bar)
                    }
                }
                // Zero width with weight 1 makes the bars share the leftover width equally, while
                // the badges keep their own size.
                val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f)
                params.marginEnd = AppUtils.dpToPx(8.0f, resources).toInt()
                params.marginStart = params.marginEnd
                addView(progressView, params)
            }
        }
        // Applies the states instantly, which also records currentStep as previousStep.
        updateSteps(false)
    }

    override fun onDetachedFromWindow() {
        cancelAnimations()
        super.onDetachedFromWindow()
    }
}
