package app.fragment

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import app.base.BaseFragmentContract
import app.checkin.TextLinkifier
import app.checkin.UrlPlaceholderResolver
import app.databinding.FragmentNativeModuleBinding
import app.response.AppUtils
import com.dorvono.peppersdk.model.view.ModuleContent
import com.dorvono.peppersdk.model.view.ModuleItemProperties

/**
 * A home module item's own page (app.actions.ModuleItemAction kind 4): the item's content (image,
 * title, subtitle, markdown body and a button that opens its link). The arguments hold the item's
 * properties under "item_properties" and its analytics name under "analytics_name"; the page
 * title is the content's pageTitle, or a blank title when it has none.
 */
class NativeModuleFragment :
    HiltFragment<NativeModuleFragment, DefaultFragmentHost, FragmentNativeModuleBinding>(),
    BaseFragmentContract {

    /** Fills the placeholders of the module's links (user and tenant values). */
    lateinit var urlWrapManager: dagger.Lazy<UrlPlaceholderResolver>

    /** Renders the markdown body with its links. */
    lateinit var markdownManager: TextLinkifier

    /** The module item's content; null when the arguments carry no properties or no content. */
    private val content: ModuleContent?
        get() = arguments?.let {
            BundleCompat.getSerializable(it, "item_properties", ModuleItemProperties::class.java)
        }?.moduleContent

    override val screenName: String
        get() = "NativeModuleFragment:" + arguments?.getString("analytics_name")

    override val activityTitle: String
        get() = content?.pageTitle ?: " "

    override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentNativeModuleBinding =
        FragmentNativeModuleBinding::inflate

    override fun createViewContract(): BaseFragmentContract = this

    override fun setupViews() {
        val content = content
        uiDecorator.applyTextViewColors(binding.moduleTitle)
        uiDecorator.applyTextSecondaryColors(binding.moduleSubtitle)
        uiDecorator.applyTextViewColors(binding.moduleBody)
        uiDecorator.applyButtonColors(binding.moduleButton)

        val imageUrl = content?.imageUrl
        AppUtils.setVisible(binding.moduleImage, imageUrl != null)
        if (imageUrl != null) {
            app.util3.AppUtils.loadImage(binding.moduleImage, imageUrl)
        }
        binding.moduleTitle.text = content?.title
        AppUtils.setVisible(binding.moduleTitle, content?.title != null)
        binding.moduleSubtitle.text = content?.subtitle
        AppUtils.setVisible(binding.moduleSubtitle, content?.subtitle != null)

        val body = content?.body
        AppUtils.setVisible(binding.moduleBody, body != null)
        if (body != null) {
            binding.moduleBody.text = markdownManager.linkify(body)
            // Without LinkMovementMethod the link spans show as links but do nothing when tapped.
            binding.moduleBody.movementMethod = LinkMovementMethod.getInstance()
        }

        // The button shows only when the content names both its text and its link.
        val buttonUrl = content?.buttonUrl
        val buttonTitle = content?.buttonTitle
        AppUtils.setVisible(binding.moduleButton, buttonUrl != null && buttonTitle != null)
        binding.moduleButton.text = buttonTitle
        binding.moduleButton.setOnClickListener {
            if (buttonUrl != null) {
                navigationCallback.openUrl(urlWrapManager.get().resolvePlaceholders(buttonUrl, null))
            }
        }
    }
}
