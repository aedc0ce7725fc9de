/*
 * Dispatches sign-in results by the integer type fixed at construction. Google ID tokens go to the
 * presenter for verification. Server responses lead to navigation, and errors lead to error
 * dialogs. Stored device credentials go to the login form. Work that needs the screen is wrapped
 * as a callback handed to presenter.runWhenReady, and each such callback casts its argument to
 * OnboardingFragment; type 2 reuses this class as type 3 for that purpose.
 */
package app.credentials

import android.util.Patterns
import androidx.credentials.PasswordCredential
import androidx.lifecycle.lifecycleScope
import account.support.LoginTypeChecker
import app.analytics.AnalyticsTracker
import auth.login.Credential
import auth.login.EmailCredential
import auth.login.PhoneCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.error.RestError
import kotlinx.coroutines.launch
import logging.ErrorLogger
import retrofit2.Response

class OnboardingCallback(private val presenter: CredentialPresenter, private val type: Int) : (Any?) -> Unit {
    override fun invoke(datas: Any?) {
        when(type){
            // Type 0 sends a Google ID token straight to the presenter for verification.
            0->{
                (datas as GoogleIdTokenCredential).run {
                    presenter.verifyCredentials(this)
                }
            }
            1->{
                (datas as Response<*>).run {
                    // Code 200 is logged as a login and redirects, and 201 is logged as a sign-up
                    // and opens the sign-up form; any other status code does nothing here.
                    when(code()){
                        200->{
                            AnalyticsTracker.logLogin("google")
                            presenter.runWhenReady { view -> (view as OnboardingFragment).redirect() }
                        }
                        201->{
                            AnalyticsTracker.logSignUp("google", false, false)
                            presenter.runWhenReady { view -> (view as OnboardingFragment).gotoSignup() }
                        }
                    }
                }
            }
            2->{
                (datas as Throwable).run {
                    // A RestError with status 401 shows the Google sign-in failure message through
                    // a type-3 callback; any other error, such as a RestError with 500, shows its
                    // own message through ErrorCallback.
                    if (this is RestError && statusCode == 401) {
                        presenter.runWhenReady(OnboardingCallback(presenter,3))
                    } else {
                        presenter.runWhenReady(ErrorCallback(this,presenter,1))
                    }
                }
            }
            // Type 3 casts its argument to the fragment, matching its use from the 401 branch
            // through runWhenReady.
            3->(datas as OnboardingFragment).showError(presenter.resourceManager.getString(R.string.google_sso_failed))
            4->{
                (datas as Throwable).run {
                    presenter.runWhenReady(ErrorCallback(this, presenter,0))
                }
            }
            // Type 5 sets the presenter's loading state to true and ignores its argument.
            5-> presenter.loadingState.value = true
            else->{
                (datas as androidx.credentials.Credential).run {
                    when (type) {
                        PasswordCredential.TYPE_PASSWORD_CREDENTIAL -> {
                            (this as PasswordCredential).run {
                                val required = presenter.loginTypeChecker
                                // The email test uses the normalized id, but EmailCredential and
                                // PhoneCredential are built from the raw id.
                                val pair = this.id?.let { LoginTypeChecker.normalizeCredential(it) }
                                // An id whose normalized form matches the email pattern becomes an
                                // EmailCredential; otherwise one accepted by checkStoredCredential
                                // becomes a PhoneCredential; anything else yields null.
                                val result: Credential? =if (pair != null && !pair.isBlank() && Patterns.EMAIL_ADDRESS.matcher(
                                        pair
                                            .toString()
                                    )
                                        .matches()
                                ) {
                                    EmailCredential(id)
                                } else if (required.checkStoredCredential(id)) {
                                    PhoneCredential(id)
                                } else {
                                    null
                                }
                                // An unusable stored credential is only logged; nothing is shown
                                // to the user.
                                if (result == null) {
                                    if ("OnboardingPresenter".isBlank()) {
                                        ErrorLogger.tree.error(null, "Stored credential was invalid")
                                    } else {
                                        val tree = ErrorLogger.tree
                                        tree.tag("OnboardingPresenter")
                                        tree.error(null, "Stored credential was invalid")
                                    }
                                } else {
                                    // The credential and its password go to collectState in the
                                    // fragment's lifecycle scope, which waits until the fragment
                                    // is resumed before handing them on.
                                    presenter.runWhenReady { view ->
                                        (view as OnboardingFragment).lifecycleScope.launch {
                                            view.collectState(result, password)
                                        }
                                    }
                                }
                            }
                        }
                        GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL -> {
                            // A Google ID token that arrives as a generic credential is rebuilt
                            // from its data bundle before verification.
                            presenter.verifyCredentials(GoogleIdTokenCredential.createFrom(data))
                        }

                    }
                }
            }
        }
    }
}
