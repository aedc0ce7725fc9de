package com.elnono.secretdj.api.model.common;

import java.io.Serializable;

/**
 * An item's picture. Serializable because SongListFragment passes it in its arguments. The url may
 * hold a "{size}" placeholder that SecretDjUriResolver fills with the wanted edge in pixels.
 */
public class Image implements Serializable {
    private static final long serialVersionUID = 1L;

    public String url;
}
