/*
 * Reports the platform's internal AlertDialogLayout class, resolved once by Class.forName in the
 * constructor. If that lookup throws an Exception, getViewClass returns null.
 */
package app.compat;

public final class AlertDialogLayoutClass extends LinearLayoutClass {
    public final Class alertDialogLayoutClass;

    public AlertDialogLayoutClass() {
        Class found;
        try {
            found = Class.forName("com.android.internal.widget.AlertDialogLayout");
        }
        catch(Exception ignored) {
            found = null;
        }

        this.alertDialogLayoutClass = found;
    }

    @Override
    public final Class getViewClass() {
        return this.alertDialogLayoutClass;
    }
}
