package app.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k0_2;

/**
 * Supplies the item view type of the child just after the one at index. Only the RecyclerView and
 * index are kept.
 */
public final class ChildViewTypeSupplier implements Lc.a_2 {

    public final RecyclerView recyclerView;
    public final int index;

    public ChildViewTypeSupplier(k0_2 owner, RecyclerView recyclerView, int i) {
        this.recyclerView = recyclerView;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // index + 1 must be an attached child; otherwise getChildAt returns null.
        View nextChild = this.recyclerView.getChildAt(this.index + 1);
        return Integer.valueOf(RecyclerView.N(nextChild).getItemViewType());
    }
}
