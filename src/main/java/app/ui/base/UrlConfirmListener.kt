/*
 * Applies the URL typed in the dialog when its Apply button is pressed. An invalid URL only shows
 * a toast. For a valid URL, the spinner's key picks the target. The null "TEMPLATE" entry sets the
 * SDK base URL, and any other entry stores the URL as that template's config value. A back press
 * follows.
 */
package app.ui.base

import android.content.DialogInterface
import android.util.Patterns
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import app.sdk.config.TemplateKind
import com.elnono.tenants.tenantname.R

/**
 * A class that confirms the current URL.
 */
public class UrlConfirmListener(val urlInput: EditText, val templateSpinner: Spinner, val templates: LinkedHashMap<String, TemplateKind?>, val fragment: DebugFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val configURL = this.urlInput.text.toString()
        val valid = Patterns.WEB_URL.matcher(configURL).matches()

        if (valid) {
            val selectedTemplate = this.templateSpinner.selectedItem as String
            val selectedConfig = this.templates[selectedTemplate]

            // A null map value means the "TEMPLATE" entry, so the URL becomes the base URL.
            when (selectedConfig == null) {
                true -> this.fragment.sdk.setBaseUrl(configURL)
                else -> this.fragment.sdk.setConfigValue(
                    templateKey = selectedConfig,
                    templateValue = configURL
                )
            }

            this.fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        } else Toast.makeText(fragment.context, R.string.invalid_param_url, Toast.LENGTH_SHORT).show()
    }
}
