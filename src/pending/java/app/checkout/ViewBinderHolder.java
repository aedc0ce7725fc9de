package app.checkout;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;

import adapter.BaseViewHolder;

public final class ViewBinderHolder extends BaseViewHolder {
    /**
     * Passes parent and binder unchanged to BaseViewHolder and keeps no state of its own.
     */
    public ViewBinderHolder(ViewGroup parent, Function3 binder) {
        super(parent, binder);
    }

}
