// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding adapters for RecyclerView.
 */
public final class ViewAdapter {

    private ViewAdapter() {
    }

    /**
     * Gives the RecyclerView a layout manager made by the factory. A null factory leaves the
     * current manager in place.
     */
    @BindingAdapter("layoutManager")
    public static void setLayoutManager(RecyclerView recyclerView,
                                        LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        if (layoutManagerFactory == null) {
            return;
        }
        recyclerView.setLayoutManager(layoutManagerFactory.create(recyclerView));
    }
}
