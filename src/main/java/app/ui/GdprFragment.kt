/*
 * Consent screen whose view is a ButtonRowBinding built by GdprBindingInflater and whose save
 * logic lives in GdprViewModel. setupViews sets the start state and fills the header with the
 * configured title under the name applicationName. It then applies links to the terms text and
 * attaches the two GdprClickListener instances that drive the button.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseFragmentContract
import app.text.NamedValue
import app.checkin.TermsLinkifier
import app.checkout3.WindowUtils
import app.databinding.ButtonRowBinding
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.DefaultSwitch
import javax.inject.Inject

class GdprFragment :
    BaseHiltFragment<GdprFragment?, GdprViewModel, ButtonRowBinding>(),
    BaseFragmentContract {

    private val self: GdprFragment = this
    override val screenName: String = "gdpr"

    @Inject
    lateinit var termsTextHelper: TermsLinkifier

    override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> ButtonRowBinding =
        GdprBindingInflater.BINDING_INFLATER

    override val activityTitle: String? = null
    /**
     * The fragment serves as its own view contract through the self field.
     */
    override fun createViewContract(): BaseFragmentContract = self

    override fun setupViews() {
        binding.run {
            WindowUtils.applyBottomPadding(root, 0, 31)
            // The switch starts off and the button disabled, the same pairing the kind 0 listener
            // keeps. Clicks are only handled once the listeners below are attached, so this state
            // is set by hand.
            val holder = contentHolder
            (holder.shareDataSwitch as DefaultSwitch).isChecked = false
            actionButton.isEnabled = false

            val headerTextView = contentHolder.headerText as PepperTextView
            headerTextView.text = this@GdprFragment.getString(
                R.string.gdpr_header,
                NamedValue("applicationName", configDataManager.defaultTitle.toString())
            )
            termsTextHelper.applyLinks(contentHolder.termsText as PepperTextView)
            contentHolder.shareDataSwitch.setOnClickListener(GdprClickListener(this@GdprFragment, 0))
            actionButton.setOnClickListener(GdprClickListener(this@GdprFragment, 1))
        }
    }
}
