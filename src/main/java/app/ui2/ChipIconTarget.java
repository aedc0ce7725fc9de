/*
 * Lets a coil image request place its result in a RemoteIconChip's chip icon, with the chip as the
 * target view and its current icon as the target drawable.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ChipIconTarget extends coil3.target.GenericViewTarget<View> {
    public final RemoteIconChip this$0;

    public ChipIconTarget(RemoteIconChip remoteIconChip) {
        this.this$0 = remoteIconChip;
    }

    @Override
    public final void setDrawable(Drawable drawable) {
        this.this$0.setChipIcon(drawable);
    }

    @Override
    public final View getView() {
        return this.this$0;
    }

    @Override
    public final Drawable getDrawable() {
        return this.this$0.getChipIcon();
    }
}
