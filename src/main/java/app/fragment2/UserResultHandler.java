/*
 * One Function1 class serves several single-argument TipPresenter callbacks, and switchId selects
 * which body invoke runs. The User callbacks store the user in the presenter's stateHolder; id 0
 * also dispatches a ScreenActionHandler built with that user. The Throwable callbacks wrap the
 * error in an action and dispatch it on the presenter. Every branch returns Unit.INSTANCE.
 */
package app.fragment2;

import app.coroutines.PreferencesErrorShower;

import com.dorvono.peppersdk.model.users.User;

import kotlin.Unit;

public final class UserResultHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Chooses the branch in invoke: ids 0, 1 and 4 expect a User, id 2 and id 3 expect a
     * Throwable, and any other value falls to the default Throwable branch.
     */
    public final int switchId;
    public final TipPresenter owner;

    public UserResultHandler(TipPresenter tipPresenter, int switchId) {
        this.switchId = switchId;
        this.owner = tipPresenter;
    }

    private Unit getUserImage$lambda$34(User user) {
        this.owner.stateHolder.setValue(user);
        return Unit.INSTANCE;
    }

    private Unit startMoneyIslandAction$lambda$29(Throwable th) {
        PreferencesErrorShower awardsErrorHandler = new PreferencesErrorShower(th);
        this.owner.dispatch(awardsErrorHandler);
        return Unit.INSTANCE;
    }

    private Unit startPositivityAction$lambda$21(Throwable th) {
        TipPresenter tipPresenter = this.owner;
        // The third argument selects the ErrorMessageAction variant: 0 here and 1 in
        // startRatingAction.
        ErrorMessageAction errorMessageAction = new ErrorMessageAction(th, tipPresenter, 0);
        tipPresenter.dispatch(errorMessageAction);
        return Unit.INSTANCE;
    }

    private Unit startRatingAction$lambda$9(Throwable th) {
        TipPresenter tipPresenter = this.owner;
        ErrorMessageAction errorMessageAction = new ErrorMessageAction(th, tipPresenter, 1);
        tipPresenter.dispatch(errorMessageAction);
        return Unit.INSTANCE;
    }

    private Unit updateUserProfileOnMoneyBack$lambda$58(User user) {
        TipPresenter tipPresenter = this.owner;
        // The user is stored before the ScreenActionHandler is dispatched, so stateHolder already
        // holds it when the action is handed over.
        tipPresenter.stateHolder.setValue(user);
        ScreenActionHandler screenActionHandler = new ScreenActionHandler(0, user);
        tipPresenter.dispatch(screenActionHandler);
        return Unit.INSTANCE;
    }

    private Unit updateUserProfileOnMoneyBack$lambda$59(User user) {
        this.owner.stateHolder.setValue(user);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switchId) {
            case 0:
                return updateUserProfileOnMoneyBack$lambda$58((User) obj);
            case 1:
                return updateUserProfileOnMoneyBack$lambda$59((User) obj);
            case 2:
                return startMoneyIslandAction$lambda$29((Throwable) obj);
            case 3:
                return startPositivityAction$lambda$21((Throwable) obj);
            case 4:
                return getUserImage$lambda$34((User) obj);
            default:
                // Any id outside 0 to 4 lands here; for example, 5 runs the rating error path.
                return startRatingAction$lambda$9((Throwable) obj);
        }
    }
}
