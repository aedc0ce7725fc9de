/*
 * Debug screen that lists localization fields, filters them by two text inputs and lets the user
 * apply or reset overrides. setupViews wires each input to a FilterInputHandler and loads the
 * field list on the io scheduler, passing the result to another handler. It also combines
 * fieldsSubject with both filter subjects so that every emission reaches the kind 0 handler on the
 * main thread. The apply and reset buttons read fieldsSubject.value through
 * DebugLocalizationClickListener.
 */
package app.bill.filter

import app.databinding.FragmentDebugLocalizationBinding
import app.credential.secondary.ActionFunction
import app.response.AppUtils
import app.tasks2.CallableTask
import com.google.android.material.card.MaterialCardView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.android.schedulers.AndroidSchedulers

class DebugLocalizationDialogFragment :
    ScreenFragment<FragmentDebugLocalizationBinding>() {
	override val screenTag: String = "DebugLocalizationDialogFragment"
	override val themeResId: Int = -1

	val adapter by lazy {
		LocalizationFieldAdapter()
	}

	val filterSubject = BehaviorSubject.createDefault("")
	val valueSubject = BehaviorSubject.createDefault("")
	/**
	 * fieldsSubject starts with an empty list, so the first combined emission carries no fields
	 * until the background load delivers a list.
	 */
	val fieldsSubject = BehaviorSubject.createDefault(emptyList<DebugLocalizationField>())

	/** The filter subjects under the names FilterInputHandler gives them. */
	val keyFilterSubject: BehaviorSubject<String> get() = filterSubject
	val valueFilterSubject: BehaviorSubject<String> get() = valueSubject

	override fun getBindingInflater()
		= FragmentDebugLocalizationInflater.INFLATER

	override fun onDestroyView() {
		super.onDestroyView()
		disposables.clear()
	}

	override fun setupViews() {
		(view as? MaterialCardView)?.radius = 0F

		binding.apply {
			// Each text change on either input goes to its own FilterInputHandler, and the kind
			// number tells the two inputs apart.
			AppUtils.onTextChanged(
				filterInput,
				FilterInputHandler(this@DebugLocalizationDialogFragment, 1)
			)

			AppUtils.onTextChanged(
				valueInput,
				FilterInputHandler(this@DebugLocalizationDialogFragment, 2)
			)

			fieldsList.adapter = adapter

			// CallableTask with kind 2 runs off the main thread; its result goes to the kind 3
			// handler and any error is passed to StackTracePrinter.
			val list = Single.fromCallable(CallableTask(2, this@DebugLocalizationDialogFragment))
				.subscribeOn(Schedulers.io())
				.subscribe(
					FilterInputHandler(this@DebugLocalizationDialogFragment, 3),
					app.credential.secondary.StackTracePrinter() as (Throwable) -> Unit
				)
			compositeDisposable.add(list)

			// Refilters and delivers on the main thread each time any subject emits. An empty filter and an empty value are
			// the first inputs.
			val fields = Observable.combineLatest(
				fieldsSubject,
				filterSubject,
				valueSubject,
				DobClickListener(0)
			)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					FilterInputHandler(this@DebugLocalizationDialogFragment, 0),
					app.credential.secondary.StackTracePrinter() as (Throwable) -> Unit
				)
			compositeDisposable.add(fields)

			// Kind 0 copies the edited values into ViewCache and kind 1 clears it, as
			// DebugLocalizationClickListener.onClick shows.
			applyButton.setOnClickListener(DebugLocalizationClickListener(this@DebugLocalizationDialogFragment, 0))
			resetButton.setOnClickListener(DebugLocalizationClickListener(this@DebugLocalizationDialogFragment, 1))
		}
	}
}
