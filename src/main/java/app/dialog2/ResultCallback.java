package app.dialog2;

/**
 * Receives a string result, or a dismissal without one.
 */
public interface ResultCallback {

    void onResult(String result);
    void onDismiss();

}
