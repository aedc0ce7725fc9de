/*
 * Sends the birth date and consent flag to the repository and adds the subscription to the view
 * model's disposables.
 */
package app.signin

import app.checkin.ConsumerAdapter
import app.fragment2.ScreenActionHandler
import app.modules.MultiTask
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.completable.CompletableFromSingle
import java.util.Date

internal fun UpdateUserDetailsAction(viewModel: GoogleSignInViewModel, optInFlag: Boolean, birthDate: Date?, name: String?) {
    // The name is not part of the request; it only reaches the success handler.
    val updateUserDetailsData =
        UpdateUserDetailsRequest(birthdate = birthDate, hasAgreedToShareData = optInFlag)
    // Wrapping the Single as a Completable drops its value. Completion goes to MultiTask and
    // errors go to ConsumerAdapter.
    val disposable: Disposable = CompletableFromSingle(
        viewModel.sdkHelper.updateUserDetails(
            updateUserDetailsData,
            viewModel.loadingManager.createDialog(2131952927, 14)
        )
    ).subscribe(
        MultiTask(viewModel, 6, name),
        ConsumerAdapter(5, ScreenActionHandler(3, viewModel))
    )
    viewModel.disposables.add(disposable)
}
