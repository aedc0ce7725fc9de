/*
 * A view holder that passes its parent and binding inflater straight to BaseViewHolder and adds
 * nothing of its own. The inflater takes an inflater, a parent and an attach flag.
 */
package app.checkout;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

import app.base.BaseViewHolder;

public final class ViewBinderHolder<VB extends ViewBinding> extends BaseViewHolder<VB> {
    public ViewBinderHolder(ViewGroup parent, Function3<LayoutInflater, ViewGroup, Boolean, VB> binder) {
        super(parent, binder);
    }

}
