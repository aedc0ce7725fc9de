package app.fragment2;

import app.coroutines.AwardsErrorHandler;

import com.dorvono.peppersdk.model.users.User;

import wc.p_2;

/**
 * One class serves several callbacks, and switchId picks which one. Ids 0, 1 and 4 expect a User;
 * 2, 3 and any other id expect a Throwable.
 */
public final class UserResultHandler implements Lc.k_2 {
    public final int switchId;
    public final TipPresenter owner;

    public UserResultHandler(TipPresenter tipPresenter, int switchId) {
        this.switchId = switchId;
        this.owner = tipPresenter;
    }

    private p_2 getUserImage$lambda$34(User user) {
        this.owner.stateHolder.l(user);
        return p_2.a;
    }

    private p_2 startMoneyIslandAction$lambda$29(Throwable th) {
        AwardsErrorHandler awardsErrorHandler = new AwardsErrorHandler(th, 11);
        this.owner.dispatch(awardsErrorHandler);
        return p_2.a;
    }

    private p_2 startPositivityAction$lambda$21(Throwable th) {
        TipPresenter tipPresenter = this.owner;
        // The last argument is 0 here and 1 in the rating handler; that is the only difference
        // between the two.
        ErrorMessageAction errorMessageAction = new ErrorMessageAction(th, tipPresenter, 0);
        tipPresenter.dispatch(errorMessageAction);
        return p_2.a;
    }

    private p_2 startRatingAction$lambda$9(Throwable th) {
        TipPresenter tipPresenter = this.owner;
        ErrorMessageAction errorMessageAction = new ErrorMessageAction(th, tipPresenter, 1);
        tipPresenter.dispatch(errorMessageAction);
        return p_2.a;
    }

    /**
     * The user is stored before the screen action is dispatched, so the action runs against the
     * updated state.
     */
    private p_2 updateUserProfileOnMoneyBack$lambda$58(User user) {
        TipPresenter tipPresenter = this.owner;
        tipPresenter.stateHolder.l(user);
        ScreenActionHandler screenActionHandler = new ScreenActionHandler(0, user);
        tipPresenter.dispatch(screenActionHandler);
        return p_2.a;
    }

    private p_2 updateUserProfileOnMoneyBack$lambda$59(User user) {
        this.owner.stateHolder.l(user);
        return p_2.a;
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
                return startRatingAction$lambda$9((Throwable) obj);
        }
    }
}
