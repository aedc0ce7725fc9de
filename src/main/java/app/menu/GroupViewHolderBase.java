/*
 * Abstract view holder that only forwards the parent and a binding inflate function (inflater,
 * parent, attach flag) to BaseViewHolder.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.base.BaseViewHolder;

public abstract class GroupViewHolderBase<VB extends ViewBinding> extends BaseViewHolder<VB> {

    public GroupViewHolderBase(ViewGroup parent, kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, VB> callback) {
        super(parent, callback);
    }

}
