package app.credentials

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import app.base.BaseFragmentContract
import app.checkout3.WindowUtils
import app.response.AppUtils
import app.signin.GoogleSignInFragment
import account.support.errorDialog
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.FragmentOnboardingBinding
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

class OnboardingFragment : DobClickListener<OnboardingFragment,CredentialPresenter, FragmentOnboardingBinding>(), BaseFragmentContract{
    override fun showError(errorMessage: String) {
        errorDialog(resources.getString(R.string.sorry), errorMessage, childFragmentManager)
    }

    /** Opens the login form with a password credential saved on the device. */
    val credentialHandler: SavedCredentialHandler
        get() = SavedCredentialHandler(this)

    /** A returning Google user is signed in: the app continues to its main screen. */
    fun redirect() {
        navigationCallback.openMain(null)
    }

    /** A new Google user completes the registration on the Google sign-in details form. */
    fun gotoSignup() {
        navigationCallback.fragmentNavigator.showFragment(GoogleSignInFragment(), true)
    }

    /**
     * Null until the first onResume. filterNotNull keeps the combined flow silent until then.
     */
    private val resumedState = MutableStateFlow<Boolean?>(null)
    override val fragmentTag: String = "fragOnboarding"

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnboardingBinding {
        return OnboardingBindingInflater
    }

    override fun onPause() {
        super.onPause()
        resumedState.value = false
    }

    override fun onResume() {
        super.onResume()
        resumedState.value = true
    }
    override val self = this
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun setupViews() {
        presenter.onStop()
        with(binding){
            WindowUtils.applyBottomPadding(card, 0, 31)
            // apply a card-view theme
            viewColorizer.applyCardTheme(binding.card)

            // apply button colors to accent color
            viewColorizer.applyButtonColors(primaryAuthButton)
            viewColorizer.applyButtonColors(secondaryAuthButton)

            viewColorizer.applyCardColors(googleSignInButton, true)
            viewColorizer.applyTextAccentColors(textButton)

            // enable email/phone auth based on settings
            val emailEnabled = settingsProvider.tenantSettings
                ?.emailAuthEnabled == true || settingsProvider.tenantSettings?.phoneAuthEnabled == true
            AppUtils.setVisibleOrGone(primaryAuthButton, emailEnabled)
            AppUtils.setVisibleOrGone(secondaryAuthButton, emailEnabled)
            AppUtils.setVisibleOrGone(googleSignInButton, settingsProvider.tenantSettings?.googleSSOEnabled == true)
            // The index tells AuthOptionClickListener which button was tapped, and each button has
            // its own index.
            googleSignInButton.setOnClickListener(AuthOptionClickListener(this@OnboardingFragment, 0))
            secondaryAuthButton.setOnClickListener(AuthOptionClickListener(this@OnboardingFragment, 1))
            primaryAuthButton.setOnClickListener(AuthOptionClickListener(this@OnboardingFragment, 2))
            textButton.setOnClickListener(AuthOptionClickListener(this@OnboardingFragment, 3))
            // Starts hidden and a third of the window height lower; a 2400 px window gives an 800
            // px offset.
            binding.root.alpha = 0f // Start fully transparent
// Set initial position off-screen (assuming the view will slide up from the bottom)
            binding.root.translationY = (
                WindowUtils.getWindowBounds(requireContext()).height() / 3f
            )

            // Animate the view in or out whenever the combined state changes
            combine(resumedState.filterNotNull(), presenter.loadingState) { resumed, loading ->
                resumed && loading
            }.distinctUntilChanged()
                .mapLatest {
                    // Animates in only while resumed and loading is true, otherwise out. mapLatest
                    // cancels a running animation when the state flips, so in and out never
                    // overlap. The empty observer keeps collection tied to the view lifecycle.
                    animateView(it)
                }
                .asLiveData()
                .observe(viewLifecycleOwner) { }
        }
    }
}
