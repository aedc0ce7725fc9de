package app.vouchers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BasePresenter
import app.base.HiltScreenFragment
import app.injection.FragmentComponent

/**
 * The Hilt base of VouchersFragment: the screen gives its binding inflater as [bindingInflater];
 * its presenter is a VouchersViewModel over a redeem use case built from the app's repository, the
 * activity's loading dialogs, resources and the event bus.
 */
abstract class DobClickListener<V, T : BasePresenter, VB : ViewBinding> : HiltScreenFragment<V, T, VB>() {

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    final override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> VB = bindingInflater

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(component: FragmentComponent): T {
        val appComponent = component.appComponent
        val useCase = RedeemVoucherUseCase(
            appComponent.pepperSdkHelper.get(),
            component.activityComponent.provideDialogFactoryProvider.get(),
            appComponent.resourceManager.get(),
            appComponent.eventBus.get()
        )
        return VouchersViewModel(useCase) as T
    }
}
