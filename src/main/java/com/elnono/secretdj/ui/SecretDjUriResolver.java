package com.elnono.secretdj.ui;

import com.elnono.secretdj.api.model.common.Image;
import com.elnono.secretdj.api.model.common.ItemsItem;

/**
 * Turns the pictures of Secret DJ items into URLs of the size a view needs. A URL holding the
 * "{size}" placeholder gets the edge length in pixels in its place; any other URL is used as it
 * is.
 */
public class SecretDjUriResolver {

    private static final String SIZE_PLACEHOLDER = "{size}";

    public enum ItemSize {
        /** Row thumbnails. */
        SMALL(150),
        /** Jukebox tiles and list headers. */
        MEDIUM(400),
        /** The full-width picture of a song. */
        LARGE(800);

        public final int pixels;

        ItemSize(int pixels) {
            this.pixels = pixels;
        }
    }

    /** Null when there is no picture. */
    public String getURLWithSize(Image image, ItemSize size) {
        if (image == null || image.url == null) {
            return null;
        }
        return image.url.replace(SIZE_PLACEHOLDER, String.valueOf(size.pixels));
    }

    public String getSongThumbUri(ItemsItem item) {
        return getURLWithSize(item.image, ItemSize.SMALL);
    }

    public String getSongHiFiUri(ItemsItem item) {
        return getURLWithSize(item.image, ItemSize.LARGE);
    }
}
