/*
 * Function1 used in an RxJava sign-up chain, where both branches read an Optional2 argument. Kind
 * 0 stores body as the manager's sessionData when the optional is empty and returns Unit. The
 * default branch treats the optional's value as an earlier error: if one is present it fails with
 * it, otherwise it validates body and returns a Single that fetches the account, registers the
 * user, and wraps that request with tracking, referral and error-recovery steps.
 */
package app.checkin;

import com.elnono.tenants.tenantname.managers.SignUpManager;
import com.elnono.tenants.tenantname.managers.SignUpSessionManager;

import app.analytics.ConfigDataManager;
import app.disposal.Optional2;
import auth.login.LoginCredential;

import io.reactivex.Single;
import io.reactivex.functions.BiPredicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleResumeNext;

import java.util.Date;

public final class SignUpFlowFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final SignUpSessionManager manager;
    public final SignUpBodyData body;

    public SignUpFlowFunction(SignUpSessionManager signUpSessionManager, SignUpBodyData signUpBody, int i) {
        this.kind = i;
        this.manager = signUpSessionManager;
        this.body = signUpBody;
    }

    @Override
    public final Object invoke(Object obj) {
        SignUpBodyData signUpBody = this.body;
        switch (this.kind) {
            case 0:
                Optional2 optional2 = (Optional2) obj;
                // A non-empty optional leaves sessionData as it was.
                if (optional2.getValue() == null) {
                    this.manager.sessionData = signUpBody;
                }
                return kotlin.Unit.INSTANCE;
            default:
                // The value is cast to Throwable, so this branch expects an Optional2 holding an
                // error or nothing; a non-null error ends the branch at once.
                Throwable th = (Throwable) ((Optional2) obj).getValue();
                if (th != null) {
                    return Single.error(th);
                }
                SignUpSessionManager signUpSessionManager = this.manager;
                ConfigDataManager configDataManager = signUpSessionManager.configDataManager;
                // Marketing counts only when the user opted in and auto-accept is enabled; opting
                // in with auto-accept off gives false.
                boolean marketing = signUpBody.getReceiveMarketing() && configDataManager.isAutoAcceptEnabled();
                LoginCredential credential2 = signUpBody.getCredential();
                // A missing credential fails with FormError before any of the chain below is
                // built.
                if (credential2 == null) {
                    return Single.error(new SignUpManager.SignUpError.FormError());
                }
                Date dob = signUpBody.getDob();
                // Date of birth is required only when isAppEnabled is true; with it false, a null
                // dob is passed on to registration.
                if (configDataManager.isAppEnabled() && dob == null) {
                    return Single.error(new SignUpManager.SignUpError.DOBRequired());
                }
                // The operators built below are only assembled here and run when the returned
                // Single is subscribed.
                Single accountSingle = signUpSessionManager.accountManager.fetch();
                boolean useData = signUpBody.getUseData();
                ConsumerAdapter registerStep = new ConsumerAdapter(4, new UserRegistrationAction(signUpSessionManager, credential2, signUpBody.getPassword(), signUpBody.getFirstName(), signUpBody.getLastName(), useData, marketing, dob));
                BiPredicate biPredicate = ObjectHelper.equalsPredicate();
                SingleFlatMap flatMap = new SingleFlatMap(accountSingle, registerStep);
                // The three SignUpTracker instances differ only in their last argument, 0, 1 and
                // 2, and are attached to subscribe, success and error in that order.
                SingleDoOnSubscribe subscribe = new SingleDoOnSubscribe(flatMap, new ConsumerAdapter(5, new SignUpTracker(signUpSessionManager, credential2, useData, marketing, 0)));
                SingleDoOnSuccess success = new SingleDoOnSuccess(subscribe, new ConsumerAdapter(6, new SignUpTracker(signUpSessionManager, credential2, useData, marketing, 1)));
                SignUpTracker errorTracker = new SignUpTracker(signUpSessionManager, credential2, useData, marketing, 2);
                SingleDoOnError error = new SingleDoOnError(success, new ConsumerAdapter(7, errorTracker));
                // Referral handling with refCode runs on success only, after the success tracker.
                SingleDoOnSuccess referral = new SingleDoOnSuccess(error, new ConsumerAdapter(8, new DispatchingCallback(signUpSessionManager, 1, signUpBody.getRefCode())));
                // SingleResumeNext passes any upstream error to the SignUpResultHandler, whose
                // result is the Single the chain continues with.
                return new SingleResumeNext(referral, new ConsumerAdapter(16, new SignUpResultHandler(credential2, 0)));
        }
    }
}
