package app.pepper.about

import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewParent
import app.base.BaseFragmentContract
import app.basket2.DispatchingFunction
import app.binding.BindingCallback
import app.checkin.AssetPage
import app.checkin.ResultMapper
import app.checkin.TextLinkifier
import app.checkout3.WindowUtils
import app.databinding.FragmentAboutBinding
import app.callbacks.ErrorCallback
import app.modules.TaskCallable
import app.versioning.LambdaAdapter
import app.response.setVisibleOrGone as setOrGone
import com.elnono.tenants.tenantname.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class AboutFragment : HiltBaseFragment<AboutFragment, ResendPresenter, FragmentAboutBinding>(),
  BaseFragmentContract {

  /**
   * Being lateinit, this must be set before setupViews runs, because both TaskCallable and
   * AboutCallback kind 0 read it; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var markdownManager: TextLinkifier
  override val screenName = "fragAbout"
  /**
   * Refers to this fragment itself, so getContract hands back the fragment as its own
   * BaseFragmentContract.
   */
  val className = this
  /**
   * Resolved on first read through getString, so onGetActivityTitle needs the fragment to have a
   * context by then.
   */
  private val title by lazy { getString(R.string.heading_about) }

  /**
   * Shows the progress bar while loading, otherwise the about text.
   */
  fun toggleLoading(loading: Boolean) {
    // The text's parent is used as the transition root, so both visibility changes below animate
    // together; the cast throws if that parent is not a ViewGroup.
    val parent: ViewParent = binding.aboutText.parent
    TransitionManager.beginDelayedTransition(parent as ViewGroup)
    binding.progressBar.setOrGone(loading)
    binding.aboutText.setOrGone(!loading)
  }

  override fun onGetScreenName(): String {
    return screenName
  }

  override fun onGetActivityTitle(): String {
    return title
  }

  override fun getViewBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, FragmentAboutBinding> {
    return FragmentAboutBindingInflater
  }

  override fun getContract(): BaseFragmentContract {
    return this.className
  }

  /**
   * Applies padding and colours, loads the about text and wires up the views.
   */
  override fun setupViews() {
    WindowUtils.applyBottomPadding(
      binding.container,
      0,
      31
    )

    colorizer().colorProgressBar(binding.progressBar)
    colorizer().colorText(binding.aboutText)
    colorizer().colorText(binding.versionText)
    colorizer().colorButton(binding.licensesButton)
    colorizer().colorButton(binding.supportButton)
    colorizer().colorText(binding.copyrightText)
    colorizer().colorButton(binding.privacyButton)
    colorizer().colorButton(binding.termsButton)
    colorizer().colorCard(binding.card)

    colorizer().colorView(binding.firstSeparator)
    colorizer().colorView(binding.secondSeparator)

    // The callable runs on an io thread, and its result is delivered on the main thread.
    val aboutSource = SingleFromCallable(TaskCallable(markdownManager, 2, AssetPage.ABOUT))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
    // An error upstream is replaced by the single that AboutTextErrorMapping returns, so the error
    // consumer only sees failures that this replacement itself emits.
    val withFallback = SingleResumeNext(aboutSource, AboutTextErrorMapping(ResultMapper(9)))
    // Kind 0 turns the plain text into linkified output, and the observeOn that follows keeps the
    // downstream on the main thread.
    val rendered = SingleMap(withFallback, LambdaAdapter(15, AboutCallback(this, 0)))
      .observeOn(AndroidSchedulers.mainThread())
    // Kind 1 calls toggleLoading(true) at subscription time, before any text has arrived.
    val withLoading = SingleDoOnSubscribe(rendered, LambdaAdapter(16, AboutCallback(this, 1)))
    // doFinally fires once after success, error or disposal, with this fragment passed as the
    // action's target.
    val single = SingleDoFinally(withLoading, LambdaAdapter(17, this))
    // Success goes to a BindingCallback bound to the current binding, and errors that get past the
    // fallback go to ErrorCallback.
    val disposable = single.subscribe(
      LambdaAdapter(13, BindingCallback(17, binding)),
      LambdaAdapter(14, ErrorCallback(4))
    )
    // Added to disposables so the subscription can be cancelled together with the fragment's other
    // subscriptions.
    disposables.add(disposable)

    // The resource string is formatted with an empty argument, and a fixed version suffix is
    // appended to it.
    binding.versionText.text = getString(2131953039, "") + " 4.14.052-SDF.1452"
    // The year is read from the device calendar each time setupViews runs.
    binding.copyrightText.text = "© " + Calendar.getInstance().get(Calendar.YEAR) + " Acme Ltd."

    val showCopyright = settingsRepository().currentSettings()?.appSettings?.showCopyright ?: true

    binding.copyrightText.setOrGone(showCopyright)

    // The support button is shown only when its string resource is non-empty.
    binding.supportButton.setOrGone(
      getString(2131952454).isNotEmpty()
    )

    // All six views share the AboutClickListener class, and each passes its own index from 0 to 5
    // along with this fragment.
    binding.privacyButton.setOnClickListener(AboutClickListener(this, 0))
    binding.termsButton.setOnClickListener(AboutClickListener(this, 1))
    binding.licensesButton.setOnClickListener(AboutClickListener(this, 2))
    binding.copyrightText.setOnClickListener(AboutClickListener(this, 3))
    binding.supportButton.setOnClickListener(AboutClickListener(this, 4))
    binding.versionText.setOnClickListener(AboutClickListener(this, 5))
  }
}
