// Stand-in for the viewpager2 module of bindingcollectionadapter2 (me.tatarka, not served by any
// registry; the core and recyclerview modules are): only the members this app calls, written from
// its calls.
package me.tatarka.bindingcollectionadapter2;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The page adapter of a ViewPager2: a BindingRecyclerViewAdapter (ViewPager2 pages are
 * RecyclerView rows) whose pages always fill the pager, as ViewPager2 requires.
 */
public class BindingViewPager2Adapter<T> extends BindingRecyclerViewAdapter<T> {

    public BindingViewPager2Adapter() {
    }

    public BindingViewPager2Adapter(@NonNull ItemBinding<? super T> itemBinding) {
        super(itemBinding);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewDataBinding binding) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(binding);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return holder;
    }
}
