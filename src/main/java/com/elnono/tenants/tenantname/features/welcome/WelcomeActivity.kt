/*
 * Runs the welcome screen as a Hilt-injected activity. On a fresh start it opens an onboarding
 * fragment and slowly zooms the background image from 1.3x back to normal size. setupViews hides
 * the action bar, pads the toolbar below the status bar and colours the bars from the uiDecorator
 * palette. onMessage is the BaseView callback: a non-empty message sets the title and brings in
 * the toolbar and bottom bar, while a null or empty one slides both out of view.
 */
package com.elnono.tenants.tenantname.features.welcome

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Path
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import app.base.BaseActivity
import app.flows.BaseView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityWelcomeBinding
import app.credentials.OnboardingFragment
import app.init.ActivityInjector
import app.init.TransitionHelpers
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.response.AppUtils
import app.welcome.WelcomePresenter
import app.welcome.WelcomeViewAnimator

@AndroidEntryPoint
internal class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>(), BaseView, GeneratedComponentManager<Any> {

  @JvmField var injected = false

  // Hilt's manager of this activity's component, made on first use.
  private val componentManager by lazy { ActivityComponentManager(this) }

  /**
   * Listeners added this way run when the activity's context becomes available, which happens
   * inside super.onCreate, so injection is finished before the code after that call runs.
   */
  init {
    addOnContextAvailableListener(ActivityInjector(this, 2))
  }

  /**
   * The component comes from the lazily made manager, so it is built on the first call only.
   */
  override fun generatedComponent(): Any = componentManager.generatedComponent()

  override val screenName: String = "WelcomeActivity"

  /**
   * The activity serves as its own state holder.
   */
  override fun createStateHolder(): BaseView = this

  override val layoutId: Int get() {
    return 2131362093
  }

  override fun createBindingInflater(): (LayoutInflater) -> ActivityWelcomeBinding {
    return ActivityWelcomeBinding::inflate
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The TransitionHelpers step runs only on API level 34 and above; older versions skip it.
    if (Build.VERSION.SDK_INT >= 34) {
      TransitionHelpers.fadeInWelcome(this)
    }
    // After recreation the fragment manager restores the existing fragment, so navigating again
    // would add a second one; the zoom likewise plays only on a first start.
    if (savedInstanceState == null && supportFragmentManager.fragments.isEmpty()) {
      navigationCallback.fragmentNavigator.navigate(OnboardingFragment(), false)
      // start zoomed in and ease the background back to its normal size
      binding.backgroundImage.scaleX = 1.3f
      // Both scales are set before the Path is built, because the path takes its start point from
      // them.
      binding.backgroundImage.scaleY = 1.3f
      // Twice the platform's long animation time; for example 500 ms gives a 1000 ms zoom and a
      // 200 ms start delay.
      val duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong() * 2
      val path = Path()
      // Path x drives scaleX and y drives scaleY, so both shrink together along the straight line
      // from (1.3, 1.3) to (1, 1).
      path.moveTo(binding.backgroundImage.scaleX, binding.backgroundImage.scaleY)
      path.lineTo(1.0f, 1.0f)
      val animator = ObjectAnimator.ofFloat(binding.backgroundImage, "scaleX", "scaleY", path)
      animator.duration = duration
      // A factor of 1.5 slows the end more strongly than the default 1.0, so most of the shrink
      // happens early.
      animator.interpolator = DecelerateInterpolator(1.5f)
      animator.startDelay = duration / 5
      animator.start()
    }
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    presenter
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    presenter
  }

  override fun setupViews() {
    val toolbar = binding.toolbar
    setSupportActionBar(toolbar)
    if (supportActionBar != null) {
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)
      supportActionBar!!.hide()
    }
    // Add padding for status bar to remove the empty space at the top
    val statusBarHeight: Int =
      getResources().getIdentifier("status_bar_height", "dimen", "android")
    // getIdentifier returns 0 when no such resource exists, so the padding falls back to 0.
    val topPadding =
      if (statusBarHeight > 0) getResources().getDimensionPixelSize(statusBarHeight) else 0
    toolbar.setPadding(0, topPadding, 0, 0)

    uiDecorator.applyAppBarColors(binding.appBar)
    uiDecorator.applyTextSecondaryColors(binding.titleText)

    // transparent toolbar; the app bar behind it carries the colour
    toolbar.setBackgroundColor(Color.TRANSPARENT)
    // This runs after the decorator call, so the app bar ends with the palette background whatever
    // the decorator set.
    binding.appBar.setBackgroundColor(uiDecorator.palette.backgroundColor)
    binding.bottomBar.setBackgroundColor(uiDecorator.palette.backgroundColor)
  }

  override fun onMessage(message: String?) {
    // TextUtils.isEmpty is true for both null and "", so either one takes the hide branch.
    if (!TextUtils.isEmpty(message)) {
      binding.titleText.text = message
      // The bar is only shown when it is hidden, so repeated messages change the text without
      // replaying the animation.
      if (supportActionBar != null && !supportActionBar!!.isShowing) {
        // show the hidden action bar and animate it in
        if (supportActionBar != null) supportActionBar!!.show()
        // post runs the animator on the UI thread after the current work, once show has taken
        // effect.
        binding.toolbar.post(
          WelcomeViewAnimator(
            this,
            0
          )
        )
      }
      if (!AppUtils.isVisible(binding.bottomBar)) {
        AppUtils.setVisibleOrGone(binding.bottomBar, true)
        binding.bottomBar.post(
          WelcomeViewAnimator(
            this,
            1
          )
        )
      }
    } else {
      if (binding.appBar.height == 0) {
        // if height is 0 just hide the action bar with no animation
        if (supportActionBar != null) supportActionBar!!.hide()
      } else {
        // Moves the app bar up by exactly its own height, for example to -168 for a 168 px bar,
        // then runs the end action.
        binding
          .appBar.animate().translationY(-binding.appBar.height.toFloat())
          .withEndAction(
            WelcomeViewAnimator(
              this,
              2
            )
          ).start()
      }
      if (AppUtils.isVisible(binding.bottomBar)) {
        if (binding.bottomBar.height == 0) {
          // if height is 0 just hide with no animation
          AppUtils.setVisibleOrGone(binding.bottomBar, false)
        } else {
          // Slides the bar down by its own height after 300 ms, so it starts leaving after the app
          // bar has begun moving.
          binding.bottomBar.animate()
            .setStartDelay(300).translationY(binding.bottomBar.height.toFloat())
            .withEndAction(
              WelcomeViewAnimator(
                this,
                3
              )
            ).start()
        }
      }
    }
  }

  companion object {
    const val NO_FLAGS = 0
  }
}
