/*
 * Reports the platform's internal DialogViewAnimator class to ViewAnimatorClass, resolved once by
 * Class.forName. It stays null when that lookup throws an Exception.
 */
package app.compat;

public final class DialogViewAnimatorClass extends ViewAnimatorClass {
    public final Class dialogViewAnimatorClass;

    public DialogViewAnimatorClass() {
        Class found;
        try {
            found = Class.forName("com.android.internal.widget.DialogViewAnimator");
        }
        catch(Exception ignored) {
            found = null;
        }

        this.dialogViewAnimatorClass = found;
    }

    @Override
    public final Class getViewClass() {
        return this.dialogViewAnimatorClass;
    }
}
