package app.preorder.ui

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.base.HiltScreenFragment
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketConfirmationsUi
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketErrorShower
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.FragmentAddToBasketErrorShower

abstract class BaseAddToBasketFragment<View : PreOrderMenuContract, Presenter : PreOrderMenuPresenter, VB : ViewBinding> :
    HiltScreenFragment<View, Presenter, VB>(), PreOrderMenuContract {

    /**
     * Both lateinit properties must be set before PreOrderMenuPresenter.attachView reads them, or
     * that read throws. They are made in onAttach, once the presenter (and its journey) is
     * injected: the confirmations ask in this screen's fragment manager, errors show as this
     * screen's error dialog.
     */
    lateinit var addToBasketErrorShower: AddToBasketErrorShower
    lateinit var addToBasketConfirmationsUI: AddToBasketConfirmationsUi

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!this::addToBasketConfirmationsUI.isInitialized) {
            addToBasketConfirmationsUI = AddToBasketConfirmationsUi(
                parentFragmentManager, resourceManager, configDataManager, presenter.preOrderUseCase)
        }
        if (!this::addToBasketErrorShower.isInitialized) {
            addToBasketErrorShower = FragmentAddToBasketErrorShower(this)
        }
    }

    override fun setupViews() {
        presenter.subscribeToRecommendations()
    }

}
