package com.elnono.secretdj.api.model.musicselection;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;
import com.elnono.secretdj.api.model.common.SectionsItem;

import java.util.List;

/** Reply of musicselection without an item: the venue's selection, in sections. */
public class MusicSelectionResponse extends SecretDjResponseBase {
    public List<SectionsItem> sections;
}
