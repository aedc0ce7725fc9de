/*
 * Shows each flag in FeatureFlag.all in a list next to its value resolved from the app's config
 * data, using the binding that DebugConfigSettingsInflater builds. The save and cancel buttons
 * share one listener class, told apart by a code.
 */
package app.debug

import app.databinding.FragmentDebugConfigSettingsBinding
import app.flags.FeatureFlag
import app.flags.FeatureFlags

class DebugConfigSettingsDialogFragment : ViewContainer<FragmentDebugConfigSettingsBinding>() {

    override val inflater
        get() = DebugConfigSettingsInflater

    override val fragmentTag: String = "DebugConfigSettingsDialogFragment"

    /**
     * Built only on first access, and the same adapter is reused after that.
     */
    private val adapter: Lazy<FieldListAdapter> = lazy {
        FieldListAdapter()
    }

    override fun setupViews() {
        binding.recyclerView.adapter = adapter.value

        // Each flag is paired with its FeatureFlags.resolveFlag result, using the config data
        // manager from the application's component.
        adapter.value.submitList(
            FeatureFlag.all.map { featureFlag ->
                FormState(featureFlag, FeatureFlags.resolveFlag(featureFlag, (dagger.hilt.android.EntryPointAccessors.fromApplication(requireContext(), injection.Injectable2::class.java) as app.injection.AppComponent).configDataManager.get()))
            }
        )

        // Codes 0 and 1 tell DebugConfigSettingsClickListener which button it is attached to.
        binding.btnSave.setOnClickListener(DebugConfigSettingsClickListener(this, 0))
        binding.btnCancel.setOnClickListener(DebugConfigSettingsClickListener(this, 1))
    }
}
