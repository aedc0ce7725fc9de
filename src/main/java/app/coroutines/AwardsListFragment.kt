package app.coroutines

import app.response.AppUtils
import app.checkin.TraceStartFunction
import app.checkin.TraceStopAction
import app.checkin.RxCallbackAdapter
import app.awards.list.AwardsAdapter
import styles.AwardsScreenShape
import app.databinding.RecyclerLoadingBinding
import app.checkout3.WindowUtils
import app.analytics.ConfigDataHolder
import app.base.BaseFragmentContract
import app.base.BaseViewModelFragment
import app.base.ShutdownProvider
import flow.CombinedFlow
import com.google.firebase.perf.FirebasePerformance
import com.dorvono.peppersdk.model.awards.Award
import io.reactivex.Completable
import io.reactivex.rxkotlin.plusAssign
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.flow.Flow
import kotlin.NoWhenBranchMatchedException
import com.dorvono.peppersdk.model.awards.AwardVisualisation
import navigation.AppNavigator
import android.view.View
import app.dialog3.DialogType
import app.maps.DialogFactory

/**
 * Grid screen of awards. It registers with screenHost only between onResume and onPause, and its
 * menu and screen trace last as long as the view.
 */
class AwardsListFragment :
    BaseViewModelFragment<AwardsListFragment, AwardsViewModel, RecyclerLoadingBinding>(),
    ShutdownProvider,
    BaseFragmentContract {
    override val screenTag: String = TAG
    val viewContract: BaseFragmentContract
        get() = selfie

    private val titleValue = lazy(AwardsListLazyInit(this, 0))
    override val title: String
        get() = titleValue.value as String

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RecyclerLoadingBinding
        get() = { inflater, parent, attach -> AwardsListInflater.INSTANCE(inflater, parent, attach).let { RecyclerLoadingBinding(it.rootView, it.recyclerView, it.progressIndicator) } }

    override fun onPause() {
        super.onPause()
        // Pairs with the register call in onResume, so the host never holds this fragment while it
        // is paused.
        screenHost.unregister(this)

    }
    override fun onResume() {
        super.onResume()
        screenHost.register(this)
    }
    lateinit var configHolder: ConfigDataHolder
    var menuItem: MenuItem? = null

    /** The barcode menu item, under the name the menu provider keeps it by. */
    internal var selectedMenuItem: MenuItem?
        get() = menuItem
        set(value) {
            menuItem = value
        }

    override fun setupViews() {
        setupMenuProvider()
        vm.initialize()

        binding.list.apply {
            WindowUtils.applyInsets(this, 0, 31)

            // Six columns, so that spanCountFor's values of 6, 3 and 2 put one, two or three
            // awards on a row.
            layoutManager = GridLayoutManager(this@AwardsListFragment.context, 6).apply {
                spanSizeLookup = AwardsListFragmentSpanLookup(this@AwardsListFragment)
            }

            setItemViewCacheSize(50)
            adapter = adapterValue.value as AwardsAdapter
            setHasFixedSize(true)
        }

        // Observed with viewLifecycleOwner, so updates from the five combined flows stop when the
        // view is destroyed, even if the fragment lives on.
        CombinedFlow(
            arrayOf<Flow<*>>(vm.contentState, vm.configState, vm.isWalletSupported, vm.awards, vm.isLoading),
            AwardsStateCombiner(null)
        ).asLiveData()
            .observe(viewLifecycleOwner, AwardsObserverAdapter(AwardsListFragmentCollector(this, 0), 0))

        FirebasePerformance.getInstance()
        val trace = FirebasePerformance.startTrace("AWARDS_SCREEN_VIEW")
        // The trace stays open until the subscription is disposed
        val disposable = AppUtils.subscribeSafely(
            Completable.never()
                .doOnSubscribe(RxCallbackAdapter(19, TraceStartFunction(trace, 1)))
                .doFinally(TraceStopAction(trace, 1))
        )
        // Completable.never() never finishes on its own, so clearing these disposables is the only
        // thing that runs doFinally and stops the trace.
        disposables += disposable
    }
    override fun destroy(): Completable = vm.refreshAwards().onErrorComplete()

    private val selfie = this
    private val menuProvider = MenuHandler(this, 0)
    /**
     * Passing the view's lifecycle owner removes the provider again when the view is destroyed.
     */
    private fun setupMenuProvider() { (requireActivity() as MenuHost).addMenuProvider(menuProvider, viewLifecycleOwner) }

    private val adapterValue = lazy(AwardsListLazyInit(this, 1))

    /** The screen's view model under the name the awards list's helpers use. */
    internal val vm: AwardsViewModel
        get() = viewModel

    /** The list's adapter, made on first use. */
    @Suppress("UNCHECKED_CAST")
    internal val adapter: Lazy<AwardsAdapter>
        get() = adapterValue as Lazy<AwardsAdapter>

    /**
     * The navigator: while this screen is resumed it is registered there, so the activity's pull
     * to refresh reloads the awards ([destroy]).
     */
    private val screenHost: AppNavigator
        get() = navigationCallback

    /**
     * Shows [message] in the standard error dialog; its button runs [onButton]. Once the fragment
     * manager has saved its state the dialog is dropped.
     */
    internal fun showErrorDialog(message: String, onButton: View.OnClickListener) {
        val dialog = DialogFactory.create(DialogType.DIALOG_REST_ERROR, null, null, message)
        dialog.buttonOneListener = onButton
        try {
            dialog.show(childFragmentManager, "dialog")
        } catch (_: IllegalStateException) {
        }
    }

    private fun AppNavigator.register(screen: ShutdownProvider) = addListener(screen)

    private fun AppNavigator.unregister(screen: ShutdownProvider) = removeListener(screen)

    companion object {
        const val TAG = "AwardsListFragment"

        // Number of the grid's six columns taken by an award of each visualisation shape
        @JvmStatic
        fun spanCountFor(award: Award): Int {
            // An award with no visualisation or no shape is laid out as DOUBLE_RECTANGLE.
            val subspan = award.visualisation?.shape ?: AwardsScreenShape.DOUBLE_RECTANGLE
            // This goes by ordinal, so reordering AwardsScreenShape changes widths. Ordinals 0 and
            // 1 fill a row, 2 takes half and 3 a third. Any added constant throws.
            return when (subspan.ordinal) {
                0, 1 -> 6
                2 -> 3
                3 -> 2
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}

/** The shape an award card takes in the grid (its visualisation's awards-screen shape). */
internal val AwardVisualisation.shape: AwardsScreenShape?
    get() = awardsScreenShape
