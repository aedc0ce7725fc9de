/*
 * One-method callback that receives a finished String result.
 */
package app.dialog2;

public interface ResultSink {
    void onResult(String result);
}
