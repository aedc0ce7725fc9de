/*
 * Presenter whose begin and end do nothing; the two shared instances behave identically.
 */
package app.util.callback;

public final class NoOpCallback implements Presenter {
    public static final NoOpCallback empty = new NoOpCallback();
    public static final NoOpCallback emptyRetained = new NoOpCallback();

    @Override
    public void begin() {
    }

    @Override
    public void end() {
    }
}
