// Stand-in for the viewpager2 module of bindingcollectionadapter2 (me.tatarka, not served by any
// registry; the core and recyclerview modules are): only the members this app calls, written from
// its calls.
package me.tatarka.bindingcollectionadapter2;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import me.tatarka.bindingcollectionadapter2.collections.AsyncDiffObservableList;

/**
 * Binding adapter for ViewPager2, called from generated bindings.
 */
public class BindingViewPager2Adapters {

    /** The diffing list of each pager bound with a diffConfig, reused across rebinds. */
    private static final Map<ViewPager2, AsyncDiffObservableList<?>> DIFF_LISTS = new WeakHashMap<>();

    /**
     * Shows items in the pager, each page inflated and bound by itemBinding. The pager's current
     * binding adapter is reused unless adapter names another. An ObservableList keeps the pages in
     * step with its changes; with diffConfig, a new list is diffed against the shown one instead
     * of replacing it. itemIds gives stable ids; viewHolderFactory makes the page holders. With no
     * itemBinding (no view model yet) the pager is left as it is.
     */
    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(ViewPager2 viewPager, ItemBinding<? super T> itemBinding, List<T> items,
                                      BindingViewPager2Adapter<T> adapter,
                                      BindingRecyclerViewAdapter.ItemIds<? super T> itemIds,
                                      BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory,
                                      AsyncDifferConfig<T> diffConfig) {
        if (itemBinding == null) {
            return;
        }
        RecyclerView.Adapter<?> current = viewPager.getAdapter();
        BindingViewPager2Adapter<T> oldAdapter = current instanceof BindingViewPager2Adapter
                ? (BindingViewPager2Adapter<T>) current : null;
        if (adapter == null) {
            adapter = oldAdapter != null ? oldAdapter : new BindingViewPager2Adapter<T>();
        }
        adapter.setItemBinding(itemBinding);
        if (diffConfig != null && items != null) {
            AsyncDiffObservableList<T> diffList = (AsyncDiffObservableList<T>) DIFF_LISTS.get(viewPager);
            if (diffList == null) {
                diffList = new AsyncDiffObservableList<>(diffConfig);
                DIFF_LISTS.put(viewPager, diffList);
            }
            adapter.setItems(diffList);
            diffList.update(items);
        } else {
            DIFF_LISTS.remove(viewPager);
            adapter.setItems(items);
        }
        adapter.setItemIds(itemIds);
        adapter.setViewHolderFactory(viewHolderFactory);
        if (oldAdapter != adapter) {
            viewPager.setAdapter(adapter);
        }
    }
}
