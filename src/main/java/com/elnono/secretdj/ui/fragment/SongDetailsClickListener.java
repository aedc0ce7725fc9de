/*
 * Forwards a click on the song details screen to its back handler when kind is 0 and to its
 * preview handler for any other kind, so callers pick the kind matching the button.
 */
package com.elnono.secretdj.ui.fragment;

import android.view.View;

public final class SongDetailsClickListener implements View.OnClickListener {
    public final int kind;

    public final SongDetailsFragment fragment;

    public SongDetailsClickListener(SongDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SongDetailsFragment.onBackClicked(this.fragment, view);
                return;
            default:
                SongDetailsFragment.onPreviewClicked(this.fragment, view);
                return;
        }
    }
}
