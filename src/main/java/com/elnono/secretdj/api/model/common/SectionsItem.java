package com.elnono.secretdj.api.model.common;

import java.util.List;

/**
 * A titled group of items. itemTypeId tells what the items are (SecretDj.COLLECTION_ID for
 * jukeboxes, SecretDj.JUKEBOX_ITEM for songs) and templates how they are laid out
 * (SecretDj.JUKEBOX_TEMPLATE_ID for the jukebox list).
 */
public class SectionsItem {
    public String title;
    public int itemTypeId;
    public List<Integer> templates;
    public List<ItemsItem> items;
}
