/*
 * Builds and handles the sign-out request for a SessionRestarter, chosen by kind. Kind 0 takes an
 * Optional2 holding a token and returns a Completable. That Completable calls the users logout
 * endpoint on the io scheduler, delivers on the main thread, hands failures to a fallback, shows a
 * progress dialog on subscribe and hides it when done, then applies the repository's error
 * transformer. Any other kind logs a logout failure and restarts the session.
 */
package app.checkin;

import api.UsersApi;
import app.analytics.ConfigDataManager;
import app.analytics.DialogFactory;
import app.checkout3.CompletableCallback;
import app.checkout3.CompletableErrorTransformer;
import app.checkout3.ErrorConsumer;
import app.checkout3.CompletableFinallyAction;
import app.checkout3.ErrorMapper;
import app.disposal.Optional2;
import app.storage.AppRepository;
import app.tasks2.PepperApiClient;
import app.ui.dialog.MessageDialog;
import app.versioning.LambdaAdapter;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.completable.CompletableDoFinally;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.completable.CompletablePeek;
import io.reactivex.internal.operators.completable.CompletableResumeNext;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SignOutFlow implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final SessionRestarter restarter;

    public SignOutFlow(SessionRestarter sessionRestarter, int i) {
        this.kind = i;
        this.restarter = sessionRestarter;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        SessionRestarter sessionRestarter = this.restarter;
        switch (i) {
            case 0:
                Optional2 tokenHolder = (Optional2) obj;
                AppRepository repository = (AppRepository) sessionRestarter.appRepository.get();
                boolean sendToken = ((ConfigDataManager) sessionRestarter.configDataManager.get()).isDeviceUniquenessEnabled();
                String token = (String) tokenHolder.getValue();
                MessageDialog progressDialog = ((DialogFactory) sessionRestarter.dialogFactory.get()).createDialog(com.elnono.tenants.tenantname.R.string.progress_sign_out, com.elnono.tenants.tenantname.R.string.app_name);
                // The token is sent only when device uniqueness is enabled; otherwise the logout
                // call gets null.
                String reportedToken = sendToken ? token : null;
                PepperApiClient apiClient = repository.apiClient;
                Completable logout = apiClient.create(UsersApi.class).logout(repository.getStorageHelper().getUserId(), reportedToken);
                Completable observed = logout.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ResultMapper resumeMapper = new ResultMapper(10);
                LambdaAdapter fallback = new LambdaAdapter(14, resumeMapper);
                // Errors from the logout call go to the fallback built from ResultMapper kind 10
                // through LambdaAdapter, which supplies the Completable to resume with.
                Completable resumed = new CompletableResumeNext(observed, (io.reactivex.functions.Function) fallback);
                ErrorMapper errorMapper = repository.getRxUtils();
                // This one flag is shared by the show and hide callbacks for this dialog.
                AtomicBoolean shown = new AtomicBoolean(false);
                CompletableCallback showProgress = new CompletableCallback(shown, progressDialog, 1);
                // The dialog is shown when the chain is subscribed, not when it is built, so
                // returning the Completable alone shows nothing.
                Completable peek = resumed.doOnSubscribe(new ErrorConsumer(14, showProgress));
                CompletableFinallyAction hideProgress = new CompletableFinallyAction(shown, progressDialog, 1);
                // The hide step runs after completion, error or disposal.
                CompletableDoFinally doFinally = new CompletableDoFinally(peek, hideProgress);
                return (Completable) new CompletableErrorTransformer(5, errorMapper).apply(doFinally);
            default:
                Throwable error = (Throwable) obj;
                timber.log.Timber.e(error, "Failed to logout");
                // Runs after the failure is logged; restart receives null.
                sessionRestarter.restart(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
