/*
 * Handles the dialog's Clear button for the entry selected in the spinner. The "TEMPLATE" key maps
 * to null, and in that case the SDK base URL is reset to configDataManager.baseUrl. Otherwise the
 * chosen template's config value is set to null. Either way, a back press follows.
 */
package app.ui.base

import android.content.DialogInterface
import android.widget.Spinner
import app.sdk.config.TemplateKind

/**
 * A class that resets a selected template.
 */
public class TemplateSelectListener(
    val spinner: Spinner,
    val templates: LinkedHashMap<String, TemplateKind?>,
    val fragment: DebugFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The cast holds because the spinner adapter is built from the map's String keys.
        val selectedTemplate = this.spinner.selectedItem as String
        val selectedConfig = this.templates[selectedTemplate]

        when (selectedConfig == null) {
            true -> fragment.sdk.setBaseUrl(fragment.configDataManager.baseUrl)
            else -> {
                fragment.sdk.setConfigValue(templateKey = selectedConfig, templateValue = null as String?)
            }
        }

        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
