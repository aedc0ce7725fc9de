package com.elnono.secretdj.api.model.common;

import java.io.Serializable;

/**
 * What an item stands for: a jukebox (id, title) or a song (id, songId, title, artist, preview).
 */
public class Data implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The jukebox id, sent back as "item" when its songs are listed. */
    public int id;
    /** The song id sent with requestsong. */
    public String songId;
    public String title;
    public String artist;
    /** URL of a playable preview of the song. */
    public String preview;
}
