/*
 * Routes a view click to one of three static handlers chosen by an integer kind, passing along a
 * stored target and payload cast to the types that handler expects: kind 0 is a jukebox row, kind
 * 1 a song list row, and any other value a song details request.
 */
package com.elnono.secretdj.ui.fragment;

import android.view.View;

import com.elnono.secretdj.api.model.common.ItemsItem;
import com.elnono.secretdj.ui.InformationMessage;

public final class DispatchClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;
    public final Object payload;

    public DispatchClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts both the target and the payload, so they must match the kind given to
        // the constructor or the click throws ClassCastException.
        switch (this.kind) {
            case 0: {
                ItemsItem item = (ItemsItem) this.payload;
                JukeboxFragment.ViewHolder.onRowClick((JukeboxFragment.JukeboxAdapterCallback) this.target, item, view);
                return;
            }
            case 1: {
                ItemsItem item = (ItemsItem) this.payload;
                SongListFragment.ViewHolder.onRowClick((SongListFragment.OpenSongDetailsScreen) this.target, item, view);
                return;
            }
            default:
                InformationMessage informationMessage = (InformationMessage) this.payload;
                SongDetailsFragment.onRequestClicked((SongDetailsFragment) this.target, informationMessage, view);
                return;
        }
    }
}
