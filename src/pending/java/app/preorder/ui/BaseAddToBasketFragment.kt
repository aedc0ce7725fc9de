package app.preorder.ui

import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketConfirmationsUi
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketErrorShower

abstract class BaseAddToBasketFragment<View : PreOrderMenuContract, Presenter : PreOrderMenuPresenter, VB : ViewBinding> :
    BaseFragment<View, Presenter, VB>(), PreOrderMenuContract {

    /**
     * Both lateinit properties must be set before PreOrderMenuPresenter.attachView reads them, or
     * that read throws.
     */
    lateinit var addToBasketErrorShower: AddToBasketErrorShower
    lateinit var addToBasketConfirmationsUI: AddToBasketConfirmationsUi

    override fun setupViews() {
        presenter.subscribeToRecommendations()
    }

}
