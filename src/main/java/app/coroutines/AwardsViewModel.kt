package app.coroutines

import android.graphics.Bitmap
import account.support.BarcodeBitmapRenderer
import app.base.BasePresenter
import app.flags.FeatureFlag
import app.flags.FeatureFlags
import app.analytics.ConfigDataManager
import app.response.AppUtils
import app.sorting2.SortingComparator
import app.storage.AppRepository
import barcode.AwardsScreenBarcodePosition
import com.dorvono.peppersdk.model.awards.Award
import io.reactivex.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.await
import wallet.GoogleWalletManager

/**
 * The awards screen's state: the signed-in user's awards (loaded by [refreshAwards]), whether they
 * are loading, where the tenant shows the user's loyalty barcode ([configState]) and the barcode
 * itself ([contentState]), and whether awards can be added to Google Wallet.
 */
class AwardsViewModel(
    val sdkHelper: AppRepository,
    val barcodeRenderer: BarcodeBitmapRenderer,
    val configDataManager: ConfigDataManager,
    val walletManager: GoogleWalletManager,
) : BasePresenter() {

    /** True while the awards are being fetched. */
    val isLoading = MutableStateFlow(false)

    /** The awards the user can use now, highest priority first; empty until the first fetch. */
    val awards = MutableStateFlow<List<Award>>(emptyList())

    /**
     * Where the barcode goes (the AWARD_SCREEN_BARCODE_POS flag, or the tenant's app settings);
     * null when the awards screen shows no barcode.
     */
    val configState: Flow<AwardsScreenBarcodePosition?> = flow {
        emit(FeatureFlags.resolveFlag(FeatureFlag.AWARD_SCREEN_BARCODE_POS, configDataManager) as? AwardsScreenBarcodePosition)
    }

    /** The user's loyalty barcode, drawn off the main thread; null when no barcode is shown. */
    val contentState: Flow<Bitmap?> = configState
        .map { position -> if (position == null) null else barcodeRenderer.createBarcode() }
        .flowOn(Dispatchers.Default)

    /** Whether the tenant offers Google Wallet and the device supports it (false on any error). */
    val isWalletSupported: Flow<Boolean?> = flow { emit(walletManager.checkWalletAvailability().await()) }

    /** Loads the awards once the screen is set up; the load ends with the presenter's disposables. */
    fun initialize() {
        disposables.add(AppUtils.subscribeQuietly(refreshAwards()))
    }

    /**
     * Fetches the user's awards again: loading shows meanwhile, the usable awards (started and not
     * expired) replace [awards], and a failure is shown by the screen.
     */
    fun refreshAwards(): Completable {
        val userId = sdkHelper.storageHelper.getUserId()
            ?: return Completable.error(IllegalStateException("No signed-in user"))
        return sdkHelper.fetchAwards(userId)
            .map { response -> AppUtils.filterAvailableAwards(response.items).sortedWith(SortingComparator(1)) }
            .doOnSubscribe { AwardsViewModelCollector(this, 1).invoke(it) }
            .doFinally { isLoading.value = false }
            .doOnSuccess { AwardsViewModelCollector(this, 2).invoke(it) }
            .doOnError { AwardsViewModelCollector(this, 3).invoke(it) }
            .ignoreElement()
    }
}

/** Adds the user's awards pass to Google Wallet (the wallet manager's token flow). */
internal fun GoogleWalletManager.addPass(): Completable = fetchWalletToken()
