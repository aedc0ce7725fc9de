/*
 * Sends a back-button click to the jukebox fragment for kind 0 or to the song list fragment for
 * any other kind, casting the stored fragment, which must therefore match the kind.
 */
package com.elnono.secretdj.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;

    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                JukeboxFragment.onBackClicked((JukeboxFragment) this.fragment, view);
                return;
            default:
                SongListFragment.onBackClicked((SongListFragment) this.fragment, view);
                return;
        }
    }
}
