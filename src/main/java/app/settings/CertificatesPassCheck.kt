package app.settings

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Build
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.dialog2.ResultSink
import app.flows.ActionClickListener
import app.response.AppUtils
import app.ui.base.DebugFragment
import com.elnono.base.ui.custom_views.PepperButton
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Debug menu: takes the pass typed into the "Enter pass" dialog and, when it is right, shows the
 * app's signing certificate hashes (SHA1, then SHA256) in a bottom sheet with a "Copy All" button.
 * The app's use of [ServiceDelegate]'s certificates role (its kind 9).
 */
class CertificatesPassCheck(@JvmField val fragment: DebugFragment) : ResultSink {

    override fun onResult(password: String) {
        // A wrong password throws before any package lookup or UI work.
        if (AppUtils.hash(password) != "c6d46fb2d14105a489da8983097c18d01b94cd4721b197da6c3b863d62f34d21500e79e6048c32b1f21063be9d050f06a35940038e565699939c8406b90b5491") {
            throw SecurityException("Failed to provide pass for show certificate")
        }
        val context = fragment.requireContext()
        var signatures: List<Signature?> = emptyList()
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                val packageInfo = context.packageManager.getPackageInfo("com.example.storefront", PackageManager.GET_SIGNING_CERTIFICATES)
                val signingInfo: SigningInfo? = packageInfo.signingInfo
                if (signingInfo != null) {
                    // With several signers, the current signers are used. Otherwise the full
                    // certificate history, including rotated certificates, is used.
                    signatures = if (signingInfo.hasMultipleSigners()) {
                        signingInfo.apkContentsSigners.asList()
                    } else {
                        signingInfo.signingCertificateHistory.asList()
                    }
                }
            } else {
                @Suppress("DEPRECATION")
                val packageInfo = context.packageManager.getPackageInfo("com.example.storefront", PackageManager.GET_SIGNATURES)
                @Suppress("DEPRECATION")
                val signatureArr: Array<Signature>? = packageInfo.signatures
                if (signatureArr != null) {
                    signatures = signatureArr.asList()
                }
            }
        } catch (unused: Exception) {
            // An unknown package shows an empty list.
        }

        // SHA1 lines come first, then SHA256, each separated by a blank line.
        val text = (
            DebugFragment.hashSignatures("SHA1", signatures) +
                DebugFragment.hashSignatures("SHA256", signatures)
            ).joinToString("\n\n")

        val scrollView = NestedScrollView(context, null)
        // 16dp converted to pixels for the current density.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, fragment.resources.displayMetrics).toInt()
        scrollView.setPadding(padding, padding, padding, padding)
        scrollView.clipToPadding = false
        fragment.styler().styleContainer(scrollView)

        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        scrollView.addView(column)

        val textView = TextView(context)
        textView.text = text
        fragment.styler().styleText(textView)
        column.addView(textView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        val copyButton = PepperButton(context, null)
        copyButton.text = "Copy All"
        fragment.styler().styleButton(copyButton)
        copyButton.setOnClickListener(ActionClickListener(fragment, 5, text))
        column.addView(
            copyButton,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = AppUtils.dpToPx(16.0f, fragment.resources).toInt()
            },
        )

        val sheet = BottomSheetDialog(context)
        sheet.setContentView(scrollView)
        sheet.show()
    }
}
