/*
 * Feeds a bound list that mixes date headers with homework entries. itemBinding picks a layout
 * from each item's class, and both layouts receive the object through the item variable. items
 * holds a fixed sample list built in init. Rows appear in insertion order, so each entry shows
 * under the header added just before it.
 */
package com.zalmevik.syxs.higher.education.fragments;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.model.BaseItem;
import com.zalmevik.syxs.higher.education.model.DateBean;
import com.zalmevik.syxs.higher.education.model.HomeWorkBean;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class TodoFragmentViewModel extends BaseViewModel {


    /**
     * An item that is neither a DateBean nor a HomeWorkBean has no layout here, so every added
     * item must be one of these two classes.
     */
    public ItemBinding<BaseItem> itemBinding =
            ItemBinding.of(new OnItemBindClass<BaseItem>()
                    .map(DateBean.class, BR.item, R.layout.item_date)
                    .map(HomeWorkBean.class, BR.item, R.layout.item_homework)
            );

    // recycle item的数据
    public ObservableList<BaseItem> items = new ObservableArrayList<>();

    public TodoFragmentViewModel(@NonNull Application application) {
        super(application);

        init();
    }

    /**
     * Three groups are added, each a DateBean header followed by two HomeWorkBean entries, for
     * nine items in all. Because items is an ObservableArrayList, any later additions or removals
     * are reflected in the bound list.
     */
    private void init() {
        items.add(new DateBean("2022.08.08"));
        items.add(new HomeWorkBean("作业标题", "张老师", "2022.08.08  10:10","作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容"));
        items.add(new HomeWorkBean("作业标题", "张老师", "2022.08.08  17:30","作业内容作业内容作业内容"));

        items.add(new DateBean("2022.08.18"));
        items.add(new HomeWorkBean("作业标题", "张老师", "2022.08.18  10:10","作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容"));
        items.add(new HomeWorkBean("作业标题", "张老师", "2022.08.18  17:30","作业内容作业内容作业内容"));

        items.add(new DateBean("2022.08.28"));
        items.add(new HomeWorkBean("作业标题", "张老师", "2022.08.28  10:10","作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容作业内容"));
        items.add(new HomeWorkBean("作业标题", "张老师", "2022.08.28  17:30","作业内容作业内容作业内容"));

    }
}
