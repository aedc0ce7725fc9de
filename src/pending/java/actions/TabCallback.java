package actions;

import androidx.fragment.app.i0_2;

import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment;

import navigation.FragmentHost;

/**
 * Kind 0 needs an OpenOrDranoLioFragment target, any other kind a FragmentHost; a mismatched target
 * throws ClassCastException.
 */
public final class TabCallback implements i0_2 {
    public final int kind;
    public final Object target;

    public TabCallback(int typeId, Object callback) {
        kind = typeId;
        target = callback;
    }

    @Override
    public final void b() {
        switch (kind) {
            case 0:
                OpenOrDranoLioFragment t = (OpenOrDranoLioFragment) target;
               // Enabled only while G() on the child fragment manager is above zero.
               t.backCallback.e(t.getChildFragmentManager().G() > 0);
               break;
            default:
                ((FragmentHost)target).hostActivity.a();
        }
    }
}
