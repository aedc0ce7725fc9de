/*
 * Shows a dialog with a title and description taken from the fragment arguments, an optional
 * background image, a generated barcode bitmap and an add-to-wallet button. setupViews fills every
 * view, then starts Rx subscriptions whose disposables go into the inherited disposables
 * collection, so they are cleared together with the presenter's others. The wallet button is first
 * shown or hidden from the config flag and is later set again from the availability result.
 * Tapping the button fetches a wallet token and starts the wallet flow on success; any failure
 * other than cancellation is logged and, if the fragment is resumed, shown in an error dialog.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.checkin.ActivityHolder
import app.checkin.RxCallbackAdapter
import app.analytics.AnalyticsTracker
import app.analytics.ResourceManager
import app.response.AppUtils
import app.util.NamedValue
import account.support.BarcodeBitmapRenderer
import account.support.UrlAndDateUtils
import com.google.zxing.WriterException
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.DialogBarcodeBinding
import io.reactivex.Completable
import java.util.concurrent.CancellationException
import javax.inject.Inject
import wallet.GoogleWalletManager

class BarcodeDialogFragment : Presenter<DialogBarcodeBinding>() {

    @Inject lateinit var googleWalletManager: GoogleWalletManager
    @Inject lateinit var resourceManager: ResourceManager
    @Inject lateinit var offlineCheckInHelper: BarcodeBitmapRenderer
    @Inject lateinit var screenBrightnessManager: ActivityHolder

    override fun setupViews() {
        uiDecorator.applyTextSecondaryColors(binding.titleView)
        uiDecorator.applyTextViewColors(binding.descriptionView)
        uiDecorator.applyButtonColors(binding.closeButton)

        val title = requireArguments().getString("title")

        binding.titleView.text = title

        val description = requireArguments().getString("description")

        binding.descriptionView.text = description

        // A null drawable hides the image view, so no empty space is kept for it.
        val backgroundImage = resourceManager.getMipmapDrawable("alert_background")

        binding.backgroundImage.setImageDrawable(backgroundImage)
        AppUtils.setVisibleOrGone(binding.backgroundImage, backgroundImage != null)

        // The image is hidden either when createBarcode returns null or when it throws
        // WriterException, so a failed encode never aborts setupViews.
        try {
            val barcodeBitmap = offlineCheckInHelper.createBarcode(null)
            (binding.cropImage.codeImage as ImageView).setImageBitmap(barcodeBitmap)
            AppUtils.setVisibleOrGone(binding.cropImage.codeImage as ImageView, barcodeBitmap != null)
        } catch (e: WriterException) {
            AppUtils.setVisibleOrGone(binding.cropImage.codeImage as ImageView, false)
        }

        binding.closeButton.setOnClickListener { dismiss() }

        // Errors from this completable are ignored; its disposable is stored so it is disposed
        // with the others.
        val disposable = AppUtils.subscribeCompletableIgnore(Completable.create(RxCallbackAdapter(23, screenBrightnessManager)))
        disposables.add(disposable)

        // Initial visibility comes from the config flag only; the availability subscription below
        // overwrites it once it emits.
        AppUtils.setVisibleOrGone(binding.incAddToWalletButton, googleWalletManager.configDataManager.isGWalletEnabled)

        // availability check falls back to hidden on error
        disposables.add(AppUtils.subscribeSingle(googleWalletManager.checkWalletAvailability().onErrorReturnItem(false)) { isAvailable ->
            AppUtils.setVisibleOrGone(binding.incAddToWalletButton, isAvailable)
        })

        binding.incAddToWalletButton.setOnClickListener {

            AnalyticsTracker.logEvent("Add_To_Wallet_Button_Tapped")

            // The wallet flow runs only after the token completable succeeds; a
            // CancellationException is dropped silently, while other errors are logged with their
            // message.
            val disposable = AppUtils.subscribeCompletableWithError(googleWalletManager.fetchWalletToken(),
                { googleWalletManager.startWalletFlow(requireContext()) },
                { error ->
                    if (error !is CancellationException) {
                        AnalyticsTracker.logEvent("Add_To_Wallet_Error", Pair("Error", error.message))
                        // The error dialog is committed to childFragmentManager only while
                        // resumed, so nothing is shown after the fragment has paused.
                        if (isResumed) {
                            UrlAndDateUtils.showErrorDialog(getString(R.string.add_to_wallet_failure_format_message,
                                NamedValue("walletName", getString(R.string.brand_add_to_wallet).toString())),
                                error.message, childFragmentManager)
                        }
                    }
                })
            disposables.add(disposable)
        }
    }

    override val dialogTag: String = "BarcodeDialog"

    override val wideLayout: Boolean = true

    override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, DialogBarcodeBinding>
            = DialogBarcodeBinding::inflate
}
