/*
 * Shows one award in a full-screen dialog with a close button. onCreate reads the award and the
 * barcode flag from the arguments (or saved state) and puts the award into the view model's
 * selectedAward, dismissing the dialog when there is no award. setupViews styles the views and
 * then starts three streams. Award plus mode decides whether the barcode is visible, each award
 * fills the texts, expiry and barcode image, and layout changes hide the barcode while its width
 * is zero. suppressCommonBarcode is read by all three streams.
 */
package app.reward.details

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import account.support.BarcodeBitmapRenderer
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.render.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.elnono.tenants.tenantname.R
import account.support.UrlAndDateUtils
import app.text.NamedValue
import app.localization.LocalizedStrings
import com.dorvono.peppersdk.model.awards.Award
import io.reactivex.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asObservable
import app.base.BaseViewModelFragment
import app.databinding.FragmentRewardDetailsBinding
import app.util2.BundleCompat
import app.util2.asColorStateList
import app.util2.subscribeSafely

class AwardDetailsDialogFragment :
    BaseViewModelFragment<Any, AwardDetailsViewModel, FragmentRewardDetailsBinding>() {

    companion object

    private var isFirstEntry = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRewardDetailsBinding
        get() = FragmentRewardDetailsBinding::inflate

    override val screenTag: String = "RewardDetailsDialogFragment"

    override val isFullScreen: Boolean
        get() = true

    override val hasCloseButton: Boolean
        get() = true

    /**
     * When true, the barcode is never shown or drawn. It stays false unless the bundle read in
     * onCreate says otherwise.
     */
    var suppressCommonBarcode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments win, and saved state is read only when there are no arguments. The current
        // value is the default for a missing key or for both bundles being null, so the flag stays
        // false in those cases.
        suppressCommonBarcode = (arguments ?: savedInstanceState)?.getBoolean("suppressCommonBarcode", suppressCommonBarcode) ?: suppressCommonBarcode
        (arguments ?: savedInstanceState)?.let { BundleCompat.getSerializable(it, "award", Award::class.java) }.let { award ->
            if (award != null) {
                // Setting the StateFlow is what drives both award collectors in setupViews.
                viewModel.selectedAward.value = award
            } else {
                // Without an award there is nothing to show. The state-loss variant avoids the
                // exception dismiss() throws after the state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun setupViews() {
        binding.apply {
            viewColorizer.styleIcon(closeButton, true)
            viewColorizer.styleTitle(titleText)
            viewColorizer.styleBody(descriptionText)
            viewColorizer.styleBody(termsText)
            viewColorizer.styleSubtitle(subtitleText)
            viewColorizer.styleCaption(footerText)
            val shapeAppearance = ShapeAppearanceModel.builder()
                .setAllCornerSizes(viewColorizer.cornerRadius)
                .build()
            // Gives the expiry row a rounded fill in the dark background colour, using the
            // colorizer's corner radius.
            expiryContainer.background = MaterialShapeDrawable(shapeAppearance).apply {
                fillColor = viewColorizer.colors.bgDark.asColorStateList()
            }
            expiryText.setTextColor(viewColorizer.colors.textPrimary)
            expiryIcon.imageTintList = viewColorizer.colors.textPrimary.asColorStateList()
            // A tenant's mipmap icon takes precedence, and the bundled drawable is only the
            // fallback.
            expiryIcon.setImageDrawable(
                resourceManager.getMipmapDrawable("award_expiry_icon") ?: ContextCompat.getDrawable(
                    requireContext(), R.drawable.award_expiry_icon
                )
            )
            // Makes links in the description text clickable.
            descriptionText.movementMethod = LinkMovementMethod.getInstance()
        }

        // combine emits only once both flows have a value, and the award serves only as a trigger.
        // For example, a mode other than MAIN hides the barcode even when it is not suppressed.
        combine(viewModel.selectedAward.filterNotNull(), viewModel.mode) { award, mode -> award to mode }
            .collectWithLifecycle(lifecycle, Lifecycle.State.STARTED, Dispatchers.Main.immediate) { (_, mode) ->
                binding.barcodeLayout.root.isVisible = mode == BuildChannel.MAIN && !suppressCommonBarcode
            }

        // Each non-null award is re-emitted and handled on the main thread under the RESUMED state
        // passed to collectWithLifecycle.
        viewModel.selectedAward.filterNotNull()
            .transformLatest { award -> emit(award) }
            .collectWithLifecycle(lifecycle, Lifecycle.State.RESUMED, Dispatchers.Main.immediate) { award ->
                isFirstEntry = false
                // The award's own texts and, when it has one, its expiry.
                binding.titleText.text = award.title
                binding.descriptionText.text = award.description
                binding.termsText.text = award.terms
                // An award without an expiry date hides the whole expiry row.
                val expiry = award.awardExpiry?.date
                binding.expiryContainer.isVisible = expiry != null
                // The relative time is substituted for the named value "expiry" in the localized
                // "expires" string.
                if (expiry != null) binding.expiryText.text = LocalizedStrings.format(getString(R.string.expires), NamedValue("expiry", UrlAndDateUtils.formatRelativeTime(expiry, false).toString()))
                // The barcode to show at the till (the user's loyalty code, or the award's own
                // under COMTREX); shown only when not suppressed (see above).
                if (!suppressCommonBarcode) (binding.barcodeLayout.root as ImageView).setImageBitmap(BarcodeBitmapRenderer(requireContext(), resourceManager, viewModel.storageHelper, configDataManager).createBarcode(award))
            }

        // Re-evaluates the barcode whenever its image view is laid out again.
        val barcodeImage = binding.barcodeLayout.root
        // Turns every layout pass of the barcode view into its new width. awaitClose removes the
        // listener when the flow is cancelled.
        val disposable = callbackFlow<Int> {
            val listener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                trySend(view.width)
            }
            barcodeImage.addOnLayoutChangeListener(listener)
            awaitClose { barcodeImage.removeOnLayoutChangeListener(listener) }
        }
            .filter { isAdded }
            .asObservable(lifecycleScope.coroutineContext)
            .switchMapCompletable { width ->
                Completable.fromAction {
                    // A width of 0 hides the view, while a width of 320 shows it unless
                    // suppressed.
                    barcodeImage.isVisible = width > 0 && !suppressCommonBarcode
                }
            }
            .subscribeSafely()
        // Kept in the fragment's disposables so the subscription can be disposed together with
        // them.
        disposables.add(disposable)
    }
}
