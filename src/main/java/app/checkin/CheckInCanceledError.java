/*
 * Marks a canceled check-in as a CheckInError, passing message and flag unchanged to the parent.
 */
package app.checkin;


public final class CheckInCanceledError extends CheckInManager.CheckInError {
    public CheckInCanceledError(String str, boolean flag) {
        super(str, flag);
    }
}
