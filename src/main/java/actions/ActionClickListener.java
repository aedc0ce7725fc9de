/*
 * Click listener that runs a stored Kotlin Function0 on each click; kind is kept, but both switch
 * branches call action.invoke(), so every kind behaves the same.
 */
package actions;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public ActionClickListener(kotlin.jvm.functions.Function0 act, int typeId) {
        kind = typeId;
        action = act;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                action.invoke();
                break;
            default:
                action.invoke();
        }
    }
}
