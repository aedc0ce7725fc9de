package com.elnono.secretdj.api.model;

/**
 * How SongDetailsFragment shows a song. Passed as its ordinal, so the order must not change.
 */
public enum Mode {
    /** Browsing a jukebox: the song can be previewed and requested. */
    BROWSE_AND_PLAY,
    /** The song is already playing: the request button is shown disabled. */
    NOW_PLAYING
}
