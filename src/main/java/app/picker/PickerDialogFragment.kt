/*
 * Shows a searchable country list, optionally narrowed to a whitelist of ISO codes, and returns
 * the chosen country's ISO code as a fragment result before closing. onCreate reads the request
 * key and whitelist and fills itemsFlow; onCreateView wires search text into queryFlow. filterFlow
 * merges the two into the list the adapter shows. A selection posts the code under the request key
 * and dismisses. Without a request key the dialog dismisses itself in onCreate.
 */
package app.picker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.DialogShowListener
import app.country.CountryCode
import app.databinding.PickerDialogBinding
import app.dialog.BaseDialogFragment
import app.phone.countries.CountryAdapter
import com.google.android.material.divider.MaterialDividerItemDecoration as DividerDecoration
import app.ui.theme.ViewColorizer
import app.util.doOnImeAction
import app.util.dpToPx
import app.util.hideKeyboard
import app.util.textChangesDebounced
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PickerDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var uiDecorator: ViewColorizer
    private var requestKey: String? = null
    private val itemsFlow: MutableStateFlow<List<CountryCode>> = MutableStateFlow(emptyList())
    /**
     * Null means no search has happened yet, so the whole list is shown unfiltered.
     */
    private val queryFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Re-emits whenever either the items or the query changes, so the list reacts to search text
     * and to the list set in onCreate alike.
     */
    private val filterFlow = itemsFlow.combine(queryFlow) { items, query ->
        if (query == null) {
            items
        } else {
            items.filter { model -> model.filtered(query) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments win over saved state; if both are missing, the key stays null and onCreate
        // dismisses the dialog.
        requestKey = (arguments ?: savedInstanceState)?.getString(ARG_REQUEST_KEY)
        val whiteList =
            (arguments ?: savedInstanceState)?.getStringArrayList(ARG_CODE_WHITELIST)
        val countries = if (whiteList == null) {
            CountryCode.countries
        } else {
            // The list keeps the order of CountryCode.countries, not of the whitelist. Duplicate
            // codes collapse in the set, and an empty whitelist yields an empty list.
            whiteList.toSet().let { set ->
                CountryCode.countries.filter { item ->
                    set.contains(item.isoCode)
                }
            }
        }
        itemsFlow.tryEmit(countries)
        // With no key there is nowhere to deliver a result, so the dialog closes at once.
        if (requestKey == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(DialogShowListener(this@PickerDialogFragment, 1))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PickerDialogBinding.inflate(inflater, container, false)

        val adapter = CountryAdapter(
            onCountrySelected = { country ->
                val text = country.isoCode

                val key = requestKey
                if (key == null) {
                    // Guards against the key being null here, in which case the dialog closes
                    // without posting a result.
                    dismissAllowingStateLoss()
                } else {
                    // The listener registered for this request key reads the ISO code under
                    // RESULT_COUNTRY.
                    setFragmentResult(key, bundleOf(RESULT_COUNTRY to text))
                    dismissAllowingStateLoss()
                }
            },
        )

        uiDecorator.applyInputLayoutColors(binding.countryInputLayout)
        uiDecorator.applyEditTextColors(binding.searchInput)
        binding.divider.setDividerColor(uiDecorator.getStrokeColor())
        // Dividers use the theme stroke color, are inset 16dp on both sides, and are not drawn
        // after the last row.
        binding.contactsList.addItemDecoration(
            DividerDecoration(requireContext(), DividerDecoration.VERTICAL).apply {
                dividerColor = uiDecorator.getStrokeColor()
                val inset = 16f.dpToPx(resources).toInt()
                dividerInsetStart = inset
                dividerInsetEnd = inset
                isLastItemDecorated = false
            }
        )
        binding.contactsList.adapter = adapter
        // Only debounced text reaches queryFlow, so filtering runs after typing pauses rather than
        // on every keystroke.
        binding.searchInput.textChangesDebounced {
            queryFlow.tryEmit(it)
        }
        // The IME action only hides the keyboard, because filtering is already driven by text
        // changes.
        binding.searchInput.doOnImeAction {
            binding.searchInput.hideKeyboard()
        }

        // Collection is tied to the fragment's own lifecycle: it restarts whenever the state
        // reaches CREATED again and is cancelled on destroy.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                filterFlow.collect(adapter::submitList)
            }
        }

        return binding.root
    }

    private companion object {
        private const val ARG_CODE_WHITELIST = "whitelist"
        private const val ARG_REQUEST_KEY = "requestKey"
        private const val RESULT_COUNTRY = "result"
    }
}
