/*
 * Shows a bill screen with four card lists, a pay button, a secondary button and a floating
 * button, all driven by streams from BillPresenter. setupViews styles the views, attaches the four
 * lazily built BillLineAdapter instances and subscribes to the presenter's streams, adding every
 * subscription to disposables. Each list stream fills its adapter and hides its card when the list
 * is empty. A combined stream switches between the content, a generic placeholder and an mpo
 * placeholder, and the amount-due stream rewrites the pay button label.
 */
package app.billview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.analytics.AnalyticsTracker
import app.base.BaseFragmentContract
import app.base.ShutdownProvider
import app.billview.lines.BillLineAdapter
import app.checkin.LifecycleDispatcher
import app.checkout3.CurrencyFormatter
import app.checkout3.WindowUtils
import app.databinding.FragmentViewBillBinding
import app.bill.mapping.BillPairFunction as PairingFunction
import app.text.NamedValue
import app.response.AppUtils
import app.versioning.VersionLifecycleObserver
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.billview.KindedFunction

class BillFragment : HiltBaseFragment<Any, BillPresenter, FragmentViewBillBinding>(), BaseFragmentContract, ShutdownProvider {

	val screenTag = "ViewBillFragment"
	/**
	 * The lazy value is built on first access; activityTitle casts it to String, so the provider
	 * at index 0 must yield a String or that cast throws.
	 */
	val titleLazy = lazy(OrderLazyProvider(this, 0))

	override val screenName: String get() = screenTag

	override val activityTitle: String
		get() = titleLazy.value as String

	val self: BillFragment = this

	/**
	 * Because lazy caches its value, the adapter set on the recycler in setupViews is the same
	 * instance that later receives setItems.
	 */
	val firstListAdapter = lazy(OrderLazyProvider(this, 1))

	val secondListAdapter = lazy(OrderLazyProvider(this, 2))

	val thirdListAdapter = lazy(OrderLazyProvider(this, 3))

	val fourthListAdapter = lazy(OrderLazyProvider(this, 4))

	val refreshHelper = VersionLifecycleObserver(1, this)

	/** [refreshHelper] as the fragment's lifecycle hook adds it to the process lifecycle. */
	val appLifecycleObserver: VersionLifecycleObserver get() = refreshHelper

	/**
	 * The analytics event is logged when the Completable is built, so it fires even if the result
	 * is never subscribed; onErrorComplete turns a failed reload into normal completion, so
	 * callers never see the error.
	 */
	override fun destroy(): Completable {
		val billPresenter = presenter
		AnalyticsTracker.logEvent("Order_Summary_PTR")
		return billPresenter.billUseCase.reload(false).onErrorComplete()
	}

	/**
	 * The fragment itself is the view contract handed to the base class.
	 */
	override fun createViewContract(): BaseFragmentContract = self

	override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentViewBillBinding = FragmentViewBillBindingInflater

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		val billPresenter = presenter
		lifecycle.addObserver(LifecycleDispatcher(7, this))
	}

	override fun onPause() {
		super.onPause()
		// Pairs with addListener in onResume, so the fragment gets navigation callbacks only while
		// resumed and is not added twice across pause/resume cycles.
		navigationCallback.removeListener(this)
	}

	override fun onResume() {
		super.onResume()
		navigationCallback.addListener(this)
	}

	override fun setupViews() {
		val views = binding
		WindowUtils.applyBottomPadding(views.contentContainer, 0, 23)
		WindowUtils.applyBottomPadding(views.buttonsContainer, 0, 23)
		val context = requireContext()

		// On tablets the two buttons sit side by side with equal width.
		if (WindowUtils.isLargeScreen(context)) {
			// Orientation 0 is LinearLayout.HORIZONTAL; the params are reassigned after editing so
			// the new weight takes effect.
			binding.buttonsContainer.orientation = 0
			val secondary = binding.secondaryButton
			val layoutParams = secondary.layoutParams as LinearLayout.LayoutParams
			layoutParams.weight = 1f
			secondary.layoutParams = layoutParams
			val pay = binding.payButton
			val layoutParams1 = pay.layoutParams as LinearLayout.LayoutParams
			layoutParams1.weight = 1f
			pay.layoutParams = layoutParams1
		}
		uiDecorator.styleCard(views.firstListCard, true)
		uiDecorator.styleCard(views.secondListCard, true)
		uiDecorator.styleCard(views.thirdListCard, true)
		uiDecorator.styleCard(views.fourthListCard, true)
		uiDecorator.styleTitle(views.secondListTitle)
		uiDecorator.styleTitle(views.thirdListTitle)
		uiDecorator.styleTitle(views.fourthListTitle)
		uiDecorator.styleText(views.placeholderText)
		val decorator = uiDecorator
		val payButton = views.payButton
		decorator.styleButton(payButton)
		val decorator1 = uiDecorator
		val secondaryButton = views.secondaryButton
		decorator1.styleButton(secondaryButton)
		uiDecorator.styleControlCard(views.paymentsControlCard)
		uiDecorator.styleText(views.mpoPlaceholderText)
		uiDecorator.styleText(views.mpoPlaceholderBody)
		val decorator3 = uiDecorator
		val floatingButton = views.floatingButton
		decorator3.styleFab(floatingButton)
		val tint = AppUtils.colorStateListOf(uiDecorator.palette().accent)
		views.mpoPlaceholderIcon.setImageTintList(tint)
		// Reading .value here creates each adapter before any list emission below can reach it.
		views.firstListRecycler.setAdapter(firstListAdapter.value as BillLineAdapter)
		views.secondListRecycler.setAdapter(secondListAdapter.value as BillLineAdapter)
		views.thirdListRecycler.setAdapter(thirdListAdapter.value as BillLineAdapter)
		views.fourthListRecycler.setAdapter(fourthListAdapter.value as BillLineAdapter)
		val presenter1 = presenter
		// Each list subscription both toggles its card and feeds the list to its adapter; an empty
		// list hides the card rather than showing an empty one.
		val disposable = AppUtils.subscribeObservable(presenter1.paymentState) { list ->
			AppUtils.setVisible(binding.firstListCard, !(list as List<*>).isEmpty())
			(firstListAdapter.value as BillLineAdapter).setItems(list)
		}
		val compositeDisposable: CompositeDisposable = disposables
		// Collecting the subscriptions in one CompositeDisposable lets them be disposed together.
		compositeDisposable.add(disposable)
		val presenter2 = presenter
		compositeDisposable.add(AppUtils.subscribeObservable(presenter2.paymentMethods) { list ->
			AppUtils.setVisible(binding.secondListCard, !(list as List<*>).isEmpty())
			(secondListAdapter.value as BillLineAdapter).setItems(list)
		})
		val presenter3 = presenter
		compositeDisposable.add(AppUtils.subscribeObservable(presenter3.orderStatuses) { list ->
			AppUtils.setVisible(binding.thirdListCard, !(list as List<*>).isEmpty())
			(thirdListAdapter.value as BillLineAdapter).setItems(list)
		})
		val presenter4 = presenter
		compositeDisposable.add(AppUtils.subscribeObservable(presenter4.orderUsers) { list ->
			AppUtils.setVisible(binding.fourthListCard, !(list as List<*>).isEmpty())
			(fourthListAdapter.value as BillLineAdapter).setItems(list)
		})
		val presenter5 = presenter
		compositeDisposable.add(AppUtils.subscribeObservable(presenter5.dueChanges) { amount: Double ->
			val amountViews = binding
			val resources = resourceManager

			val formatted = CurrencyFormatter.format(amount, configDataManager)

			// The formatted amount fills the named argument "amount" of a string resource, so the
			// pay button text follows every dueChanges emission.
			val text = resources.getString(2131953049, NamedValue("amount", formatted.toString()))
			amountViews.payButton.text = text
		})
		val statePresenter = presenter
		val modePresenter = presenter
		val pairing = PairingFunction(29, 0.toByte())
		val combiner = KindedFunction(14, pairing)
		// combineLatest waits until combinedState and completionSource have each emitted once,
		// then re-emits on every change of either; the result is read as the pair showPlaceholder,
		// useMpoPlaceholder.
		val combineLatest = Observable.combineLatest(statePresenter.combinedState, modePresenter.completionSource, combiner)
		compositeDisposable.add(AppUtils.subscribeObservable(combineLatest as Observable<Pair<Boolean, Boolean>>) { pair: Pair<Boolean, Boolean> ->
			val showPlaceholder = pair.first
			val useMpoPlaceholder = pair.second
			val stateViews = binding

			val contentContainer = stateViews.contentContainer

			// Cases: (false, any) shows content and the payments card and hides both placeholders;
			// (true, false) shows only the generic placeholder; (true, true) shows only the mpo
			// placeholder, so at most one placeholder is visible.
			val contentVisible = !showPlaceholder
			AppUtils.setVisible(contentContainer, contentVisible)

			val paymentsControlCard = stateViews.paymentsControlCard

			AppUtils.setVisible(paymentsControlCard, contentVisible)

			val placeholderContainer = stateViews.placeholderContainer

			AppUtils.setVisible(placeholderContainer, showPlaceholder && !useMpoPlaceholder)

			val mpoPlaceholderContainer = stateViews.mpoPlaceholderContainer

			AppUtils.setVisible(mpoPlaceholderContainer, showPlaceholder && useMpoPlaceholder)
		})
		val presenter8 = presenter
		compositeDisposable.add(AppUtils.subscribeObservable(presenter8.orderTotals as Observable<Boolean>) { isPaid: Boolean ->
			val textViews = binding
			// isPaid picks one of two string resources for the generic placeholder text.
			val string = if (isPaid) {
				resourceManager.getString(2131953044)
			} else {
				resourceManager.getString(2131953043)
			}
			textViews.placeholderText.text = string
		})
		payButton.setOnClickListener(OrderSummaryClickListener(this, 0))
		secondaryButton.setOnClickListener(OrderSummaryClickListener(this, 1))
		floatingButton.setOnClickListener(OrderSummaryClickListener(this, 2))
	}
}
