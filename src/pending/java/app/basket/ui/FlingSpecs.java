/*
 * Holds two KeyedComposable constants, each wrapping an ImageLoadingContent entry, the image or
 * the placeholder, with a fixed key.
 */
package app.basket.ui;

import composition.KeyedComposable;

public abstract class FlingSpecs {
    public static final KeyedComposable lowSpec = new KeyedComposable(ImageLoadingContent.ImageContent, false, -1451601704);
    public static final KeyedComposable highSpec = new KeyedComposable(ImageLoadingContent.PlaceholderContent, false, 1500557538);
}
