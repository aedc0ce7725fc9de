/*
 * List row pairing a MenuCategory with an optional label; the one-argument constructor leaves the
 * label null.
 */
package app.menu;

public final class TextHolder implements ListRow {

    public final MenuCategory callback;
    public final String label;

    public TextHolder(MenuCategory paymentOption) {
        this.callback = paymentOption;
        this.label = null;
    }

    public TextHolder(MenuCategory paymentOption, String status) {
        this.callback = paymentOption;
        this.label = status;
    }

}
