/*
 * Supplies a size from the dialog fragment's resources on each call. Kind 0 yields the image_size
 * dimension as an Integer, and any other kind yields 16dp in pixels as a Float.
 */
package app.base;

import android.util.TypedValue;
import com.elnono.tenants.tenantname.R;

import kotlin.jvm.functions.Function0;

public final class ButtonSizeSupplierHost implements Function0 {
    public final int kind;
    public final BaseDialogFragment host;

    public ButtonSizeSupplierHost(BaseDialogFragment baseDialogFragment, int n) {
        host = baseDialogFragment;
        kind = n;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Integer.valueOf(host.getResources().getDimensionPixelSize(R.dimen.image_size));
            // The result type depends on kind, Integer or Float, so callers must cast to match the
            // kind they passed.
            default:
                // 16dp converted to pixels
                return Float.valueOf(TypedValue.applyDimension(1, 16.0f, host.getResources().getDisplayMetrics()));
        }
    }
}
