/*
 * Lazily reports the view type of the RecyclerView child after position index. getChildAt counts
 * attached child views, so index 2 reads the holder of the fourth laid-out view, not adapter item
 * 3.
 */
package app.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ChildViewTypeSupplier implements kotlin.jvm.functions.Function0 {

    public final RecyclerView recyclerView;
    public final int index;

    public ChildViewTypeSupplier(Object owner, RecyclerView recyclerView, int i) {
        this.recyclerView = recyclerView;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        View nextChild = this.recyclerView.getChildAt(this.index + 1);
        return Integer.valueOf(this.recyclerView.getChildViewHolder(nextChild).getItemViewType());
    }
}
