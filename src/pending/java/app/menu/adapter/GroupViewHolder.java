package app.menu.adapter;

import viewholder.BaseViewHolder;

import app.functions.Function32;

import android.view.ViewGroup;

/**
 * Adds no behaviour; the arguments pass unchanged to BaseViewHolder.
 */
public abstract class GroupViewHolder extends BaseViewHolder {
    public GroupViewHolder(ViewGroup viewGroup, Function32 function32) {
        super(viewGroup, function32);
    }
}
