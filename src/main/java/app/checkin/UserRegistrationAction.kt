/*
 * Works as a function object: it takes a device id from its argument and combines it with the
 * captured contact, secret, names, opt-ins and birth date into a UserRegistrationRequest for
 * UsersApi.registerUser. The returned stream runs on the io scheduler and delivers on the main
 * thread. RegistrationErrorMapper maps its errors first; the loading-dialog transformer and
 * ErrorTransformer are applied after that.
 */
package app.checkin

import api.UsersApi
import auth.login.Credential2
import auth.login.EmailCredential
import app.errors.ErrorTransformer
import app.disposal.Optional2
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.managers.SignUpSessionManager
import com.dorvono.peppersdk.model.users.Credential
import com.dorvono.peppersdk.model.users.UserRegistrationRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserRegistrationAction(
    val tenantManager: SignUpSessionManager,
    val contact: Credential2,
    val credentialSecret: String,
    val firstName: String,
    val lastName: String,
    val emailOptIn: Boolean,
    val pushOptIn: Boolean,
    val birthDate: Date?,
) : (Any) -> Any {

    /**
     * result must be an Optional2 holding the device id, empty when the tenant does not ask for one.
     */
    override fun invoke(result: Any): Any {
        // Any argument other than an Optional2 throws a ClassCastException.
        val optional = result as Optional2<*>
        val manager = tenantManager
        val sdkHelper = manager.sdkHelper
        val identifier = contact.identifier()
        // Any credential that is not an EmailCredential is sent as MOBILE.
        val type = if (contact is EmailCredential) "EMAIL" else "MOBILE"
        val credentials = listOf(
            Credential(identifier, credentialSecret, type)
        )
        // An empty Optional2 gives a null token.
        val token = optional.value as String?
        val formattedBirthDate = birthDate?.let {
            // Locale.US keeps the digits ASCII whatever the device locale is. A null birthDate is
            // sent as null.
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it)
        }
        // The dialog is built before the request and takes effect only through withLoadingDialog
        // below.
        val loadingDialog = manager.loadingManager.createDialog(R.string.login_error)
        val transformers = sdkHelper.transformers
        // onErrorResumeNext comes before both compose calls, so the dialog and ErrorTransformer
        // see errors as RegistrationErrorMapper returns them.
        return sdkHelper.apiFactory.create(UsersApi::class.java).registerUser(
            UserRegistrationRequest(
                firstName,
                lastName,
                credentials,
                token,
                formattedBirthDate,
                emailOptIn,
                pushOptIn
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RegistrationErrorMapper(9))
            .compose(transformers.withLoadingDialog(loadingDialog))
            .compose(ErrorTransformer(transformers, false))
    }
}
