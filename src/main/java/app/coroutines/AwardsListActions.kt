package app.coroutines

import app.analytics.AnalyticsTracker
import app.awards.AwardType
import app.response.AppUtils
import com.dorvono.peppersdk.model.awards.Award
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxSingle

// What the awards list's cards and footer do when tapped (the adapter gets them as bound
// references from createAdapter).

/**
 * An award card was tapped: logged, then stamp cards open their own screen when the tenant enables
 * stamp cards, and every other award (or a stamp card without that screen) opens as an award.
 */
internal fun AwardsListFragment.handleAwardClicked(award: Award) {
    AnalyticsTracker.logEvent("Anchor_Award_Tapped", Pair("perkId", award.awardPerkId))
    if (award.awardType === AwardType.STAMP_CARD && configDataManager.isPhysicalStampsEnabled) {
        navigationCallback.showAwardSummary(award, true)
    } else {
        navigationCallback.showAwardDetails(award, true)
    }
}

/** An award card's info button was tapped: the award opens as an award, whatever its type. */
internal fun AwardsListFragment.handleAwardDetailsClicked(award: Award) {
    navigationCallback.showAwardDetails(award, true)
}

/**
 * The "Add to wallet" footer was tapped: once Google Wallet is known to be supported the awards
 * pass is added; success and failure are shown by the list (an unsupported wallet fails with
 * "Google Wallet not supported").
 */
internal fun AwardsListFragment.handleAddToWalletClicked() {
    val awardsViewModel = vm
    // Logged before the wallet check starts, so the tap is recorded even if the check fails.
    AnalyticsTracker.logEvent("Add_To_Wallet_Button_Tapped")
    val walletCheck = rxSingle { AwardsWalletCheckCoroutine(awardsViewModel).invoke(this) }
    val addPass = walletCheck.flatMapCompletable { supported ->
        AwardsViewModelCollector(awardsViewModel, 0).invoke(supported) as Completable
    }
    val disposable = AppUtils.subscribeCompletableWithError(
        addPass,
        { WalletCallbacks(this, 2).invoke() },
        { error -> AwardsListMapper(this, 1).invoke(error) },
    )
    // Kept with the fragment's other subscriptions so it is disposed together with them.
    addDisposable(disposable)
}
