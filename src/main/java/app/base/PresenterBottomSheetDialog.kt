/*
 * Adds a presenter to BaseBottomSheetDialog. onAttach links the injected fields and gives the
 * presenter the view from createPresenter. onDestroyView destroys the presenter before the base
 * clears disposables and queued dialogs, and onDetach hands the presenter a null view. Permission
 * and activity results are posted on the EventBus for subscribers.
 */
package app.base

import android.content.Context
import android.content.Intent
import app.location.ActivityResultEvent
import app.location.PermissionsResultEvent
import navigation.AppNavigator

abstract class PresenterBottomSheetDialog<V : BaseFragmentContract, T : BasePresenter, VB : androidx.viewbinding.ViewBinding> : BaseBottomSheetDialog<VB>() {
    
    lateinit var navigationCallback: AppNavigator
    lateinit var presenter: T

    // Some Hilt bases fill this field under this name instead; onAttach copies the pair across, so
    // both names hold the same object.
    lateinit var navigator: AppNavigator
    
    abstract fun createPresenter(): BaseFragmentContract
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection ran inside super.onAttach (Hilt injects from onAttach(Activity) as well).
        if (::navigator.isInitialized) navigationCallback = navigator else if (::navigationCallback.isInitialized) navigator = navigationCallback
        syncColorizer()
        // presenter must be injected by this point. The contract returned by createPresenter
        // becomes the presenter's view.
        presenter.setView(createPresenter())
    }
    
    final override fun onDestroyView() {
        // The presenter is destroyed before super clears disposables and pendingDialogs.
        presenter.destroy()
        super.onDestroyView()
    }
    
    final override fun onDetach() {
        super.onDetach()
        presenter.setView(null)
    }
    
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // requestCode is left out of the event, as in BaseActivity.
        eventBus.post(PermissionsResultEvent(permissions, grantResults))
    }
    
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        eventBus.post(ActivityResultEvent(requestCode, resultCode, data))
    }
}
