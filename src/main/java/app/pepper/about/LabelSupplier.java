/*
 * Supplies an action chosen by id and run when invoked: id 0 returns the text of a string
 * resource, and any other id opens a new DebugFragment through the navigator and returns Unit.
 */
package app.pepper.about;

import app.ui.base.DebugFragment;
import navigation.AppNavigator;

public final class LabelSupplier implements kotlin.jvm.functions.Function0 {
    public final AboutFragment host;
    public final int actionId;

    public LabelSupplier(AboutFragment host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                return host.getString(2131951644);
            default:
                AppNavigator navigator = host.getNavigationCallback();
                DebugFragment target = new DebugFragment();
                navigator.host.navigate(target, true);
                return kotlin.Unit.INSTANCE;
        }
    }
}
