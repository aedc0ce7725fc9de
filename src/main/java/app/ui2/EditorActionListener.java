/*
 * Handles IME editor actions for two kinds of target chosen by switchId: id 0 treats f$0 as a
 * MoneyEditText, and any other id treats it as a Runnable. Each branch returns true only when it
 * acts on the event, so ignored actions fall through to the view's default handling.
 */
package app.ui2;

import android.view.KeyEvent;
import android.widget.TextView;

import app.response.AppUtils;

import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int switchId;
    public final Object f$0;

    public EditorActionListener(int switchId, Object obj) {
        this.switchId = switchId;
        this.f$0 = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Starts true; each branch clears it when it ignores the action.
        boolean handled = true;
        Object target = this.f$0;
        switch (this.switchId) {
            case 0:
                {
                    int stable = MoneyEditText.$stable;
                    MoneyEditText moneyEditText = (MoneyEditText) target;
                    // 6 is the "done" IME action
                    if (actionId == 6) {
                        kotlin.jvm.functions.Function0 onDoneClick = moneyEditText.onDoneClick;
                        if (onDoneClick != null) {
                            onDoneClick.invoke();
                        }
                        // Focus is cleared and the keyboard hidden after the callback runs, and
                        // also when no callback is set.
                        moneyEditText.clearFocus();
                        AppUtils.hideKeyboard(moneyEditText);
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            default:
                // "done" action or an enter key press runs the target
                if (actionId != 6 && (keyEvent == null || keyEvent.getKeyCode() != 66 || keyEvent.getAction() != 0)) {
                    handled = false;
                } else {
                    ((Runnable) target).run();
                }
                return handled;
        }
    }
}
