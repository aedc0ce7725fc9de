package app.preorder.ui

import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.confirmations.AddToBasketConfirmationsUi
import app.crash.CrashlyticsBridge

abstract class BaseAddToBasketFragment<View : PreOrderMenuContract, Presenter : PreOrderMenuPresenter, VB : ViewBinding> :
    BaseFragment<View, Presenter, VB>(), PreOrderMenuContract {

    /**
     * Both lateinit properties must be set before PreOrderMenuPresenter.attachView reads them, or
     * that read throws.
     */
    lateinit var addToBasketErrorShower: CrashlyticsBridge
    lateinit var addToBasketConfirmationsUI: AddToBasketConfirmationsUi

    override fun setupViews() {
        presenter.subscribeToRecommendations()
    }

}
