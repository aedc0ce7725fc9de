package com.elnono.secretdj.api.model.musicdigest;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;
import com.elnono.secretdj.api.model.common.SectionsItem;

import java.util.List;

/** Reply of musicdigest, and of musicselection when a jukebox's songs are paged. */
public class MusicDigestResponse extends SecretDjResponseBase {
    public List<SectionsItem> sections;
}
