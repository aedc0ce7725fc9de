/*
 * Lets the row adapters call back into their owning fragment through the jukebox and song list
 * callback interfaces; each method casts the stored fragment to the one type it serves.
 */
package com.elnono.secretdj.ui.fragment;

import androidx.fragment.app.Fragment;

import com.elnono.secretdj.api.model.common.ItemsItem;

public final class FragmentCallbackBridge implements JukeboxFragment.JukeboxAdapterCallback, SongListFragment.OpenSongDetailsScreen {

    public final Fragment fragment;

    public FragmentCallbackBridge(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJukeboxClick(ItemsItem itemsItem) {
        JukeboxFragment.showSongList((JukeboxFragment) this.fragment, itemsItem);
    }

    @Override
    public void open(ItemsItem itemsItem) {
        SongListFragment.openSongDetails((SongListFragment) this.fragment, itemsItem);
    }
}
