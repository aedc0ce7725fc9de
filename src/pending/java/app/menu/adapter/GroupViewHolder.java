package app.menu.adapter;

import viewholder.BaseViewHolder;

import kotlin.jvm.functions.Function3;

import android.view.ViewGroup;

/**
 * Adds no behaviour; the arguments pass unchanged to BaseViewHolder.
 */
public abstract class GroupViewHolder extends BaseViewHolder {
    public GroupViewHolder(ViewGroup viewGroup, Function3 function32) {
        super(viewGroup, function32);
    }
}
