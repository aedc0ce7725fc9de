/*
 * Shows the account screen: the user's name, login identifier and provider icon, a logout or
 * sign-in button, and a list of account sections. setupViews styles and wires the views. It then
 * launches a main-thread coroutine that awaits the presenter's user and section jobs and fills the
 * views from their results. Clicks go through AccountClickListener, and section taps and avatar
 * bitmaps go through AccountCallback, each tagged with a type number that selects the action.
 */
package account

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import auth.AuthMode
import app.base.BaseFragmentContract
import com.elnono.tenants.tenantname.R
import app.databinding.FragmentAccountBinding
import app.util2.DrawableUtils
import extensions.dpToPx
import extensions.setVisibleOrGone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.coroutines.ObserverFunctionAdapter
import app.text.NamedValue
import app.checkout3.WindowUtils
import app.checkin.AvatarManager

class AccountFragment :
    InjectableFragment<AccountFragment, AccountViewModel, FragmentAccountBinding>(),
    BaseFragmentContract {

    /**
     * Field-injected, so it must be set before setupViews runs, because setupViews loads the
     * avatar through it and observes its bitmap flow.
     */
    @Inject
    lateinit var avatarManager: AvatarManager

    /** The app's navigator, under the name the account screen's click listener uses. */
    val openFragmentContract: navigation.AppNavigator
        get() = navigationCallback

    override val screenName: String = "fragAccount"
   override val activityTitle: String by lazy { getString(R.string.title_account) }

    /**
     * Created on first use in setupViews. Section taps go to AccountCallback type 1, which maps
     * them to presenter events.
     */
    private val sectionAdapter: SectionAdapter by lazy {
          SectionAdapter(
            highlighter = uiDecorator,
            onSectionClick = AccountCallback(this , 1)
          )
    }

    override fun setupViews() {
        with(binding) {
            WindowUtils.applyBottomPadding(root, 0, 0)

            // Apply max width constraints for large screens
            if (WindowUtils.isLargeScreen(requireContext())) {
                btnLogout.apply {
                    updateLayoutParams<ViewGroup.LayoutParams> {
                        val context = requireContext()
                        // On large screens the logout button gets a fixed width of 300dp,
                        // converted to pixels by dpToPx.
                        width = if (WindowUtils.isLargeScreen(context)) {
                            dpToPx(300f, context.resources).toInt()
                        } else {
                            ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                }
            }

            // Apply initial theme
            uiDecorator.applyBackground(header)
            uiDecorator.applyTextSecondaryColors(tvName)
            uiDecorator.applyTextViewColors(tvLogin)
            uiDecorator.applyTextAccentColors(tvChangeAvatar)
            uiDecorator.applyButtonColors(btnLogout)

            // Setup sections list
            recyclerSections.adapter = sectionAdapter

            // Setup Listeners
            tvChangeAvatar.setOnClickListener(AccountClickListener(this@AccountFragment, 1))
            profileImage.apply {
                // Tapping the picture uses listener type 2, which sends its event only when the
                // user is logged in.
                setOnClickListener(AccountClickListener(this@AccountFragment, 2))
                avatarManager.loadAvatar(this)
            }

            // Bitmaps from the avatar manager reach profileImage through AccountCallback type 0.
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
            avatarManager.avatarBitmap.asLiveData().observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(AccountCallback(this@AccountFragment, 0), 12)
            )

            // Launch repeat on lifecycle for user states
            lifecycleScope.launch {
                // This runs on the fragment's lifecycle, not the view's, and is cancelled on
                // destroy. Every setupViews call launches another block, and they all await the
                // same two Deferreds, which return their stored result once complete.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    withContext(Dispatchers.Main.immediate) {
                        // Both jobs are started by the presenter and awaited here
                        val currentUser = (presenter as AccountViewModel)
                            .userJob
                            .await()

                        val binding = this@AccountFragment.binding
                        val tvLogin = binding.tvLogin
                        val tvName = binding.tvName
                        val btnLogout = binding.btnLogout

                        if (currentUser != null) {
                            tvName.text = resourceManager.getString(
                                R.string.fragment_account_name_not_login,
                                NamedValue("firstName", currentUser.firstName.toString()),
                                NamedValue("lastName", currentUser.lastName.toString())
                            )

                            // For GOOGLE or APPLE the text shown is the user's loginIdentifier,
                            // and for any other provider it is the credential's own identifier.
                            // With no primary credential the provider and identifier are both
                            // null, so the login row is hidden below.
                            val first = currentUser.primaryCredential
                            val firstProviderType = first
                                ?.provider
                            val credentialDisplay = if (
                                firstProviderType == AuthMode.GOOGLE ||
                                firstProviderType == AuthMode.APPLE
                            ) {
                                currentUser.loginIdentifier
                            } else {
                                first?.identifier
                            }

                            tvLogin.text = credentialDisplay

                            binding.loginContainer.setVisibleOrGone(
                                !credentialDisplay.isNullOrBlank()
                            )


                            // Show the sign-in provider icon, tinted white on dark backgrounds for Apple
                            val identityProviderIcon = binding.identityProviderIcon
                            if (firstProviderType == AuthMode.GOOGLE) {
                                identityProviderIcon.setImageResource(R.drawable.google4)
                                identityProviderIcon.setVisibleOrGone(true)
                            } else if (firstProviderType == AuthMode.APPLE) {
                                // calculateContrast returns a ratio from 1 to 21 and throws if the
                                // background is not opaque. On a black background, black scores 1
                                // and white scores 21, so the tinted branch is taken; on a white
                                // background the reverse holds.
                                val appleScheme = ColorUtils.calculateContrast(Color.BLACK, uiDecorator.palette.backgroundColor)
                                val whiteScheme = ColorUtils.calculateContrast(Color.WHITE, uiDecorator.palette.backgroundColor)
                                if (appleScheme < whiteScheme) {
                                    // mutate gives this view its own drawable state, so the tint
                                    // does not spread to other uses of the resource. If the
                                    // drawable cannot be loaded, the icon keeps its previous
                                    // state.
                                    val drawable = DrawableUtils.getDrawable(resourceManager.context, R.drawable.ic_appleid_2025_white)?.mutate()
                                    if (drawable != null) {
                                        drawable.setTint(Color.WHITE)
                                        identityProviderIcon.setImageDrawable(drawable)
                                        identityProviderIcon.setVisibleOrGone(true)
                                    }
                                } else {
                                    identityProviderIcon.setImageResource(R.drawable.ic_appleid_2025_white)
                                    identityProviderIcon.setVisibleOrGone(true)
                                }
                            } else {
                                identityProviderIcon.setVisibleOrGone(false)
                            }

                            // When logged in, the button runs the presenter's logout prompt
                            // through listener type 3.
                            btnLogout.setText(R.string.logout_btn_text)
                            btnLogout.setOnClickListener(AccountClickListener(this@AccountFragment, 3))
                        } else {
                            // When logged out, the name is cleared and the button opens the
                            // welcome screen through listener type 4.
                            tvName.text = null
                            tvLogin.setVisibleOrGone(false)
                            btnLogout.setText(R.string.login_signin_btn_3)
                            btnLogout.setOnClickListener(AccountClickListener(this@AccountFragment, 4))
                        }

                        // Sections are awaited only after the user is shown, and they are
                        // submitted whether or not anyone is logged in.
                        val adapter = sectionAdapter
                        val menuItems = (presenter as AccountViewModel)
                            .sectionsJob
                            .await()

                        adapter.submitItems(menuItems)
                    }
                }
            }
        }
    }

    /**
     * The fragment serves as its own view contract, and AccountBindingInflater builds its binding.
     */
    override fun createViewContract() = this
    override fun createBindingFactory() = AccountBindingInflater

}
