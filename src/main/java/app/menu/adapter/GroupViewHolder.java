/*
 * Abstract view holder over a generic ViewBinding; its constructor passes the parent and the
 * three-argument binding inflater unchanged to BaseViewHolder.
 */
package app.menu.adapter;

import app.base.BaseViewHolder;

import kotlin.jvm.functions.Function3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class GroupViewHolder extends BaseViewHolder<ViewBinding> {
    public GroupViewHolder(ViewGroup viewGroup, Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> function32) {
        super(viewGroup, function32);
    }
}
