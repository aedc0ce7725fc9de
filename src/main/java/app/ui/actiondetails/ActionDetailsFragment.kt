/*
 * Shows the details of one Action passed in the fragment arguments. onCreate pushes that action
 * into the view model's actionSubject. setupViews styles the views, then subscribes several
 * ActionDetailsHandler instances to streams derived from that subject, each with a case index
 * choosing its job. Every subscription goes into disposables. Because actionSubject is a
 * BehaviorSubject, the subscriptions made later in setupViews still receive the action.
 * toolbarTitle is written by the handler and read back through activityTitle.
 */
package app.ui.actiondetails

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.base.BaseFragmentContract
import app.checkout3.WindowUtils
import app.coroutines.ClickHandler
import app.credential.secondary.PairCombiner
import app.modules.DelegatingAdapter
import app.response.AppUtils
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.databinding.FragmentHistoryItemDetailsBinding
import com.dorvono.peppersdk.model.events.Action
import io.reactivex.Observable

class ActionDetailsFragment :
    DelayedRunnable<ActionDetailsFragment, ActionDetailsViewModel, FragmentHistoryItemDetailsBinding>(),
    BaseFragmentContract {
    override val screenName: String get() {
        return SCREEN_NAME
    }

    override fun createBindingFactory(): Function3<LayoutInflater, ViewGroup?, Boolean, FragmentHistoryItemDetailsBinding> {
        return ActionDetailsBindingInflater
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when there is no arguments bundle. A missing "action" entry
        // yields null, which the cast to Action then rejects, so the argument is mandatory.
        val action = androidx.core.os.BundleCompat.getParcelable(
            requireArguments(),
            "action",
            Action::class.java
        ) as Action
        // Emitted before setupViews subscribes; the subject's replay of its latest value is what
        // lets the later subscribers see it.
        presenter.actionSubject.onNext(action)
    }

    //for each case, actionbar title is set
    var toolbarTitle: String? = " "

    /**
     * Starts as a single space until the handler's default case stores the uppercased title and
     * calls updateActivityTitle.
     */
    override val activityTitle: String? get() {
        return toolbarTitle
    }

    override fun createViewContract(): BaseFragmentContract {
        return this
    }

    override fun setupViews() {
        val binding = binding
        WindowUtils.applyInsets(binding.root, 0, 31)
        val topContent = binding.merchantHeader
        (topContent.title as PepperTextView).setTextColor(uiDecorator.palette().headerTextColor)
        (topContent.date as PepperTextView).setTextColor(uiDecorator.palette().headerTextColor)
        (topContent.merchantDetails as LinearLayout).backgroundTintList =
            ColorStateList.valueOf(androidx.core.graphics.ColorUtils.setAlphaComponent(uiDecorator.palette().accentColor, 178))

        uiDecorator.styleDivider(binding.divider)
        uiDecorator.styleButton(binding.emailButton)
        uiDecorator.styleText(binding.actionTypeLabel)
        uiDecorator.styleText(binding.summaryText)
        uiDecorator.styleText(binding.description)
        uiDecorator.styleText(binding.totalValue)
        uiDecorator.styleText(binding.discountValue)
        uiDecorator.styleText(binding.tipValue)
        uiDecorator.styleText(binding.billTotalValue)
        uiDecorator.styleText(binding.amount)

        // Case 0 shows or hides the email button from the Boolean that amountStream emits.
        disposables.add(
            AppUtils.subscribeObservable(
                presenter.amountStream,
                ActionDetailsHandler(this, 0)
            )
        )
        // Case 5 writes the String from timeStream into the summary text.
        disposables.add(
            AppUtils.subscribeObservable(
                presenter.timeStream,
                ActionDetailsHandler(this, 5)
            )
        )
        // Index 6 lands in the handler's else branch, which fills the type label, description and
        // toolbar title from each action.
        disposables.add(
            AppUtils.subscribeObservable(
                presenter.actionSubject,
                ActionDetailsHandler(this, 6)
            )
        )

        // An error is first reported through case 1 as a dialog and then replaced by the
        // onErrorReturn value. This way the title stream completes normally instead of failing the
        // combined stream below.
        val titles = presenter.titleStream
            .map(DelegatingAdapter(app.credentials.VenueAddressStep(), 17))
            .doOnError(DelegatingAdapter(ActionDetailsHandler(this, 1), 18))
            .onErrorReturn(DelegatingAdapter(app.credentials.EmptyTitleStep(), 19))
        // combineLatest emits only after both sources have emitted at least once. Case 2 sets the
        // header title from the combined value, and case 3 shows an error dialog.
        disposables.add(
            AppUtils.subscribeObservableWithError(
                Observable.combineLatest(
                    titles,
                    presenter.actionSubject,
                    DelegatingAdapter(PairCombiner(3), 20)
                ),
                ActionDetailsHandler(this, 2),
                ActionDetailsHandler(this, 3)
            )
        )
        // Case 4 expects the combined value to be a Pair of an Action and a Boolean, and uses it
        // to switch between the merchant layout and the plain layout.
        disposables.add(
            AppUtils.subscribeObservable(
                Observable.combineLatest(
                    presenter.actionSubject,
                    presenter.dateStream,
                    DelegatingAdapter(PairCombiner(4), 21)
                ),
                ActionDetailsHandler(this, 4)
            )
        )

        this.binding.emailButton.setOnClickListener(ClickHandler(6, this))
    }

    companion object {
        private const val SCREEN_NAME = "fragActionDetails"
    }
}
