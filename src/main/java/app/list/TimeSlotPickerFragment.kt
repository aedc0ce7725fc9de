/*
 * Shows a dialog with two linked vertical wheels, one of days and one of time slots, and reports
 * the settled slot through onTimeSlotSelected. setupViews reads the slots and the current slot
 * from the arguments, feeds them into BehaviorSubjects, and wires up the adapters, snap helpers
 * and scroll listeners. When one wheel stops, its listener scrolls the other wheel to the matching
 * day or slot, and the startSnapped and endSnapped flags keep that programmatic scroll from
 * echoing back. Once both wheels have been idle for 100 ms, the centered slot becomes the
 * selection, and the selection enables or disables the confirm button.
 */
package app.list

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.bundle.BundleUtils
import app.databinding.FragmentTimeSlotPickerBinding
import app.disposal.Optional2
import app.basket2.TimeSlot
import app.response.AppUtils
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class TimeSlotPickerFragment: HiltListFragmentBase<FragmentTimeSlotPickerBinding>() {
	private val tag = "TimeSlotPickerFragment"

	/** The slot adapter's formatter: the configuration it formats slot times with. */
	private val resourceHandler get() = configDataManager
	
	/**
	 * This is held as a Lazy so that setupViews attaches, and getCenteredStartSlot queries, the
	 * same instance.
	 */
	private val startSnapHelper: Lazy<SnapHelper> = lazy {
		LinearSnapHelper()
	}
	private val startAdapter: TimeSlotDayAdapter by lazy {
		// Tapping a day scrolls the day list to it; when that scroll goes idle,
		// startScrollListener moves the slot list to match.
		TimeSlotDayAdapter(uiDecorator) { day ->
			val index = startAdapter.currentList.indexOf(day)
			if (index != -1) {
				binding.startDayRecycler.smoothScrollToPosition(index)
			}
		}
	}
	
	private val endSnapHelper: Lazy<SnapHelper> = lazy {
		LinearSnapHelper()
	}
	private val endAdapter: TimeSlotAdapter by lazy {
		TimeSlotAdapter(
			selectionHandler = uiDecorator,
			mode = if (arguments?.containsKey("prepayment_window_mode") == true) {
				arguments?.getInt("prepayment_window_mode")!!
			} else {
				-1
			},
			formatter = resourceHandler,
			clickListener = { slot ->
				val index = endAdapter.currentList.indexOf(slot)
				if (index != -1) {
					// A tapped slot is scrolled to the center; the idle event that follows then
					// syncs the day list and, after the debounce, selects the slot.
					binding.endSlotRecycler.smoothScrollToPosition(index)
				}
			}
		)
	}
	
	/**
	 * syncStartWithEnd sets this just before it scrolls the day list, so the day list's next idle
	 * event skips syncing back. It is reset on that idle event and whenever new slots arrive.
	 */
	private var startSnapped = false
	/**
	 * Mirrors startSnapped for the slot list and is set by syncEndWithStart.
	 */
	private var endSnapped = false
	
	/**
	 * Holds the current selection; an empty Optional2 disables the confirm button.
	 */
	private val selectedSlotSubject = BehaviorSubject.create<Optional2<TimeSlot>>()
	private val availableSlotsSubject = BehaviorSubject.create<ArrayList<TimeSlot>>()
	/**
	 * Each flag is true while its list's scroll state is not idle. Both start false, so the idle
	 * pipeline can fire before any scroll.
	 */
	private val startScrollingSubject = BehaviorSubject.createDefault(false)
	private val endScrollingSubject = BehaviorSubject.createDefault(false)
	
	/**
	 * This must be set before the view is set up, or setupViews dismisses the dialog at once.
	 */
	var onTimeSlotSelected: ((TimeSlot) -> Unit)? = null
	
	var onDismissCallback: (() -> Unit)? = null
	/**
	 * Ensures onDismissCallback runs at most once across the dismiss button, onCancel and
	 * onDismiss.
	 */
	var dismissHandled = false
	
	private val startScrollListener = object: RecyclerView.OnScrollListener() {
		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			// State 0 is SCROLL_STATE_IDLE; any other state counts as scrolling.
			startScrollingSubject.onNext(newState != 0)
			if (newState == 0) {
				syncEndWithStart()
				// The flag is cleared only after the sync, so just the one idle event that follows
				// a programmatic scroll is skipped.
				startSnapped = false
			}
		}
	}
	
	private val endScrollListener = object: RecyclerView.OnScrollListener() {
		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			endScrollingSubject.onNext(newState != 0)
			if (newState == 0) {
				syncStartWithEnd()
				endSnapped = false
			}
		}
	}
	
	// Scrolls the slot list to the first slot of the centered day, unless the start list is being moved programmatically.
	private fun syncEndWithStart() {
		// A day list that stopped because syncStartWithEnd moved it must not move the slot list
		// back.
		if (startSnapped) return
		val day = getCenteredStartSlot() ?: return
		val slot = getCenteredEndSlot() ?: return
		// TimeSlotDay.TODAY and TimeSlot.first pair with each other. An index of -1 means the two
		// lists already agree, so nothing moves.
		val index = if (day == TimeSlotDay.TODAY) {
			if (slot == TimeSlot.first) {
				-1
			} else {
				// The TODAY day maps to the TimeSlot.first entry, wherever that entry sits in the
				// list.
				endAdapter.currentList.indexOfFirst { it == TimeSlot.first }
			}
		} else if (slot != TimeSlot.first &&
			day.day.get(Calendar.DAY_OF_YEAR) == slot.start.get(Calendar.DAY_OF_YEAR) &&
			day.day.get(Calendar.YEAR) == slot.start.get(Calendar.YEAR)) {
			-1
		} else {
			// Otherwise this picks the first real slot whose start falls on the same day-of-year
			// and year as the centered day; with no such slot, nothing moves.
			endAdapter.currentList.indexOfFirst {
				it != TimeSlot.first &&
					it.start.get(Calendar.DAY_OF_YEAR) == day.day.get(Calendar.DAY_OF_YEAR) &&
					it.start.get(Calendar.YEAR) == day.day.get(Calendar.YEAR)
			}
		}
		if (index != -1) {
			// Marks the slot list so that its coming idle event does not sync the day list back.
			endSnapped = true
			binding.endSlotRecycler.smoothScrollToPosition(index)
		}
	}
	
	// Scrolls the day list to the day of the centered slot, unless the slot list is being moved programmatically.
	private fun syncStartWithEnd() {
		if (endSnapped) return
		val day = getCenteredStartSlot() ?: return
		val slot = getCenteredEndSlot() ?: return
		// Same mapping in reverse: TimeSlot.first goes to TODAY, and any other slot goes to the
		// day with the same day-of-year and year.
		val index = if (slot == TimeSlot.first) {
			if (day == TimeSlotDay.TODAY) {
				-1
			} else {
				startAdapter.currentList.indexOfFirst { it == TimeSlotDay.TODAY }
			}
		} else if (day != TimeSlotDay.TODAY &&
			day.day.get(Calendar.DAY_OF_YEAR) == slot.start.get(Calendar.DAY_OF_YEAR) &&
			day.day.get(Calendar.YEAR) == slot.start.get(Calendar.YEAR)) {
			-1
		} else {
			startAdapter.currentList.indexOfFirst {
				it != TimeSlotDay.TODAY &&
					it.day.get(Calendar.DAY_OF_YEAR) == slot.start.get(Calendar.DAY_OF_YEAR) &&
					it.day.get(Calendar.YEAR) == slot.start.get(Calendar.YEAR)
			}
		}
		if (index != -1) {
			// Marks the day list so that its coming idle event does not sync the slot list back.
			startSnapped = true
			binding.startDayRecycler.smoothScrollToPosition(index)
		}
	}
	
	override val screenName: String get() = tag
	
	override fun setupViews() {
		val binding = binding
		
		val slots =
			BundleUtils.getParcelableArrayListCompat(requireArguments(), "available_slots", TimeSlot::class.java)
		val currentSlot = arguments?.let { BundleUtils.getParcelableCompat(it, "current_slot", TimeSlot::class.java) }
		val titleOverride = arguments?.getString("title_text_override")
		val confirmBtnOverride = arguments?.getString("confirm_btn_text_override")
		val dismissBtnText = arguments?.getString("dismiss_btn_text")
		
		// Without slots or a listener the dialog has nothing to report, so it closes right away.
		if (slots == null || onTimeSlotSelected == null) {
			dismissAllowingStateLoss()
			return
		}
		
		// Both subjects are fed before their subscriptions below. Because they are
		// BehaviorSubjects, they replay these values on subscribe, so the current slot is already
		// present when the slot list subscription runs.
		selectedSlotSubject.onNext(Optional2(currentSlot))
		availableSlotsSubject.onNext(slots)
		
		uiDecorator.applyButtonColors(binding.confirmTimeSlotBtn)
		uiDecorator.applyTextSecondaryColors(binding.headerText)
		uiDecorator.applyViewBackground(binding.headerContainer)
		uiDecorator.applyViewBackground(binding.dividerLine1)
		uiDecorator.applyPepperButtonColors(binding.dismissDialogBtn)
		
		if (titleOverride != null) {
			binding.headerText.text = titleOverride
		}
		
		if (confirmBtnOverride != null) {
			binding.confirmTimeSlotBtn.text = confirmBtnOverride
		}
		
		if (dismissBtnText != null) {
			binding.dismissDialogBtn.text = dismissBtnText
			AppUtils.setVisibleOrGone(binding.dismissDialogBtn, true)
		} else {
			AppUtils.setVisibleOrGone(binding.dismissDialogBtn, false)
		}
		
		binding.startDayRecycler.layoutManager = CenterScaleLayoutManager(RecyclerView.VERTICAL)
		binding.endSlotRecycler.layoutManager = CenterScaleLayoutManager(RecyclerView.VERTICAL)
		
		binding.startDayRecycler.adapter = startAdapter
		binding.endSlotRecycler.adapter = endAdapter
		
		// The arguments are cleared only after the adapters are assigned, because assigning
		// endAdapter first creates it and reads prepayment_window_mode from these arguments.
		arguments?.clear()
		
		binding.startDayRecycler.setHasFixedSize(true)
		binding.endSlotRecycler.setHasFixedSize(true)
		
		startSnapHelper.value.attachToRecyclerView(binding.startDayRecycler)
		endSnapHelper.value.attachToRecyclerView(binding.endSlotRecycler)
		
		binding.startDayRecycler.addOnScrollListener(startScrollListener)
		binding.endSlotRecycler.addOnScrollListener(endScrollListener)
		
		// Runs at once with the replayed slots. It submits the derived day list and the slots,
		// then after 120 ms scrolls both lists to the current slot, or without one, to day
		// position 1 and slot position 0.
		disposables += availableSlotsSubject.subscribe {
			startAdapter.submitList(timeSlotDaysOf(it))
			endAdapter.submitList(it)
			startSnapped = false
			endSnapped = false
			selectedSlotSubject.value?.value?.let {
				// Matches on day-of-year only, and on year, day, hour and minute for the slot.
				val startIndex = startAdapter.currentList.indexOfFirst {day ->
					day.day.get(Calendar.DAY_OF_YEAR) == it.start.get(Calendar.DAY_OF_YEAR)
				}
				val endIndex = endAdapter.currentList.indexOfFirst { slot ->
					slot.start.get(Calendar.MINUTE) == it.start.get(Calendar.MINUTE) && slot.start.get(Calendar.HOUR_OF_DAY) == it.start.get(Calendar.HOUR_OF_DAY) &&
						slot.start.get(Calendar.DAY_OF_YEAR) == it.start.get(Calendar.DAY_OF_YEAR) && slot.start.get(Calendar.YEAR) == it.start.get(Calendar.YEAR)
				}
				
				binding.startDayRecycler.postDelayed({
					binding.startDayRecycler.smoothScrollToPosition(startIndex)
				}, 120L)
				binding.endSlotRecycler.postDelayed({
					binding.endSlotRecycler.smoothScrollToPosition(endIndex)
				}, 120L)
			} ?: run {
				binding.startDayRecycler.postDelayed({
					binding.startDayRecycler.smoothScrollToPosition(1)
				}, 120L)
				binding.endSlotRecycler.postDelayed({
					binding.endSlotRecycler.smoothScrollToPosition(0)
				}, 120L)
			}
		}
		disposables += selectedSlotSubject.subscribe {
			if (it.value == null) {
				binding.confirmTimeSlotBtn.isEnabled = false
			} else {
				binding.confirmTimeSlotBtn.isEnabled = true
			}
		}
		// Emits true only when neither list is scrolling. The selection is also a source, so every
		// selection change reruns the check. startWith(false) supplies an initial not-idle value,
		// and debounce waits for 100 ms of quiet, so brief idle gaps between flings are dropped.
		disposables += AppUtils.subscribeObservable(
			Observable.combineLatest(
				startScrollingSubject, endScrollingSubject, selectedSlotSubject,
				io.reactivex.functions.Function3<Boolean, Boolean, Optional2<TimeSlot>, Boolean> { scrolling1, scrolling2, _ -> !scrolling1 && !scrolling2 }
			).startWith(false).debounce(100L, TimeUnit.MILLISECONDS),
			{ isIdle: Boolean ->
				if (isIdle) {
					val centered = getCenteredEndSlot()
					// The selection is pushed only when it differs, so a push retriggers the
					// pipeline once and then settles. A null center, meaning no row is at least
					// 0.8 centered, clears the selection and disables confirm.
					if (selectedSlotSubject.value?.value != centered) {
						selectedSlotSubject.onNext(Optional2(centered))
					}
				}
			}
		)
		
		binding.confirmTimeSlotBtn.setOnClickListener {
			// Confirming leaves dismissHandled false, so an onDismiss that runs afterwards still
			// calls onDismissCallback after onTimeSlotSelected.
			selectedSlotSubject.value?.value?.let { slot ->
				onTimeSlotSelected?.invoke(slot)
				dismissAllowingStateLoss()
			} ?: run {
				dismissAllowingStateLoss()
			}
		}
		
		binding.dismissDialogBtn.setOnClickListener {
			// The flag is set first so that the onDismiss that follows does not call
			// onDismissCallback a second time.
			dismissHandled = true
			onDismissCallback?.invoke()
			dismissAllowingStateLoss()
		}
		
		// getCenteredEndSlot needs laid-out rows. If the root is already laid out with no pending
		// layout, the centered slot is read now; otherwise it is read after the next layout, and
		// an existing selection is kept either way.
		if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
			if (selectedSlotSubject.value?.value == null) {
				selectedSlotSubject.onNext(Optional2(getCenteredEndSlot()))
			}
		} else {
			binding.root.doOnNextLayout {
				if (selectedSlotSubject.value?.value == null) {
					selectedSlotSubject.onNext(Optional2(getCenteredEndSlot()))
				}
			}
		}
	}
	
	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		if (!dismissHandled) {
			dismissHandled = true
			onDismissCallback?.invoke()
		}
	}
	
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		if (!dismissHandled) {
			dismissHandled = true
			onDismissCallback?.invoke()
		}
	}
	
	override fun onDestroyView() {
		// The listeners are fragment fields that can outlive the view, so they are detached here.
		binding.startDayRecycler.removeOnScrollListener(startScrollListener)
		binding.endSlotRecycler.removeOnScrollListener(endScrollListener)
		
		super.onDestroyView()
	}
	
	fun getCenteredStartSlot(): TimeSlotDay? {
		// Returns null unless a snap view exists and is at least 0.8 centered by
		// getOffsetFraction. getOrNull also turns an unknown adapter position of -1 into null.
		val visibleView = startSnapHelper.value.findSnapView(binding.startDayRecycler.layoutManager)
		if (visibleView == null || getOffsetFraction(visibleView, startSnapHelper.value, binding.startDayRecycler) < 0.8f) {
			return null
		}
		val position = binding.startDayRecycler.getChildAdapterPosition(visibleView)
		return startAdapter.currentList.getOrNull(position)
	}
	
	/**
	 * Applies the same centering test as getCenteredStartSlot to the slot list.
	 */
	fun getCenteredEndSlot(): TimeSlot? {
		val visibleView = endSnapHelper.value.findSnapView(binding.endSlotRecycler.layoutManager)
		if (visibleView == null || getOffsetFraction(visibleView, endSnapHelper.value, binding.endSlotRecycler) < 0.8f) {
			return null
		}
		val position = binding.endSlotRecycler.getChildAdapterPosition(visibleView)
		return endAdapter.currentList.getOrNull(position)
	}
	
	companion object {
		/**
		 * Measures how close view is to its snap point as 1 minus the vertical snap distance over
		 * the view height, rounded away from zero to two places. For example, 30 px off on a 200
		 * px row gives 0.15 and so 0.85, which passes the 0.8 check. 41 px gives 0.205, which
		 * rounds to 0.21, so 0.79 fails.
		 */
		fun getOffsetFraction(view: View, snapHelper: SnapHelper, recyclerView: RecyclerView): Float {
			val layoutManager = recyclerView.layoutManager
			val snapDistances = snapHelper.calculateDistanceToFinalSnap(layoutManager!!, view)!!
			return 1 - abs(BigDecimal.valueOf(snapDistances[1].toDouble() / view.height).setScale(2, RoundingMode.UP).toFloat())
		}
	}
	
	override fun createBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTimeSlotPickerBinding> =
		FragmentTimeSlotPickerBinding::inflate
}
