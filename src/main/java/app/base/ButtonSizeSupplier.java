/*
 * Supplies a size from the dialog's resources on each call. Kind 0 yields the image_size dimension
 * in whole pixels as an Integer, and any other kind yields 16dp in pixels as a Float.
 */
package app.base;

import android.util.TypedValue;
import com.elnono.tenants.tenantname.R;

import kotlin.jvm.functions.Function0;

public final class ButtonSizeSupplier implements Function0 {
    public final int kind;
    public final BaseDialog host;

    public ButtonSizeSupplier(BaseDialog baseDialog, int n) {
        host = baseDialog;
        kind = n;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Integer.valueOf(host.getResources().getDimensionPixelSize(R.dimen.image_size));
            // Any kind but 0 lands here; at a display density of 2.0 the result is 32.0f.
            default:
                // 16dp converted to pixels
                return Float.valueOf(TypedValue.applyDimension(1, 16.0f, host.getResources().getDisplayMetrics()));
        }
    }
}
