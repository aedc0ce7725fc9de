/*
 * Handles hardware key presses for a MoneyEditText by rebuilding its text as a plain string of
 * digits. On key-down, a digit key appends its digit, delete drops the last digit, and enter runs
 * the done callback, clears focus and hides the keyboard; all three consume the event. Every other
 * key, and every key-up, returns false so the view's normal handling continues. Only digit
 * characters survive each rebuild, so any separators in the current text are removed on every
 * edit.
 */
package app.ui2;

import android.view.KeyEvent;
import android.view.View;

import app.response.AppUtils;

import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText;

public final class MoneyEditTextKeyListener implements View.OnKeyListener {
    public final MoneyEditText f$0;

    public MoneyEditTextKeyListener(MoneyEditText moneyEditText) {
        this.f$0 = moneyEditText;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int stable = MoneyEditText.$stable;
        MoneyEditText moneyEditText = this.f$0;
        // index serves as the digit loop counter and also as the take count in the delete branch,
        // where it is still 0.
        int index = 0;
        // only key-down events are handled
        if (keyEvent != null && keyEvent.getAction() == 0) {
            switch (keyEvent.getKeyCode()) {
                // digit keys 0-9: append the digit to the digits already entered
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    {
                        int digit;
                        // Maps each keycode to its digit; keycode 7 falls to the default and
                        // yields 0.
                        switch (keyEvent.getKeyCode()) {
                            case 8:
                                digit = 1;
                                break;
                            case 9:
                                digit = 2;
                                break;
                            case 10:
                                digit = 3;
                                break;
                            case 11:
                                digit = 4;
                                break;
                            case 12:
                                digit = 5;
                                break;
                            case 13:
                                digit = 6;
                                break;
                            case 14:
                                digit = 7;
                                break;
                            case 15:
                                digit = 8;
                                break;
                            case 16:
                                digit = 9;
                                break;
                            default:
                                digit = 0;
                                break;
                        }
                        // String.valueOf turns a null text into "null", which has no digits, so
                        // the result is just the new digit.
                        String text = String.valueOf(moneyEditText.getText());
                        StringBuilder builder = new StringBuilder();
                        int length = text.length();
                        // Keeps only digit characters; for example, text "12.50" with key 3
                        // becomes "12503".
                        for (; index < length; index++) {
                            char charAt = text.charAt(index);
                            if (Character.isDigit(charAt)) {
                                builder.append(charAt);
                            }
                        }
                        // The digit is appended as text, so leading zeros are kept; for example,
                        // empty text and key 0 passes "0" to setText.
                        moneyEditText.setText(builder.toString() + digit);
                        return true;
                    }
                default:
                    {
                        // delete: drop the last entered digit
                        if (keyEvent.getKeyCode() == 67) {
                            String text = String.valueOf(moneyEditText.getText());
                            StringBuilder builder = new StringBuilder();
                            int length = text.length();
                            for (int position = 0; position < length; position++) {
                                char charAt = text.charAt(position);
                                if (Character.isDigit(charAt)) {
                                    builder.append(charAt);
                                }
                            }
                            String digits = builder.toString();
                            // With two or more digits, this keeps all but the last. With one digit
                            // or none it takes index, which is still 0, and leaves an empty
                            // string. For example, "1250" becomes "125" and "5" becomes "".
                            moneyEditText.setText(kotlin.text.StringsKt.take(digits, digits.length() > 1 ? digits.length() - 1 : index));
                            return true;
                        }
                        // enter and numpad enter finish the input
                        if (keyEvent.getKeyCode() != 66 && keyEvent.getKeyCode() != 160) {
                            // Other keys leave the switch and reach return false, so they are not
                            // consumed.
                            break;
                        }
                        kotlin.jvm.functions.Function0 onDoneClick = moneyEditText.onDoneClick;
                        if (onDoneClick != null) {
                            onDoneClick.invoke();
                        }
                        // This is the same done sequence as the id 0 editor-action path in
                        // EditorActionListener, and it runs even when no callback is set.
                        moneyEditText.clearFocus();
                        AppUtils.hideKeyboard(moneyEditText);
                        return true;
                    }
            }
        }
        return false;
    }
}
