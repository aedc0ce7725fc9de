package app.menu;

import android.view.ViewGroup;

import app.recycler.BaseViewHolder;

/**
 * Adds no behaviour; it only passes parent and callback to BaseViewHolder.
 */
public abstract class GroupViewHolderBase extends BaseViewHolder {

    public GroupViewHolderBase(ViewGroup parent, kotlin.jvm.functions.Function3 callback) {
        super(parent, callback);
    }

}
