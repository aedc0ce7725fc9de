package app.actions;

/**
 * Every callback is a no-op, so registering it has no effect.
 */
public final class EmptyPageChangeListener implements androidx.viewpager.widget.h_2 {
    @Override
    public final void a(int position) {
    }

    @Override
    public final void b(int state) {
    }

    @Override
    public final void c(int position, float positionOffset) {
    }
}
