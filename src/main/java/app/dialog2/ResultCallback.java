package app.dialog2;

/**
 * Receives a string result, or a dismissal without one.
 */
public interface ResultCallback {

    void onResult(String result);
    void onDismiss();

    /** The entered value, as the sheet's submit button reports it: the same as onResult. */
    default void onValueEntered(String value) {
        onResult(value);
    }

}
