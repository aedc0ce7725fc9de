package actions;

import androidx.fragment.app.FragmentManager;

import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment;

import navigation.FragmentHost;

/**
 * Kind 0 needs an OpenOrDranoLioFragment target, any other kind a FragmentHost; a mismatched target
 * throws ClassCastException.
 */
public final class TabCallback implements FragmentManager.OnBackStackChangedListener {
    public final int kind;
    public final Object target;

    public TabCallback(int typeId, Object callback) {
        kind = typeId;
        target = callback;
    }

    @Override
    public final void onBackStackChanged() {
        switch (kind) {
            case 0:
                OpenOrDranoLioFragment t = (OpenOrDranoLioFragment) target;
               // Enabled only while the child fragment manager's back stack is not empty.
               t.backCallback.setEnabled(t.getChildFragmentManager().getBackStackEntryCount() > 0);
               break;
            default:
                ((FragmentHost)target).hostActivity.a();
        }
    }
}
