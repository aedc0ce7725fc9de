/*
 * Shows a dialog of tag groups with selectable tags, plus an optional my-location checkbox.
 * onCreate builds the starting selection from the arguments and pushes it into selectionSubject.
 * After that, the subject holds the current selection, which the clear and apply buttons read.
 * Apply reports the selected group and tag id pairs, together with the checkbox state, to the
 * callback held in filterCallback and then dismisses the dialog. Cancel dismisses the dialog and
 * then reports a cancel.
 */
package app.filters

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.os.BundleCompat
import app.base.BaseDialog
import app.bundle.getSerializableCompat
import app.databinding.DialogLocationsFilterBinding
import app.locations2.FragmentRef
import app.sorting2.SortingComparator
import app.storage.ForwardingCallback
import app.view.setVisibleOrGone
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LocationsFiltersDialog : HiltLocationsFiltersDialog<DialogLocationsFilterBinding>() {
    override val dialogTag: String = "LocationsFiltersDialog"
    /**
     * Created on first access, which happens in setupViews.
     */
    internal val adapter: Lazy<FilterGroupAdapter> = lazy {
        FilterGroupAdapter(uiDecorator, FilterEventHandler(this, 1))
    }
    @JvmField
    var filterCallback: FragmentRef? = null
    /**
     * Keeps the latest list of groups so click handlers can read it through value. It has no value
     * until onCreate emits.
     */
    internal val selectionSubject = BehaviorSubject.create<List<ViewContainer>>()
    override fun getBindingInflater(): (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> DialogLocationsFilterBinding = DialogLocationsFilterBinding::inflate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        val groups: List<LocationsTagGroup> =
            (bundle?.getSerializableCompat("availableFilters", ArrayList::class.java) as ArrayList<LocationsTagGroup>?) ?: emptyList()
        // With no groups and no my-location option there is nothing to show, so the dialog closes
        // itself at once and never seeds the subject.
        if (groups.isEmpty() && bundle?.getBoolean("showMyLocationsFilter", false) != true) {
            dismissAllowingStateLoss()
            return
        }
        // A tag starts selected only when a preselected pair has both its group id and its tag id.
        // The same tag id under another group does not count.
        val preselectedIds = bundle?.let { BundleCompat.getParcelableArrayList(it, "selectedFilters", StringPair::class.java) }.orEmpty()
        selectionSubject.onNext(
            groups.sortedWith(SortingComparator(11)).map { group ->
                ViewContainer(group.id, group.name, group.tags.sortedWith(SortingComparator(12)).map { tag ->
                    SelectableTag(tag.id, tag.title, preselectedIds.any { it.tagId == tag.id && it.groupId == group.id })
                })
            }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun isWideLayout() = true

    override fun setupViews() {
        binding.recyclerView.adapter = adapter.value
        binding.checkBoxFrame.root.setVisibleOrGone(arguments?.getBoolean("showMyLocationsFilter", false) ?: false)
        binding.checkBoxFrame.checkBox.isChecked = arguments?.getBoolean("showMyLocationsChecked", false) ?: false
        binding.checkBoxFrame.checkBox.text = getString(R.string.my_location)
        uiDecorator.setTitleView(binding.title)
        uiDecorator.setCancelButton(binding.cancelButton)
        uiDecorator.setClearButton(binding.clearButton)
        uiDecorator.setApplyButton(binding.applyButton)
        uiDecorator.setCheckBox(binding.checkBoxFrame.checkBox)
        uiDecorator.setDivider(binding.topDivider)
        uiDecorator.setDivider(binding.bottomDivider)
        binding.clearButton.apply {
            setOnClickListener {
                // If the subject has no value, the listener returns before touching the checkbox.
                // Otherwise every tag in every group is deselected and the checkbox is unchecked.
                selectionSubject.onNext(selectionSubject.value?.map { it.copy(tags = it.tags.map { it.copy(selected = false) }) } ?: return@setOnClickListener)
                binding.checkBoxFrame.checkBox.isChecked = false
            }
        }
        binding.applyButton.setOnClickListener {
            // Pairs are built as group id then tag id and deduplicated through a set before being
            // passed on. With a null filterCallback nothing is reported, but the dialog still
            // closes.
            filterCallback?.getAs<FilterCallback>()?.onApply(
                selectionSubject.value?.flatMap { viewContainer ->
                    viewContainer.tags
                        .filter { it.selected }
                        .map { StringPair(viewContainer.id, it.id) }
                }.orEmpty().toSet().toList(), binding.checkBoxFrame.checkBox.isChecked
            )
            dismissAllowingStateLoss()
        }
        binding.cancelButton.setOnClickListener {
            // Unlike apply, the dialog is dismissed before the callback runs.
            dismissAllowingStateLoss()
            filterCallback?.getAs<FilterCallback>()?.onCancel()
        }
        binding.checkBoxFrame.checkBox.isClickable = true
        lifecycleScope.launch {
            // Runs while the view lifecycle is at least CREATED; cancelling the block closes the
            // flow and removes the listener.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val scrollView = binding.scrollView
                // Emits whenever the scroll view is scrolled
                callbackFlow<Unit> {
                    scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> trySend(Unit) })
                    awaitClose { scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?) }
                }.collectLatest {
                    val isVisible = binding.scrollView.canScrollVertically(-1) || binding.scrollView.canScrollVertically(1)
                    binding.topDivider.setVisibleOrGone(isVisible)
                    binding.bottomDivider.setVisibleOrGone(isVisible)
                }
            }
        }
        // The first handler receives each new selection list. The second is FilterCallbacks code
        // 0, which prints the stack trace of a Throwable. Both are held in disposables.
        disposables.add(selectionSubject.subscribe(
            ForwardingCallback(16, FilterEventHandler(this, 0)),
            ForwardingCallback(17, FilterCallbacks(0)),
        ))
    }
}
