/*
 * Lazy supplier of a pixel size from the MenuAdapter host. Selector 0 reads one dimension resource
 * and any other selector reads another, each through the host's stringProvider and returned boxed
 * as an Integer.
 */
package app.menu;

public final class DimenSupplier implements kotlin.jvm.functions.Function0 {

    public final int selector;
    public final MenuAdapter host;

    public DimenSupplier(MenuAdapter host, int selector) {
        this.selector = selector;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return Integer.valueOf(this.host.stringProvider.getDimensionPixelSize(2131166026));
            default:
                return Integer.valueOf(this.host.stringProvider.getDimensionPixelSize(2131165293));
        }
    }
}
