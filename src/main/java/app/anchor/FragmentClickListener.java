/*
 * A click listener bound to one AnchorFragment. Id 0 and any value other than 1 close the fragment
 * through handleClose. Id 1 clears the back stack and shows a fresh AnchorFragment.
 */
package app.anchor;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import common.LogCompanion;
import navigation.AppNavigator;
import navigation.FragmentHost;

public final class FragmentClickListener implements View.OnClickListener {
    public final int id;
    public final AnchorFragment fragment;

    public FragmentClickListener(AnchorFragment anchorFragment, int i) {
        this.id = i;
        this.fragment = anchorFragment;
    }

    @Override
    public final void onClick(View view) {
        AnchorFragment anchorFragment = this.fragment;
        switch (this.id) {
            case 0:
                {
                    LogCompanion companion = AnchorFragment.Companion;
                    anchorFragment.handleClose();
                    return;
                }
            case 1:
                {
                    LogCompanion companion = AnchorFragment.Companion;
                    AppNavigator navigationCallback = anchorFragment.getNavigationCallback();
                    AnchorFragment newFragment = new AnchorFragment();
                    // Null arguments, so the new fragment starts with no bundle.
                    newFragment.setArguments(null);
                    FragmentHost host = navigationCallback.host;
                    FragmentManager fragmentManager = host.fragmentManager;
                    // The count is read once before popping, because each popBackStack call only
                    // enqueues a pop. With 3 entries, three pops are queued and then the new
                    // fragment is shown.
                    int count = fragmentManager.getBackStackEntryCount();
                    // Pop every entry of the back stack before showing the new fragment.
                    for (int i = 0; i < count; i++) {
                        fragmentManager.popBackStack();
                    }
                    host.navigateTo(newFragment, false);
                    return;
                }
            default:
                {
                    LogCompanion companion = AnchorFragment.Companion;
                    anchorFragment.handleClose();
                    return;
                }
        }
    }
}
